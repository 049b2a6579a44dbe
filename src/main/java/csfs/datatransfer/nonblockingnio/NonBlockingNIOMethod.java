/*
 * Copies a local file by looking up the copy server address for the given method name on the
 * destination's file server and sending the file with NonBlockingNIOClient. The address is split
 * at its last ':' into host and port, and the remote file's name parts are joined into the target
 * path the server will write. The result is the client's acknowledgement check, so false means the
 * transfer did not complete.
 */
package csfs.datatransfer.nonblockingnio;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.Util;
import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.File;
import java.io.IOException;

/**
 * Implements a CSFS File copy operation based on the
 * Non Blocking NIO protocol.
 *
 */
public class NonBlockingNIOMethod implements DataTransferMethod {

    public NonBlockingNIOMethod() {
    }

    public boolean copy(File localFile, RemoteFile destination, String method) throws NotFileException, InvalidStateException, IOException, ServerException {
        String nioAddress = destination.getFileServer().getCopyServerAddress(method);
        
        int index = nioAddress.lastIndexOf(':');
        String host = nioAddress.substring(0, index);
        int port = Integer.parseInt(nioAddress.substring(index + 1));
        String targetFilename = Util.stringArrayToString(destination.getFullName());
        
        NonBlockingNIOClient client = new NonBlockingNIOClient();        
    
        // sendFile retries the connection until it succeeds, so this call can block for as long as
        // the server is unreachable.
        return client.sendFile(host, port, localFile.getAbsolutePath(), targetFilename);                
    }

    public String getName() {
        return "BLOCKING_NIO";
    }

    public String getDetailedInfo() {
        return "BLOCKING_NIO METHOD";
    }
}
