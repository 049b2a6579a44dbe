/*
 * Copies a local file through an FTP client after looking up the copy server address for the given
 * method name on the destination's file server. The address is split at its last ':' into host and
 * port, and the remote file's name parts are joined into one target path. Each value is printed to
 * standard output along the way, and the method returns true whenever RunFTPClient.copy returns
 * without throwing.
 */
package csfs.datatransfer.ftp;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.RunFTPClient;
import csfs.impl.util.Util;
import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.File;
import java.io.IOException;

/**
 * Implements a CSFS File copy operation based on the FTP protocol.
 *
 */
public class PureFTPdMethod implements DataTransferMethod {

    public boolean copy(File localFile, RemoteFile destination, String method) throws NotFileException, InvalidStateException, IOException, ServerException {

        System.out.println(">> copy");

        String remoteAddress = destination.getFileServer().getCopyServerAddress(
            method);

        System.out.println("remoteAddress: " + remoteAddress);
        
        // With no ':' index is -1 and substring(0, -1) throws.
        int index = remoteAddress.lastIndexOf(':');

        String host = remoteAddress.substring(0, index);

        System.out.println("host: " + host);
        
        int port = Integer.parseInt(remoteAddress.substring(index + 1));

        System.out.println("port: " + port);
        
        String targetFilename = Util.stringArrayToString(destination.getFullName());
        
        System.out.println("targetFileName: " + targetFilename);
        
        RunFTPClient.copy(host, port, localFile.getAbsolutePath(), targetFilename);
        
        return true;
    }

    public String getName() {
        return "FTP_PureFTPd";
    }

    public String getDetailedInfo() {
        return "FTP Method (PureFTPd)";
    }
}
