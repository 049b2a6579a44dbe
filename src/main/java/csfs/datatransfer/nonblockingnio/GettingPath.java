/*
 * Collects the target path bytes, whose count came from GettingPathSize, then decodes them and
 * moves on to GettingFileSize. Partial reads add up in buffer across calls.
 */
package csfs.datatransfer.nonblockingnio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class GettingPath extends ImportState {
    private static final String ENCODING = "ISO-8859-1";
    
    private ByteBuffer buffer;
    
    public GettingPath(ImportHandler handler, int size) {
        this.buffer = ByteBuffer.allocate(size);
        this.remainingBytes = size;
        this.handler = handler;
    }
    
    public void read() throws IOException{
        long bytesRead = handler.getSourceChannel().read(buffer);
        if (bytesRead == -1) { // the client closed the connection
            handler.close();
            return;
        }
        decRemainingBytes(bytesRead);
    }
    
    protected void decRemainingBytes(long value) throws IOException{
        remainingBytes -= value;
        
        // A size of 0 gives an empty name, which setFilePath rejects because the resolved path is
        // the root itself.
        if (remainingBytes == 0) {
            buffer.flip();
            // ISO-8859-1 maps each byte to one char, matching the client's putPath encoding.
            Charset charset = Charset.forName(ENCODING);
            CharsetDecoder decoder = charset.newDecoder();
            CharBuffer charBuffer = decoder.decode(buffer);
            String fileName = charBuffer.toString();
            // Throws FileNotFoundException if the path leaves the root or cannot be opened; the
            // state then stays unchanged.
            handler.setFilePath(fileName);
            handler.changeState(new GettingFileSize(handler));
        }   
    }
}
