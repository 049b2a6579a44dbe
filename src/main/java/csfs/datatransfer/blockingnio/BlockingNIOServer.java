package csfs.datatransfer.blockingnio;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.util.logging.Logger;

/**
 * Listening thread for blocking NIO copies. It binds to the address of the local host name on the
 * given port and hands each accepted connection to a new BlockingNIOReceiverThread, which writes
 * under rootDir.
 */
public class BlockingNIOServer extends Thread {

    private int port;

    private String rootDir;
    
    private int tcpBuffer;

    public BlockingNIOServer(String rootDir, int port, int tcpBuffer) {
        super();
	this.rootDir = rootDir;
	this.port = port;
	this.tcpBuffer = tcpBuffer;
    }

    @Override
    public void run() {
        try {
        	// Opening through ServerSocketChannel gives accepted sockets a channel, which the
        	// receiver thread reads through socket.getChannel().
        	ServerSocket server = ServerSocketChannel.open().socket();
    		if (tcpBuffer != 0) {
    			System.out.println("TCP_BUFFER=" + tcpBuffer);
    			// Set before bind so the size can apply to the connections this socket accepts; a
    			// value of 0 keeps the system defaults.
    			server.setReceiveBufferSize(tcpBuffer);
    			System.out.println("ReceiveBufferSize=" + server.getReceiveBufferSize());
    		}
    		
    		String localhost = InetAddress.getLocalHost().getHostName();
            server.bind(new InetSocketAddress(localhost, port));
            Logger.global.info("NIOCopyServer BOUND TO:" + port);
            
            while (true) {
            	Socket socket = server.accept();
            	if (tcpBuffer != 0) {
            		socket.setSendBufferSize(tcpBuffer);
            		System.out.println("SendBufferSize=" + socket.getSendBufferSize());
    			}
            	Thread t = new BlockingNIOReceiverThread(socket, rootDir);
            	// Each receiver runs one priority step below this server.
            	t.setPriority(this.getPriority() - 1);
            	t.start();
            }
        } catch (BindException exc) {
        	// A port that is already in use ends only this thread, after logging; the rest of the
        	// process continues.
        	Logger.global.severe("NIOCopyServer DID NOT start at this process!!! SOMETHING WAS ALREADY BOUND!!!");        	
        } catch (IOException exc) {
        	Logger.global.severe("NIOCopyServer SHUT DOWN!");
        	exc.printStackTrace();
        }
    }

}
