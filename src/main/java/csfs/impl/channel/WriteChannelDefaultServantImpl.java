/*
 * Serves write channel requests as a default servant: the current request's object id selects an
 * OutputStream kept by the leasing file tracker, and each lookup renews its lease. A missing
 * stream makes write throw ClosedChannelException. close releases the stream through the tracker,
 * which closes it.
 */
package csfs.impl.channel;

import csfs.impl.filetracker.FileTracker;
import csfs.impl.filetracker.FileTrackerLeasing;
import csfs.impl.util.Util;
import csfs.remote.ClosedChannelException;
import csfs.remote.InvalidStateException;
import csfs.remote.RemoteFile;
import csfs.remote.RemoteFileHelper;
import csfs.remote.ServerException;
import csfs.remote.WriteChannelPOA;

import java.io.IOException;
import java.io.OutputStream;

import org.omg.CORBA.UserException;

public class WriteChannelDefaultServantImpl extends WriteChannelPOA {
	public WriteChannelDefaultServantImpl() { }

	public int write(int size, byte[] buffer) throws ClosedChannelException, InvalidStateException, ServerException {
		int response = 0;
		OutputStream outputStream = getOutputStream();

		if(outputStream != null) {

			try {
				// Writes at most buffer.length bytes and never a negative count, so size 10 with a
				// 4-byte buffer writes and returns 4. Flushing on each call pushes the data to the
				// underlying stream before the reply.
				int length = Math.max(0, Math.min(size, buffer.length));
				outputStream.write(buffer, 0, length);
				outputStream.flush();
				response = length;
			}

			catch(IOException exc) {
				exc.printStackTrace();
				throw new InvalidStateException("Unable to perform write operation: " + exc.getMessage(), getFile().getFullName());
			}

		}

		else {
			throw new ClosedChannelException(_this());
		}

		return response;
	}

	public void close() throws InvalidStateException {
		FileTracker tracker = FileTrackerLeasing.getInstance();
		tracker.removeFileDescriptor(getObjectId());
	}

	public RemoteFile getFile() throws InvalidStateException, ServerException {
		String channelID = getObjectId();
		// The file key is the id up to its last '_', so 'logs/x_7' gives 'logs/x'.
		String fileID = channelID.substring(0, channelID.lastIndexOf('_'));
		return createRemoteFile(fileID);
	}

	public boolean isOpen() throws InvalidStateException {
		return getOutputStream() != null;
	}

	private OutputStream getOutputStream() throws InvalidStateException {
		return (OutputStream) FileTrackerLeasing.getInstance().getFileDescriptor(getObjectId());
	}

	private String getObjectId() throws InvalidStateException {
		return new String(_object_id());
	}

	private RemoteFile createRemoteFile(String path) throws InvalidStateException, ServerException {
		org.omg.CORBA.Object o = null;
		
		try {
			o = _poa().the_parent().create_reference_with_id(path.getBytes(), RemoteFileHelper.type().id());
		}

		catch(UserException ex) {
			ex.printStackTrace();
			throw new InvalidStateException("Internal misconfiguration problem: " + ex.getMessage(), Util.stringToStringArray(path));
		}
		
		return RemoteFileHelper.narrow(o);
	}
}
