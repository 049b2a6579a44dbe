/*
 * Adapts a local RandomAccessFile to RandomAccessWrapper by forwarding each call unchanged. Reads
 * fill the caller-supplied buffer at the given offset.
 */
package csfs.client;

import java.io.RandomAccessFile;

public class RandomAccessWrapperRegularFile implements RandomAccessWrapper{
    private RandomAccessFile raf;
    
    private byte[] buffer;
    
    public RandomAccessWrapperRegularFile(RandomAccessFile raf, byte[] buffer){
        this.raf = raf;
        this.buffer = buffer;
    }
    
    public void seek(long position) throws Exception{
        raf.seek(position);
    }
    
    /**
     * Like RandomAccessFile.read, this returns -1 at end of file.
     */
    public int read(int offset, int len) throws Exception{
        return raf.read(buffer,offset,len);
    }
    
    public long length() throws Exception{
        return raf.length();
    }
    
    public byte[] getBuffer(){
        return buffer;
    }
    
}
