/*
 * Final import state: moves the file body from the socket into the target file, then acknowledges
 * and closes the import. remainingBytes starts at the size announced in the header and falls with
 * each transfer.
 */
package csfs.datatransfer.nonblockingnio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;

public class GettingFile extends ImportState {
    
    
    public GettingFile(ImportHandler handler) {
        this.remainingBytes = handler.getFileSize();
        this.handler = handler;
    }
    
    public void read() throws IOException {
        long size = handler.getFileSize();
        
        SocketChannel sourceChannel = handler.getSourceChannel();
        FileChannel targetChannel = handler.getTargetChannel();
        
        // The write position is the count already received: with size 1000 and 400 left, up to 400
        // bytes go in at position 600.
        long bytesRead = targetChannel.transferFrom(sourceChannel, size - remainingBytes, remainingBytes);
        if (bytesRead == 0) { // readable, yet nothing read: the client closed the connection
            handler.close();
            return;
        }
        
        decRemainingBytes(bytesRead);
    }
    
    protected void decRemainingBytes(long value) throws IOException{
        remainingBytes-= value;
        
        // Shared with GettingFileSize, which calls this with 0 for an empty file so the
        // acknowledgement is still sent.
        if (remainingBytes == 0) {
            sendAck();
            handler.close();
        }
    }
    
    /**
     * Sends a single byte with value 10, the value NonBlockingNIOClient.waitForAck compares
     * against.
     */
    private void sendAck() throws IOException{
        ByteBuffer ack = ByteBuffer.allocateDirect(1);
        ack.put((byte)10);
        ack.flip();
        SocketChannel sourceChannel = handler.getSourceChannel();
        sourceChannel.write(ack);
    }
}
