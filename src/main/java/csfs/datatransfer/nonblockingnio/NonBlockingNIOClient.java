/*
 * Command-line client and helper that send one file to an import server over a blocking socket
 * channel. The wire format is a 4-byte path length, the path in ISO-8859-1, an 8-byte file size
 * and the file bytes, in that order, matching the ImportHandler states. sendFile then waits for a
 * one-byte acknowledgement and reports success only if it has the expected value. Connection
 * attempts repeat until one succeeds, so an unreachable server blocks the caller indefinitely.
 */
package csfs.datatransfer.nonblockingnio;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class NonBlockingNIOClient {

    private static final String ENCODING = "ISO-8859-1";
    
    private static final String DEFAULT_SERVER = "localhost";    
    private static final int DEFAULT_PORT_NUMBER = 7780;
    
    
    /**
     * The remote copy is written to the source path plus ".copy"; -f is required, -s and -p fall
     * back to the defaults above.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            terminate();
        }
        
        String server = getServer(args);
        int port = getServerPort(args);
        String filePath = getFilePath(args);
        
        NonBlockingNIOClient client = new NonBlockingNIOClient();
        boolean success = client.sendFile(server, port, filePath, filePath + ".copy");
        System.out.println(success ? "Transfer\u00cdncia completada com sucesso." : "Erro na transfer\u00cdncia.");
    }
    
    private static String getServer(String[] args) {
        String server = DEFAULT_SERVER;
        
        for (int i=0; i< args.length; i++) {
            if (args[i].equals("-s")) {
                // A flag given as the last argument has no value, so the program stops.
                if (args.length < i+2){
                    terminate();
                }
                server = args[i+1];
                break;
            }
        }
       
        System.out.println("Conectando ao servidor: " + server);
        return server;
    }
    
    private static int getServerPort(String[] args) {
        int port = DEFAULT_PORT_NUMBER;
        for (int i=0; i<args.length; i++ ) {
            if (args[i].equals("-p")) {
                try {
                    if (args.length < i+2) {
                        terminate();
                    }
                    port = Integer.parseInt(args[i+1]);
                } catch (NumberFormatException ex) {
                    terminate();
                }
                break;
            }
        }
        System.out.println("Porta: " + port);
        return port;
    }
    
    private static String getFilePath(String[] args) {
        String path = null;
        for (int i=0; i<args.length; i++) {
            if (args[i].equals("-f")) {
                if (args.length < i+2) {
                    terminate();
                }
                path = args[i+1];
                break;
            }
        }
        if (path == null){
            terminate();
        }
        System.out.println("Caminho do arquivo: " + path);
        return path;
    }
    
    /**
     * Exits the process with status 1, so the callers' code after this call never runs.
     */
    private static void terminate() {
        System.out.println("Uso: java FTPNIOClient [-s <servidor>] [-p <numero_porta>] -f <caminho_arquivo>");                
        System.exit(1);
    }
    
    public boolean sendFile(String server, int port, String sourcePath, String targetPath) {
        SocketChannel serverChannel = null;
        // Retries every 10 seconds on any IOException, with no limit on attempts.
        while (serverChannel == null || !serverChannel.isConnected()) {
            try {
                serverChannel = SocketChannel.open();
                // 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours, used for both the read timeout
                // and the connect timeout.
                serverChannel.socket().setSoTimeout(4 * 60 * 60 * 1000); //4*60 minutos
                serverChannel.socket().connect(new InetSocketAddress(server, port), 4 * 60 * 60 * 1000);
            } catch (IOException e) {
                System.out.println("DATE: " + System.currentTimeMillis() + "\tIOException em NonBlockingNIOClient:sendfile():connect()! Ignoring!!!");
                if (serverChannel != null) {
                    try {
                        serverChannel.close();
                    } catch(IOException ex) {
                        //faz nada.
                    }
                }

                try {
                    Thread.sleep(10 * 1000); //10 segundos.
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

            }
        }
    
        FileInputStream in = null;
        FileChannel fileChannel = null;
        try {
            // length() counts chars, which equals the encoded byte count because ISO-8859-1 uses
            // one byte per char; a char it cannot encode makes putPath throw.
            int pathSize = targetPath.length();
            putPathSize(pathSize, serverChannel);
            putPath(targetPath, serverChannel);
            in = new FileInputStream(sourcePath);
            fileChannel = in.getChannel();
            long fileSize = fileChannel.size();
            putFileSize(fileSize, serverChannel);
            putFile(fileChannel, fileSize, serverChannel);
            // Returns directly after the acknowledgement; the finally block still closes every
            // channel and stream.
            return waitForAck(serverChannel);
        } catch (FileNotFoundException e) {
            System.err.println("N\u201eo foi poss\u00ccvel abrir o arquivo " + sourcePath + ".");
            e.printStackTrace();
        } catch (IOException e){
            System.err.println("N\u201eo foi poss\u00ccvel transferir o arquivo " + sourcePath + ".");
            System.out.println("TIME:" + System.currentTimeMillis());
            e.printStackTrace();
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch(IOException ex) {           
                    //faz nada.
                }
            }
            if (serverChannel != null) {
                try {
                    serverChannel.close();
                } catch(IOException ex) {           
                    //faz nada.
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch(IOException ex) {           
                    //faz nada.
                }
            }
        }
        return false;
    }

    /**
     * Reads one byte; a closed connection or any value other than 10 counts as failure.
     */
    private boolean waitForAck(SocketChannel channel) throws IOException {
        ByteBuffer ack = ByteBuffer.allocate(1);
        if (channel.read(ack) == -1) { // closed without acknowledging
            return false;
        }
        ack.flip();
        return ack.get() == (byte)10;
    }
    
    private void putPath(String filePath, SocketChannel channel) throws IOException{
        CharBuffer charBuffer = CharBuffer.wrap(filePath.toCharArray());
        Charset charset = Charset.forName(ENCODING);
        CharsetEncoder encoder = charset.newEncoder();
        ByteBuffer byteBuffer = encoder.encode(charBuffer);
        channel.write(byteBuffer);
    }
    
    /**
     * transferTo may move fewer bytes than asked, so the loop advances the file position until the
     * whole size is sent.
     */
    private void putFile(FileChannel sourceChannel, long remainingBytes, SocketChannel targetChannel) throws IOException{
        long position = 0;
        while (remainingBytes > 0) {
            long readBytes = sourceChannel.transferTo(position, remainingBytes, targetChannel);
            position += readBytes;
            remainingBytes-= readBytes;
        }
    }
    
    /**
     * Eight bytes, big-endian by ByteBuffer default, which GettingFileSize reads back with
     * getLong.
     */
    private void putFileSize(long fileSize, SocketChannel channel) throws IOException{
        ByteBuffer buffer = ByteBuffer.allocateDirect(GettingFileSize.HEADER_SIZE);
        buffer.putLong(fileSize);
        buffer.flip();
        channel.write(buffer);
    }
    
    /**
     * Four bytes, big-endian, read back by GettingPathSize with getInt.
     */
    private void putPathSize(int pathSize, SocketChannel channel) throws IOException{
        ByteBuffer buffer = ByteBuffer.allocateDirect(GettingPathSize.HEADER_SIZE);
        buffer.putInt(pathSize);
        buffer.flip();
        channel.write(buffer);
    }

}
