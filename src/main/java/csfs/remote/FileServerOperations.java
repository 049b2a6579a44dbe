/*
 * Declares the operations a FileServer object offers: naming, the root RemoteFile, transfer-rate
 * data, free space and memory figures, string properties and shutdown. Every operation declares
 * ServerException as its only checked failure.
 */
package csfs.remote;

/**
 *	Generated from IDL interface "FileServer".
 */

public interface FileServerOperations
{
	/* operations  */
	String getName()
		throws ServerException;
	RemoteFile getRoot()
		throws ServerException;
	double getAverageTransferRateToHost(String hostName)
		throws ServerException;
	void resetTransferRateData()
		throws ServerException;
	long getFreeSpace()
		throws ServerException;
	String getCopyServerAddress(String targetHost)
		throws ServerException;
	String getMemoryStatus(boolean forceGC)
		throws ServerException;
	long getUsedMemory()
		throws ServerException;
	void setProperty(String key, String value)
		throws ServerException;
	String getProperty(String key)
		throws ServerException;
	String getFileSeparator()
		throws ServerException;
	void shutdown()
		throws ServerException;
}
