package csfs.datatransfer;

import csfs.remote.InvalidStateException;
import csfs.remote.NotFileException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import java.io.File;
import java.io.IOException;

public interface DataTransferMethod {

	/**
	 * Transfers data from a local file to a remote file. The method is implementation 
	 * dependent	
	 * 
	 * @param localFile local file to transfer data from
	 * @param remoteFile remote file where the data will be transfered
	 * @param method name of the transfer method being used
	 * @return true if successful
	 * @throws NotFileException if the remote file isn't a file
	 * @throws InvalidStateException if the remote file is in an invalid state
	 * @throws IOException if something goes wrong with the data transfer
	 * @throws ServerException if the server throws any exception
	 */    
	public boolean copy(File localFile, RemoteFile remoteFile, String method)
			throws NotFileException, InvalidStateException, IOException,
			ServerException;

	public String getName();
	
	public String getDetailedInfo();

}
