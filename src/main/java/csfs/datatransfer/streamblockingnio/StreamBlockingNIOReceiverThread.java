/*
 * Serves one incoming connection of a multi-channel copy. It reads a fixed 7-byte length prefix,
 * then a header of that length holding the offset, length, disk flag and target path. It then
 * either writes that many socket bytes into the file at that offset under the root directory, or
 * reads and discards them. In every case it answers with one status byte, 0 for success and 1 for
 * failure, and closes the channel.
 */
package csfs.datatransfer.streamblockingnio;

import csfs.impl.util.Util;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;

public class StreamBlockingNIOReceiverThread extends Thread {
	
	private Socket socket;
	private String rootDir;
	
	public final static int HEADER_SIZE = 7; // Bytes
	
	// Toda escrita e' feita em offsets aleatorios: RandomAccessFile cria/abre o arquivo sem truncar e
	// FileChannel::transferFrom() escreve o trecho recebido na posicao indicada.

	public StreamBlockingNIOReceiverThread(Socket socket, String rootDir) {
		this.socket = socket;
		this.rootDir = rootDir;
	}
	
	public void run() {
		SocketChannel socketChannel = null; 
		ByteBuffer response = ByteBuffer.allocate(1);
		// put(index, ...) leaves the position at 0 and the limit at 1, so the single write in
		// finally sends exactly this byte.
		response.put(0, (byte)1); // Indica insucesso, ate que a copia termine
		try {
			socketChannel = socket.getChannel();
			try {
				ByteBuffer headerSizeBuf = ByteBuffer.allocate(HEADER_SIZE);
				Util.readHeader(socketChannel, headerSizeBuf);
				headerSizeBuf.rewind();
				int headerSize = (int)Util.readLongFromBuffer(headerSizeBuf);
				ByteBuffer headerBuf = ByteBuffer.allocate(headerSize); 
				Util.readHeader(socketChannel, headerBuf);
				headerBuf.rewind();
				long offset = Util.readLongFromBuffer(headerBuf);
				long length = Util.readLongFromBuffer(headerBuf);
				long diskOp = Util.readLongFromBuffer(headerBuf);
				String path = Util.readStringFromBuffer(headerBuf);
				if (diskOp == 1) { // escreve no disco
					writeDataToDisk(socketChannel, offset, path, length);
				} else {
					readDataToNull(socketChannel, length);
				}
				response.put(0, (byte)0); // Indica sucesso
			} catch (IOException e) {
				response.put(0, (byte)1); // Indica  insucesso
			} finally {
				if (socketChannel != null) {
					socketChannel.write(response);
					socketChannel.close();
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	private void writeDataToDisk(SocketChannel socketChannel, long offset, String path, long length) throws FileNotFoundException, IOException {
		// Dropping leading slashes makes the path resolve under rootDir rather than as an absolute
		// path, so "//a/b" becomes "a/b".
		while (path.charAt(0) == '/') {
			path = path.substring(1);
		}
		path = Util.systemFileSeparatorToLocalFileSeparator(path);
		File base = new File(rootDir, "").getCanonicalFile();
		File target = new File(rootDir, path).getCanonicalFile();
		// Both paths are canonical, so ".." segments are resolved before the check; a path naming
		// rootDir itself is rejected because it lacks the trailing separator.
		if (!isInsideDirectory(base, target)) {
			throw new IOException("Caminho fora do diretorio raiz: " + path);
		}
		RandomAccessFile file = new RandomAccessFile(target.getAbsolutePath(), "rw");
		FileChannel fileChannel = file.getChannel();
		try {
			fileChannel.position(offset);
			long transferred = 0; 
			while (length > transferred) {
				// Alem do fim do arquivo nada e' transferido: espera os trechos anteriores
				boolean reachable = offset + transferred <= fileChannel.size();
				long count = fileChannel.transferFrom(socketChannel, offset + transferred, length - transferred);
				if (count == 0 && reachable) {
					throw new EOFException("Connection closed after " + transferred + " of " + length + " bytes");
				}
				transferred += count;
			}
		} finally {
			fileChannel.close();
		}
	}
	
	private static boolean isInsideDirectory(File base, File target) {
		String basePath = base.getPath();
		// Appending the separator keeps a sibling such as root2 from passing as inside root.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return target.getPath().startsWith(prefix);
	}
	
	/**
	 * Simula que esta escrevendo em disco: le e descarta os dados recebidos
	 * @param socketChannel
	 * @param length
	 * @throws IOException
	 */
	private void readDataToNull(SocketChannel socketChannel, long length) throws IOException {
		// The buffer holds at most 1 MiB, and a zero length skips the loop.
		int bufSize = (int)Math.min(1024 * 1024, length);
		ByteBuffer nullReader = ByteBuffer.allocate(bufSize);
		long transfered = 0;
		while (transfered < length) {
			// The last buffer shrinks to the remaining count, so no byte past this range is taken
			// from the socket.
			if (length - transfered < bufSize) {
				bufSize = (int)(length - transfered);
				nullReader = ByteBuffer.allocate(bufSize);
			}
			int count = socketChannel.read(nullReader);
			if (count == -1) {
				throw new EOFException("Connection closed after " + transfered + " of " + length + " bytes");
			}
			transfered += count;
			nullReader.rewind();
		}
	}
	
}
