/*
 * Client side of the blocking NIO copy. It connects to the copy server registered for the chosen
 * method, sends a seven-byte block giving the header length, then the header with the file size
 * and target name, then the raw file bytes, and finally waits for one status byte. That order must
 * match what BlockingNIOReceiverThread reads, and the result is true only when the reply is a 0
 * byte.
 */
package csfs.datatransfer.blockingnio;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.SystemProperties;
import csfs.impl.util.Util;
import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

public class BlockingNIOMethod implements DataTransferMethod {

	public boolean copy(File localFile, RemoteFile destination, String method) throws NotFileException,
	InvalidStateException, IOException, ServerException {
		boolean response = false;
		
		if (destination.isDirectory()) {
			throw new NotFileException(destination.getFullName());
		}
		// The suffix after 'x' picks the buffer setting: "BLOCKING_NIOxSMALL_BUFFER" gives
		// "SMALL_BUFFER" and then the property SMALL_BUFFER_SIZE. A name without 'x' is used
		// whole, because indexOf returns -1.
		String buffer = method.substring(method.indexOf('x') + 1);
		String nioAddress = destination.getFileServer().getCopyServerAddress(method);
		
		// Splitting at the last colon turns "node1:9000" into host "node1" and port 9000.
		int index = nioAddress.lastIndexOf(':');
		String host = nioAddress.substring(0, index);
		int port = Integer.parseInt(nioAddress.substring(index + 1));
		InetSocketAddress nio = new InetSocketAddress(host, port);
		long size = localFile.length();
		String targetFilename = Util.stringArrayToString(destination.getFullName());

        int tcpBuffer = SystemProperties.getIntProperty(buffer + "_SIZE");

		SocketChannel socketChannel = null;
		// Opens a fresh channel until one connects, pausing 10 seconds after each failure, with no
		// limit on attempts. 1000*60*60*4 is four hours (14,400,000 ms) and serves as both the
		// socket timeout and the connect timeout.
		while (socketChannel == null || !socketChannel.isConnected()) {
			socketChannel = SocketChannel.open();
			if (tcpBuffer != 0) {
				System.out.println("TCP_BUFFER=" + tcpBuffer);
				Socket s = socketChannel.socket();
				s.setSendBufferSize(tcpBuffer);
				System.out.println("SendBufferSize=" + s.getSendBufferSize());
				socketChannel.socket().setReceiveBufferSize(tcpBuffer);
				System.out.println("ReceiveBufferSize=" + s.getReceiveBufferSize());
			}
	        
			try {
	            socketChannel.socket().setSoTimeout(1000 * 60 * 60 * 4);
	            socketChannel.socket().connect(nio, 1000 * 60 * 60 * 4);
			} catch (IOException e) {
	            System.out.println("DATE: " + System.currentTimeMillis() + "\tIOException em BlockingNIOMethod! Ignoring!!!");
	            
	        	try {
					Thread.sleep(1000 * 10);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
					
			}

		}
        
        FileInputStream file = new FileInputStream(localFile);
        FileChannel fileChannel = file.getChannel();
        
        String initProtocol = 
        		      "" + size + "\n"
        			+ targetFilename + "\n";

        byte[] initProtocolBytes = initProtocol.getBytes(StandardCharsets.UTF_8);
        int headerSize = initProtocolBytes.length;
        String headerSizeStr = headerSize + "\n";
        // The length block is always HEADER_SIZE bytes. For the 16-byte header
        // "1024\n/dir/a.txt\n" it holds "16\n" followed by four zero bytes, because rewind leaves
        // the limit at capacity.
        ByteBuffer headerLength = ByteBuffer.allocate(BlockingNIOReceiverThread.HEADER_SIZE);
        headerLength.put(headerSizeStr.getBytes());
        headerLength.rewind();
        socketChannel.write(headerLength);

        ByteBuffer out = ByteBuffer.allocate(initProtocolBytes.length);
        out.put(initProtocolBytes);
        out.rewind();
        socketChannel.write(out);
        


		long bytesWritten = 0;
		while (bytesWritten < size) {
			// transferTo may send fewer bytes than asked, so the offset advances until size bytes
			// are out.
			bytesWritten += fileChannel.transferTo(bytesWritten, size - bytesWritten, socketChannel);
		}
		
		fileChannel.close();
		
		ByteBuffer result = ByteBuffer.allocate(1);
		// no status byte at all is no success
		if (socketChannel.read(result) == 1 && result.get(0) == 0) {
			response = true;
		}

		socketChannel.close();	

		return response;
	}

	public String getName() {
		return "BLOCKING_NIO";
	}

	@Override
    public String getDetailedInfo() {
        return "BLOCKING_NIO Single Stream";
    }

}
