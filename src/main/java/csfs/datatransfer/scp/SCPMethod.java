/*
 * Copies a local file to a remote file server by running an external copy program, and reports
 * success when that program exits with status 0. The program path comes from the SCP_BINARY system
 * property. The host, root directory, user and file separator come from the destination's file
 * server, so the remote target is that server's root directory joined with the destination's full
 * name.
 */
package csfs.datatransfer.scp;

import csfs.datatransfer.DataTransferMethod;
import csfs.impl.util.SystemProperties;
import csfs.impl.util.Util;
import csfs.remote.FileServer;
import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Logger;

public class SCPMethod implements DataTransferMethod {

	private static final String ROOT_DIR = "CANONICAL_ROOT_DIR";
	private static final String SCP_BINARY = "SCP_BINARY";
	private static final String USER = "USER";


	public boolean copy(File localFile, RemoteFile destination, String miniMethod)
			throws NotFileException, InvalidStateException, IOException, ServerException {
		FileServer destinationServer = destination.getFileServer();
		
		String host = destinationServer.getCopyServerAddress(miniMethod);
		String targetFilename = Util.stringArrayToString(destination.getFullName());
		String targetPath = destinationServer.getProperty(ROOT_DIR);
		String target = Util.stringArrayToString(new String[]{targetPath,targetFilename});
		char remoteFileSeparator = destination.getFileServer().getFileSeparator().charAt(0);
		target = Util.remoteFileSeparatorToSystemFileSeparator(target, remoteFileSeparator);
		
		String scpBinaryPath = SystemProperties.getProperty(SCP_BINARY);
		scpBinaryPath = Util.localFileSeparatorToSystemFileSeparator(scpBinaryPath);
		String source = localFile.getAbsolutePath();
		source = Util.localFileSeparatorToSystemFileSeparator(source);
		
		// A null user gives a target with no user part, while a non-blank one becomes a "name@"
		// prefix, so user u and host h give u@h:target.
		String user = destinationServer.getProperty(USER);
		if (user == null) {
			user = "";
		} else if (!user.trim().equals("")) {
			user = user.trim() + "@";
		}
		// the binary may carry options, split on blanks; each path is one argument
		String[] binary = scpBinaryPath.trim().split("\\s+");
		// Two extra slots hold the source and the target after the binary's own words; with binary
		// "/usr/bin/scp -q" the command is [/usr/bin/scp, -q, /local/a, u@h:/root/a].
		String[] cmd = Arrays.copyOf(binary, binary.length + 2);
		cmd[binary.length] = source;
		cmd[binary.length + 1] = user + host + ":" + target;
		Logger.global.info(">> cmd: "+Arrays.toString(cmd));

        Process p = Runtime.getRuntime().exec(cmd);

		int result = -1;
        try {
			// Blocks until the child exits; any nonzero status gives false, and an interrupt while
			// waiting also gives false without stopping the child.
			result = p.waitFor();
			return result == 0;
		} catch (InterruptedException e) {
			return false;
		}
	}
	
	public String getName() {
		return("SCPMethod");
	}
	

	public String getDetailedInfo() {
		return("SCP Method (scp - Unix built-in)");
	}


}
