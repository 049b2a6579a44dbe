package csfs.remote;

/**
 *	Generated from IDL interface "Channel".
 */

public interface ChannelOperations
{
	/* operations  */
	boolean isOpen()
		throws ServerException, InvalidStateException;
	RemoteFile getFile()
		throws ServerException, InvalidStateException;
	void close()
		throws ServerException, InvalidStateException;
}
