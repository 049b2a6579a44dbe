/*
 * Server side of one blocking NIO copy. It reads the fixed-size length block, then the header with
 * the file size and target path, and streams exactly that many bytes into a file under rootDir. It
 * then answers with one status byte: 0 only after the whole file is written, 1 otherwise. The
 * status byte is written in a finally block, so the sender's last read gets an answer even when
 * the copy fails, unless the channel itself fails.
 */
package csfs.datatransfer.blockingnio;

import csfs.impl.util.Util;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;

public class BlockingNIOReceiverThread extends Thread {

    private Socket socket;
    private String rootDir;

    /**
     * Fixed width of the first block on both ends. The decimal header length plus a newline must
     * fit in seven bytes, so the length can have at most six digits.
     */
    public static final int HEADER_SIZE = 7;

    public BlockingNIOReceiverThread(Socket socket, String rootDir) {
        this.socket = socket;
        this.rootDir = rootDir;
    }

    @Override
    public void run() {
        SocketChannel socketChannel = null;
        ByteBuffer response = ByteBuffer.allocate(1);
        response.put(0, (byte)1); // failure, until the copy is done
        try {
            // The socket must come from a ServerSocketChannel, as BlockingNIOServer's sockets do;
            // otherwise getChannel gives no channel to read from.
            socketChannel = socket.getChannel();
            
            try {
                ByteBuffer headerSizeBuf = ByteBuffer.allocate(HEADER_SIZE);
                Util.readHeader(socketChannel, headerSizeBuf);
                headerSizeBuf.rewind();
                long headerSizeValue = Util.readLongFromBuffer(headerSizeBuf);
                // The range check keeps the cast to int and the allocate call below from getting a
                // negative or truncated size.
                if (headerSizeValue < 0 || headerSizeValue > Integer.MAX_VALUE) {
                	throw new IOException("Invalid header size: " + headerSizeValue);
                }
                int headerSize = (int) headerSizeValue;
              
                ByteBuffer headerBuf = ByteBuffer.allocate(headerSize);
                Util.readHeader(socketChannel, headerBuf);
                headerBuf.rewind();
                long length =  Util.readLongFromBuffer(headerBuf);
    			String path = Util.readStringFromBuffer(headerBuf);
                writeDataToDisk(socketChannel, path, length);
                
                // put(0, ...) is an absolute write that leaves position 0 and limit 1, so the
                // write in the finally block sends exactly this byte.
                response.put(0, (byte)0);
            } catch (IOException e) {
            	response.put(0, (byte)1); 
            } finally {
                if (socketChannel != null) {
                	socketChannel.write(response);
                	socketChannel.close();
                }
            }
            
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void writeDataToDisk(SocketChannel socketChannel, String path, long length) throws FileNotFoundException,
            IOException {
        		// Leading slashes are stripped so that File(rootDir, path) resolves below rootDir.
        		while (path.charAt(0) == '/') {
        			path = path.substring(1);
        		}
        		path = Util.systemFileSeparatorToLocalFileSeparator(path);
        		
                // With rootDir /srv/root, "../etc/x" becomes /srv/etc/x and fails the prefix test;
                // the appended separator also rejects a sibling such as /srv/root2.
                File target = new File(rootDir, path);
                // refuse paths that would leave the root directory
                if (!target.getCanonicalPath().startsWith(new File(rootDir).getCanonicalPath() + File.separator)) {
                	throw new IOException("Invalid path: " + path);
                }
                FileOutputStream file = new FileOutputStream(target);
                FileChannel fileChannel = file.getChannel();
                try {
                	long transferred = 0;
                	while (transferred < length) {
                		long count = fileChannel.transferFrom(socketChannel, transferred, length - transferred);
                		// A zero count is taken to mean the sender closed before all length bytes
                		// arrived; without this check the loop would spin forever.
                		if (count == 0) {
                			throw new EOFException("Connection closed after " + transferred + " of " + length + " bytes");
                		}
                		transferred += count;
                	}
                } finally {
                	fileChannel.close();
                }
    }
}
