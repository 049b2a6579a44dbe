/*
 * Sends one byte range of a local file to a receiving server and records whether the receiver
 * acknowledged it. It connects with retries and writes a 7-byte header-length prefix. Next comes a
 * newline-separated header of offset, length, the flag 1 (write to disk) and target name. It then
 * streams the range and reads one status byte. The owning copy method runs several of these per
 * file and learns of each end through notifyThreadEnd.
 */
package csfs.datatransfer.streamblockingnio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StreamBlockingNIOSenderThread extends Thread {
	
	private InetSocketAddress targetAddress;
	private File localFile;
	private long offset;
	private long length;
	private String targetFilename;
	private StreamBlockingNIOMethod parent;
	private long copyID;
	/**
	 * Stays false unless the receiver's status byte is 0.
	 */
	private boolean response;
	
	public StreamBlockingNIOSenderThread(InetSocketAddress targetAddress,
			File localFile, long offset, long length, String targetFilename, long copyID, StreamBlockingNIOMethod parent) {
		this.targetAddress = targetAddress;
		this.localFile = localFile;
		this.offset = offset;
		this.length = length;
		this.targetFilename = targetFilename;
		this.copyID = copyID;
		this.parent = parent;
	}

	public void run() {
		try {
			// Conecta ao servidor
			SocketChannel socketChannel = null;
			// Retries until connected, sleeping 10 s after each failure, so an unreachable server
			// keeps this thread looping; both timeouts are 4 h (14,400,000 ms).
			while ((socketChannel == null) || (!socketChannel.isConnected())) {
				try {
					socketChannel = SocketChannel.open();
					// Define o timeout em 4 horas
					socketChannel.socket().setSoTimeout(4 * 3600000);
					socketChannel.socket().connect(targetAddress, 4 * 3600000);
				} catch (IOException e) {
					Logger.global.log(Level.SEVERE, "IOException em StreamBlockingNIOSenderThread:run():connect()! Ignoring!!!", e);
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
			FileInputStream file = new FileInputStream(localFile);
			FileChannel fileChannel = file.getChannel();
			// PRIMEIRA FASE: envio do cabeçalho
			String initProtocol = "" + offset + "\n" + length + "\n" + "1" + "\n" + targetFilename + "\n";
			byte[] initProtocolBytes = initProtocol.getBytes(StandardCharsets.UTF_8);
			int headerSize = initProtocolBytes.length;
			// A header "0\n1048576\n1\na.txt\n" is 18 bytes, so the prefix is "18\n"; the rest of
			// the 7-byte buffer stays zero, and all 7 bytes are sent.
			String headerSizeStr = headerSize + "\n";
			ByteBuffer headerLength = ByteBuffer.allocate(StreamBlockingNIOReceiverThread.HEADER_SIZE);
			headerLength.put(headerSizeStr.getBytes());
			headerLength.rewind();
			socketChannel.write(headerLength);
			ByteBuffer out = ByteBuffer.allocate(initProtocolBytes.length);
			out.put(initProtocolBytes);
			out.rewind();
			socketChannel.write(out);
			// SEGUNDA FASE: envio do arquivo
			long sent = 0;
			// transferTo may send fewer bytes than asked, so the loop resumes from the advanced
			// offset until the whole range is out.
			while (sent < length) {
				sent += fileChannel.transferTo(offset + sent, length - sent, socketChannel);
			}
			fileChannel.close();
			// TERCEIRA FASE: espera da resposta
			ByteBuffer result = ByteBuffer.allocate(1);
			// Sem byte de resposta nao ha sucesso
			if (socketChannel.read(result) == 1 && result.get(0) == 0) {
				response = true;
			}
			socketChannel.close();
		} catch (IOException exc) {
			exc.printStackTrace();
		} finally {
			// Comunica o fim  para o objeto-pai, tambem quando a copia falha
			parent.notifyThreadEnd(this);
		}
	}
	
	public long getCopyID() {
		return(copyID);
	}
	
	public boolean getResponse() {
		return(response);
	}
	
	public String getFilename() {
		return(targetFilename);
	}
}
