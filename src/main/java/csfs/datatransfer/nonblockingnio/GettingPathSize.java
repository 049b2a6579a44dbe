package csfs.datatransfer.nonblockingnio;

import java.io.IOException;
import java.nio.ByteBuffer;

public class GettingPathSize extends ImportState {
    public static final int HEADER_SIZE = 4;
    
    private ByteBuffer buffer;
    
    public GettingPathSize(ImportHandler handler) {
        this.buffer = ByteBuffer.allocate(HEADER_SIZE);
        this.remainingBytes = HEADER_SIZE;
        this.handler = handler;
    }
    
    public void read() throws IOException {
        int bytesRead = handler.getSourceChannel().read(buffer);
        decRemainingBytes(bytesRead);
    }
    
    protected void decRemainingBytes(long value) throws IOException {
        remainingBytes -= value;
        
        if (remainingBytes == 0) {
            buffer.flip();
            int pathSize = buffer.getInt();
            handler.changeState(new GettingPath(handler, pathSize));
        }
    }
}
