/*
 * Copies a local file by asking the destination's file server for a copy server address under the
 * given method name, then handing host, port, local path and remote path to RunFTPClient. The
 * address is split at its last ':', so a value such as "host:2121" gives the host "host" and the
 * port 2121. The method returns true whenever RunFTPClient.copy returns without throwing.
 */
package csfs.datatransfer.ftp;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.RunFTPClient;
import csfs.impl.util.Util;
import csfs.remote.FileServer;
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
public class JavaFTPdMethod implements DataTransferMethod {

    public boolean copy(File localFile, RemoteFile destination, String method) throws NotFileException, InvalidStateException, IOException, ServerException {

        String remoteAddress = destination.getFileServer().getCopyServerAddress(method);
        // lastIndexOf keeps any earlier ':' inside the host part; with no ':' index is -1 and
        // substring throws.
        int index = remoteAddress.lastIndexOf(':');
        String host = remoteAddress.substring(0, index);
        int port = Integer.parseInt(remoteAddress.substring(index + 1));
        String targetFilename = Util.stringArrayToString(destination.getFullName());

        RunFTPClient.copy(host, port, localFile.getAbsolutePath(), targetFilename);

        return true;
    }

    public String getName() {
        return "FTP_JavaFTPd";
    }

    public String getDetailedInfo() {
        return "FTP Method (JavaFTPd)";
    }

    /**
     * Probing is not supported here: every call throws UnsupportedOperationException.
     */
    public long probe(FileServer target, boolean accessDisk, int dataSize) throws ServerException {
        throw new UnsupportedOperationException("O metodo " + getName() + " ainda nao" +
                " suporta a operacao de probe.");
    }
}
