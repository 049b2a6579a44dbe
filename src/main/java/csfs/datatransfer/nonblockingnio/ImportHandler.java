/*
 * Tracks one incoming file import per socket channel and owns the output file and channels for it.
 * Each read call is passed on to the current ImportState, which moves through path size, path,
 * file size and file body by calling changeState. A static map keyed by socket channel lets the
 * caller find the handler for a channel that is ready to read. close releases everything and
 * removes the map entry.
 */
package csfs.datatransfer.nonblockingnio;

import csfs.impl.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Map;

public class ImportHandler {

    /**
     * Shared by all handlers and not synchronized, so createHandler, getHandler and close must run
     * on one thread.
     */
    private static Map activeImports = new HashMap();
    private FileOutputStream outFile;
    private SocketChannel sourceChannel;
    private FileChannel targetChannel; 
    private ImportState state;
    private String filePath;
    private long fileSize;
    private String rootDir;
    
    public ImportHandler(SocketChannel channel, String rootDir) {
        this.sourceChannel = channel;
        this.rootDir = rootDir;
        this.state = new GettingPathSize(this);
    }
    
    public void read() throws IOException {
        state.read();
    }
    
    /**
     * Called by the states on end of stream and after the acknowledgement; null checks allow
     * closing before setFilePath has opened the file.
     */
    public void close() throws IOException {
        if (outFile != null) {
            outFile.close();
        }
        
        if (targetChannel != null) {
            targetChannel.close();            
        }
        
        if (sourceChannel != null) {
            sourceChannel.close();
        }
        
        activeImports.remove(sourceChannel);
    }
    
    public FileChannel getTargetChannel() {
        return targetChannel;
    }
    
    public void changeState(ImportState state) {
        this.state = state;  
    }
    
    public SocketChannel getSourceChannel() {
        return sourceChannel;
    }
    
    public static void createHandler(SocketChannel channel, String rootDir) {
        activeImports.put(channel, new ImportHandler(channel, rootDir));    
    }
    
    public static ImportHandler getHandler(SocketChannel channel) {
        return (ImportHandler)activeImports.get(channel);
    }
    
    /**
     * The client's path is appended to the root and must resolve inside it before the file is
     * created or truncated.
     */
    public void setFilePath(String filePath) throws FileNotFoundException {
        String base = rootDir + Util.getLocalFileSeparator();
        String path = base + filePath;
        boolean inside;
        try {
            inside = isInside(new File(base), new File(path));
        } catch (IOException ex) {
            throw new FileNotFoundException(path + ": " + ex.getMessage());
        }
        if (!inside) {
            throw new FileNotFoundException(path + " is outside of " + rootDir);
        }
        this.filePath = path;
        outFile = new FileOutputStream(this.filePath);
        targetChannel = outFile.getChannel();
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    /**
     * Canonical paths resolve ".." and links, so "root/../x" ends outside root and fails. Adding
     * the separator stops "root2" from matching "root", and the length check rejects the root
     * itself.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
    }
    
    public long getFileSize() {
        return fileSize;
    }
    
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
