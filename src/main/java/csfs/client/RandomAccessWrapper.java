package csfs.client;

/**
 * Common interface for random access to either a regular RandomAccessFile or a remote
 * file, so that both can be compared through the same layer of indirection.
 */
public interface RandomAccessWrapper{
    /**
     * Invoke the underlying seek mechanism.
     */
    public void seek(long position) throws Exception;
    
    /**
     * Returns a reference to the buffer passed as argument. Notice that the buffer is
     * associated with a specific implementation and it is here just for convenience.
     */
    public byte[] getBuffer();
    
    /**
     * Invoke the read mechanisim for the underlying implementation
     */
    public int read(int offset, int len) throws Exception;
    
    /**
     * Querires for the length of the underlying implementation
     */
    public long length() throws Exception;
    
}
