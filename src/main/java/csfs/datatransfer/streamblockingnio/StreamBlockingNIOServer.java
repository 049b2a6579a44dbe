/*
 * Accepts copy connections on the configured port and hands each socket to its own receiver
 * thread, one priority step lower. Transfers therefore run in parallel while this thread keeps
 * accepting.
 */
package csfs.datatransfer.streamblockingnio;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.util.logging.Logger;

public class StreamBlockingNIOServer extends Thread {

	private String rootDir;
	private int port;

	/**
	 * Construtor. Recebe como argumentos o diretório-raíz e a porta de conexão.
	 * 
	 * @param rootDir
	 * @param port
	 */
	public StreamBlockingNIOServer(String rootDir, int port) {
		this.rootDir = rootDir;
		this.port = port;
	}

	/**
	 * Aceita conexões na porta configurada e trata cada uma em uma
	 * StreamBlockingNIOReceiverThread própria.
	 */
	public void run() {

		try {

			// The socket is opened through a ServerSocketChannel, so accepted sockets carry the
			// channel that the receiver reads through.
			ServerSocket server = ServerSocketChannel.open().socket();
			
			// Binding uses the address of the local host name rather than all interfaces.
			String localhost = InetAddress.getLocalHost().getHostName();
			SocketAddress sockAddress = new InetSocketAddress(localhost, port);
			
			server.bind(sockAddress);
			Logger.global.info("NIOCopyServer BOUND TO:"+port);

			while (true) {
				Socket socket = server.accept();
				Thread t = new StreamBlockingNIOReceiverThread(socket, rootDir);
				t.setPriority(this.getPriority()-1);
				t.start();
			}
		} catch (BindException exc) {
			Logger.global.severe("NIOCopyServer DID NOT start at this process!!! SOMETHING WAS ALREADY BOUND!!!");
		} catch (IOException exc) {
			Logger.global.severe("NIOCopyServer SHUT DOWN!");
			exc.printStackTrace();
		}

	}

}
