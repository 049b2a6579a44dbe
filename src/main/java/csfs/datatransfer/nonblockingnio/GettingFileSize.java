/*
 * Second header state: collects the 8-byte file size, stores it on the handler and switches to
 * GettingFile. Partial reads add up across calls until all 8 bytes are in, and the size is read
 * big-endian, matching the client's putLong.
 */
package csfs.datatransfer.nonblockingnio;

import java.io.IOException;
import java.nio.ByteBuffer;

public class GettingFileSize extends ImportState {
    public static final int HEADER_SIZE = 8;
    
    private ByteBuffer buffer;
    
    public GettingFileSize(ImportHandler handler) {
        this.buffer = ByteBuffer.allocate(HEADER_SIZE);
        this.remainingBytes = HEADER_SIZE;
        this.handler = handler;
    }
    
    public void read() throws IOException {
        long bytesRead = handler.getSourceChannel().read(buffer);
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
            long fileSize = buffer.getLong();
            handler.setFileSize(fileSize);
            GettingFile gettingFile = new GettingFile(handler);
            handler.changeState(gettingFile);
            // Called directly because with no body bytes no later read would reach GettingFile to
            // send the acknowledgement.
            if (fileSize == 0) { // nothing more will be read: acknowledges at once
                gettingFile.decRemainingBytes(0);
            }
        }
    }
}
