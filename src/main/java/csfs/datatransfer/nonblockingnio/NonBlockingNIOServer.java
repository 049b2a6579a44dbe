package csfs.datatransfer.nonblockingnio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.logging.Logger;

public class NonBlockingNIOServer extends Thread {

	private final static int DEFAULT_PORT_NUMBER = 7780;

    //Selector for incoming connections and reads
    private Selector selector;

    private String rootDir = ".";

    private int port = DEFAULT_PORT_NUMBER;

    /**
     * Ponto de entrada para execução independente
     * @param args
     */
    public static void main(String[] args) {

        int port = getServerPort(args);

        new NonBlockingNIOServer("", port).start();
    }

    /**
     * Lê o número da porta do servidor a partir da linha de comando.
     * @param args
     * @return
     */
    private static int getServerPort(String[] args) {
        int port = DEFAULT_PORT_NUMBER;
        if (args.length > 0) {
            try {
                port = Integer.parseInt(args[0]);
            } catch (NumberFormatException ex) {
                System.out.println("Uso: java FTPNIOServer <numero_porta>");
                System.exit(1);
            }
        }
        return port;
    }

    public NonBlockingNIOServer(String rootDir, int port) {
        this.rootDir = rootDir;
        this.port = port;
    }

    //Creates a ServerSocketChannel, configured to be nonblocking and to listen to the specified port
    private ServerSocketChannel createServerSocketChannel(int port) throws IOException {
        // Create a non-blocking socket channel
        ServerSocketChannel serverChannel = ServerSocketChannel.open();
        ServerSocket serverSocket = serverChannel.socket();
        // Bind the ServerSocket to the port
        serverSocket.bind(new InetSocketAddress(port));
        Logger.global.info("NonBlockingNIOServer BOUND TO:"+port);
        serverChannel.configureBlocking(false);
        return serverChannel;
    }

    //Accepts an incoming connection request, creates a ImportHandler object to handle the newly created channel
    private void acceptConnection(SelectionKey key) throws IOException {
        ServerSocketChannel serverChannel = (ServerSocketChannel) key.channel();
        //Get a socket handle to communicate with the client
        SocketChannel clientChannel = serverChannel.accept();
        //Register the newly created channel with selector
        registerChannel(clientChannel, SelectionKey.OP_READ);
        ImportHandler.createHandler(clientChannel, rootDir);
    }

    /**
     * Registers the channel with the specified selector
     *
     * @param channel    SelectableChannel
     * @param ops        Operations to monitor
     * @throws IOException
     */
    private void registerChannel(SelectableChannel channel, int ops) throws IOException {
        if (channel == null) {
            return;
        }
        // Set the new channel nonblocking
        channel.configureBlocking(false);
        // Register it with the selector
        channel.register(selector, ops);
    }

    private void handleRead(SelectionKey key) throws Exception {
        // Get the channel that is trying to use the connection.
        SocketChannel clientChannel = (SocketChannel) key.channel();
        ImportHandler handler = ImportHandler.getHandler(clientChannel);
        if(handler==null)
        	throw new Exception("Handler n\u201eo encontrado!!!");
    	handler.read();
    }

    //Thread's main loop
    public void run() {
        //Create a nonblocking server socket and check for connections
        try {
            selector = Selector.open();
        } catch (IOException e) {
            System.err.println("N\u201eo foi poss\u00ccvel criar o multiplexador.");
            e.printStackTrace();
        }

        ServerSocketChannel serverChannel = null;
        try {
            serverChannel = createServerSocketChannel(port);
            // Register the server socket channel, indicating an interest in accepting new connections
            serverChannel.register(selector, SelectionKey.OP_ACCEPT);
        } catch (ClosedChannelException e) {
            System.err.println("N\u201eo foi poss\u00ccvel registrar o socket do servidor.");
            e.printStackTrace();
            return;
        }catch (IOException e) {
            System.err.println("N\u201eo foi poss\u00ccvel criar o socket do servidor.");
            e.printStackTrace();
            return;
        }

        try {
            while (true) {
                int selectedKeysCount = selector.select();
                if (selectedKeysCount == 0) {
                	continue;
                }
                // Get set of ready objects
                Iterator it = selector.selectedKeys().iterator();
                while (it.hasNext()) {

                    SelectionKey key = (SelectionKey) it.next();

                    if (key.isAcceptable()) {
                        // The key indexes into the selector so you
                        // can retrieve the socket that's ready for I/O
                        acceptConnection(key);
                    }
	                if (key.isReadable()) {
	                	try {
	                		handleRead(key);
	                	} catch (IOException e) {
	                		// a failed import ends its own connection only
	                		System.err.println("N\u201eo foi poss\u00ccvel tratar um evento do servidor.");
	                		e.printStackTrace();
	                		ImportHandler.getHandler((SocketChannel) key.channel()).close();
	                	}
	                }
                    //Remove key from set so we don't process it twice
                    it.remove();
                }
            }
        } catch (IOException e) {
            System.err.println("N\u201eo foi poss\u00ccvel tratar um evento do servidor.");
            e.printStackTrace();
        }catch (Exception e) {
            System.err.println("N\u201eo foi poss\u00ccvel tratar um evento do servidor.");
            e.printStackTrace();
        }
    }


}
