/*
 * Measures random-access read speed by reading about 1 GiB in 512 KiB blocks at pseudo-random
 * offsets through RandomAccessWrapper. The file is either teste.bin on a remote server, reached
 * through an IOR file, or a fixed local file. Both choices read into the same buffer, and the
 * seeded Random gives the same offsets on every run, so the timings of the two can be compared.
 */
package csfs.client;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.InvalidPathException;
import csfs.remote.InvalidStateException;
import csfs.remote.NotDirectoryException;
import csfs.remote.NotFileException;
import csfs.remote.OctetSequenceHolder;
import csfs.remote.RandomAccessChannel;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;

import org.omg.CORBA.ORB;

public class RandomAccessTest{
	
    /**
     * Each block is 524,288 bytes, and the buffer has the same size, so one block fills it
     * exactly.
     */
    public final static int BLOCK_SIZE = 512*1024;
    /**
     * A fixed seed repeats the same offset sequence on every run and for both back ends.
     */
    public final static long RANDOM_SEED = 1l;
    /**
     * This is 1,073,741,824 bytes, so steps works out to 1,073,741,824 / 524,288 = 2048 block
     * reads.
     */
    public final static long BYTES_TO_TRANSFER = 1024*1024*1024L;
        
        public static void main(String args[]) throws Exception{
           
            byte[] buffer = new byte[BLOCK_SIZE];
            
            Random random = new Random(RANDOM_SEED);
            
            // Given an IOR file, reads teste.bin on that server; else the local file.
            RandomAccessWrapper raf = args.length > 0 ? createWrapperCORBA(args, buffer) : createWrapperFile(buffer);
            
            // A zero length makes the modulo below throw ArithmeticException.
            long fileSize = raf.length();
            
            // compute a number of steps to read BYTES_TO_TRANSFER bytes of data
            long steps = BYTES_TO_TRANSFER/BLOCK_SIZE;
            
            long total = 0l;
            
            long start = System.currentTimeMillis();
            
            for(int i = 0; i < steps; i++){
            	// This gives a start offset in [0, fileSize).
            	long seek = Math.abs(random.nextLong()) % fileSize;
            	
            	// Moving back one block keeps a full block inside the file. For example, with
            	// fileSize 1,048,576 and offset 1,000,000 the seek goes to 475,712, and the block
            	// ends at 1,000,000. Offsets below BLOCK_SIZE go negative and are clamped to 0.
            	seek -= BLOCK_SIZE;
            	
            	if(seek < 0)
            		seek = 0;
            	
            	raf.seek(seek);
            	
            	int read = 0;
            	
            	// A single read may return fewer bytes than asked, so the loop repeats until the
            	// block is full. A result of 0 or less (-1 at end of file) stops it early.
            	while(read < BLOCK_SIZE){
                    int bytesRead = raf.read(read,BLOCK_SIZE-read);
                    if(bytesRead <= 0) // end of the file
                        break;
                    read += bytesRead;
            	}
            	
            	// The total counts only bytes actually read, so it falls below 2048 × BLOCK_SIZE
            	// when the file is shorter than a block.
            	total += read;
            	
            	// Progress is printed at iterations 0, 100, 200 and so on.
            	if(i%100==0)
            		System.out.println("SEEK: "+seek+" READ: "+total+" bytes in "+(System.currentTimeMillis()-start)+" ms");
            }
            
            long end = System.currentTimeMillis();
            
            System.out.println("FINISHED!!! BLOCK_SIZE = "+BLOCK_SIZE+" READ: "+total+" bytes in "+(end-start)+" ms");
            
            
        }
        
        private static RandomAccessWrapper createWrapperFile(byte[] buffer) throws FileNotFoundException{
            String pathToNFSFile = "H:\\csfs\\teste.bin";
            
            // Mode "r" opens the file read-only and throws FileNotFoundException if it is absent.
            RandomAccessFile rafNFS = new RandomAccessFile(pathToNFSFile,"r");
            RandomAccessWrapper raf = new RandomAccessWrapperRegularFile(rafNFS,buffer);
            return raf;
        }
        
        private static RandomAccessWrapper createWrapperCORBA(String args[], byte[] buffer) 
        throws FileNotFoundException, 
                IOException, 
                csfs.remote.FileNotFoundException, 
                NotDirectoryException, 
                InvalidPathException, 
                ServerException, 
                InvalidStateException, 
                NotFileException 
        {
            // initialize the orb
            ORB orb = ORB.init(args,null);
            
            // read the IOR from the file given as first argument
            BufferedReader br = new BufferedReader(new FileReader(args[0]));
            
            // convert the string to an object (see the specifics of the ORB class in CORBA)
            org.omg.CORBA.Object obj = orb.string_to_object(br.readLine());
            // Only the first line of the file is used as the IOR.
            br.close();
            
            // use the helper class to cast the CORBA object
            FileServer fileServer = FileServerHelper.narrow(obj);
            
            // The one-element path names teste.bin directly under the server's root.
            RemoteFile source = fileServer.getRoot().getChild(new String[]{"teste.bin"});
            
                        
            RandomAccessChannel rafRemote = source.getRandomAccessChannel();
                        
            // The holder starts out wrapping the shared buffer, which the remote reads use.
            OctetSequenceHolder holder = new OctetSequenceHolder(buffer);
            
            RandomAccessWrapper raf = new RandomAccessWrapperRemoteFile(rafRemote,holder);
            return raf;
        }
}
