/*
 * First import state: collects a 4-byte big-endian path length, checks it, and switches to
 * GettingPath with a buffer of that many bytes.
 */
package csfs.datatransfer.nonblockingnio;

import java.io.IOException;
import java.nio.ByteBuffer;

public class GettingPathSize extends ImportState {
    public static final int HEADER_SIZE = 4;
    // PATH_MAX on Linux: a longer path can not be opened
    public static final int MAX_PATH_SIZE = 4096;
    
    private ByteBuffer buffer;
    
    public GettingPathSize(ImportHandler handler) {
        this.buffer = ByteBuffer.allocate(HEADER_SIZE);
        this.remainingBytes = HEADER_SIZE;
        this.handler = handler;
    }
    
    public void read() throws IOException {
        int bytesRead = handler.getSourceChannel().read(buffer);
        if (bytesRead == -1) { // the client closed the connection
            handler.close();
            return;
        }
        decRemainingBytes(bytesRead);
    }
    
    protected void decRemainingBytes(long value) throws IOException {
        remainingBytes -= value;
        
        if (remainingBytes == 0) {
            buffer.flip();
            int pathSize = buffer.getInt();
            // A negative size would make ByteBuffer.allocate throw, and the upper bound caps the
            // allocation for one connection.
            if (pathSize < 0 || pathSize > MAX_PATH_SIZE) {
                throw new IOException("Invalid path size: " + pathSize);
            }
            handler.changeState(new GettingPath(handler, pathSize));
        }
    }
}
