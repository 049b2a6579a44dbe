/*
 * Sends one file to a known address with the same framing as BlockingNIOMethod: a seven-byte
 * length block, a header with the length and target name, the file bytes, then one status byte
 * from the receiver. Unlike that method, it connects once with no retry and no buffer tuning. It
 * reads the status byte without checking it and only prints any IOException.
 */
package csfs.datatransfer.blockingnio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

public class BlockingNIOSenderThread extends Thread {

    private InetSocketAddress targetAddress;

    private File localFile;

    /**
     * Number of bytes announced in the header and sent; it need not equal the file's size.
     */
    private long length;

    private String targetFilename;

    public BlockingNIOSenderThread(InetSocketAddress targetAddress, File localFile, long length, String targetFilename) {
        this.targetAddress = targetAddress;
        this.localFile = localFile;
        this.length = length;
        this.targetFilename = targetFilename;
    }

    @Override
    public void run() {
        try {
        	SocketChannel socketChannel = SocketChannel.open(targetAddress);
            FileInputStream file = new FileInputStream(localFile);
            FileChannel fileChannel = file.getChannel();
            
            String initProtocol = 
          		      "" + length + "\n"
          			+ targetFilename + "\n";

          byte[] initProtocolBytes = initProtocol.getBytes(StandardCharsets.UTF_8);
          int headerSize = initProtocolBytes.length;
          String headerSizeStr = headerSize + "\n";
          ByteBuffer headerLength = ByteBuffer.allocate(BlockingNIOReceiverThread.HEADER_SIZE);
          headerLength.put(headerSizeStr.getBytes());
          headerLength.rewind();
          socketChannel.write(headerLength);

          ByteBuffer out = ByteBuffer.allocate(initProtocolBytes.length);
          out.put(initProtocolBytes);
          out.rewind();
          socketChannel.write(out);
          
          long bytesWritten = 0;
          // Loops because transferTo may move fewer bytes than requested.
          while (bytesWritten < length) {
              bytesWritten += fileChannel.transferTo(bytesWritten, length - bytesWritten, socketChannel);
          }
          fileChannel.close();
          
          ByteBuffer result = ByteBuffer.allocate(1);
          // Blocks until the receiver answers or closes, so the socket is not closed while the
          // receiver is still writing the file.
          socketChannel.read(result);

            socketChannel.close();
        } catch (IOException exc) {
            exc.printStackTrace();
        }
    }

}
