/*
 * Serves sequential read channel requests as a default servant: the current request's object id
 * selects an InputStream held by the leasing file tracker, and each lookup renews that channel's
 * lease. A missing stream, after close or after the lease expired, makes read and skip throw
 * ClosedChannelException and makes isOpen return false. close hands the id back to the tracker,
 * which closes the stream. getFile derives the file key from the id and returns a RemoteFile
 * reference made by the parent POA.
 */
package csfs.impl.channel;

import csfs.impl.filetracker.FileTracker;
import csfs.impl.filetracker.FileTrackerLeasing;
import csfs.impl.util.Util;
import csfs.remote.ClosedChannelException;
import csfs.remote.InvalidStateException;
import csfs.remote.OctetSequenceHolder;
import csfs.remote.ReadChannelPOA;
import csfs.remote.RemoteFile;
import csfs.remote.RemoteFileHelper;
import csfs.remote.ServerException;

import java.io.IOException;
import java.io.InputStream;

import org.omg.CORBA.UserException;

public class ReadChannelDefaultServantImpl extends ReadChannelPOA {
	public ReadChannelDefaultServantImpl() { }

	public int read(int size, OctetSequenceHolder buffer) throws ClosedChannelException, InvalidStateException, ServerException {
		int responseLength = 0;
		InputStream inputStream = getInputStream();

		if(inputStream != null) {

			try {
		        // The count is capped by available(), which is an estimate, so a call may return
		        // fewer than size bytes, or zero, before end of stream. For example, size 4096
		        // with 1000 bytes available reads 1000.
		        responseLength = Math.max(0, Math.min(size, inputStream.available()));
		        byte response[] = new byte[responseLength];
		        int read = 0;
		        int bytesRead = 0;
		        
		        // If the stream ends early, the loop stops on -1 and the count check below reports
		        // the shortfall.
		        while(read < responseLength && bytesRead != -1) {
		            bytesRead = inputStream.read(response, read, responseLength - read);
		            
		            if(bytesRead != -1) {
		            	read += bytesRead;
		            }
		        }
		        
		        if(read == responseLength) {
					buffer.value = response;
		            return responseLength;
		        }
		        
				else {
					throw new InvalidStateException("Could NOT read expected " + responseLength + " bytes", getFile().getFullName());
				}
			}

			catch(IOException exc) {
				exc.printStackTrace();
				throw new InvalidStateException("Unable to perform read operation: " + exc.getMessage(), getFile().getFullName());
			}
		}
		
		else {
			throw new ClosedChannelException(_this());
		}
	}

	public long skip(long num) throws ClosedChannelException, InvalidStateException, ServerException {
		long response = 0;
		InputStream inputStream = getInputStream();

		if(inputStream != null) {

			try {
				// Negative counts become 0, so skip only moves forward. The stream's own skip may
				// move fewer bytes, and that count is returned.
				num = Math.max(0, num);
		        response = inputStream.skip(num);
			}

			catch(IOException exc) {
				exc.printStackTrace();
				throw new InvalidStateException("Unable to perform skip operation: " + exc.getMessage(), getFile().getFullName());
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
		String fileID = channelID.substring(0, channelID.lastIndexOf('_'));
		return createRemoteFile(fileID);
	}

	public boolean isOpen() throws InvalidStateException {
		return getInputStream() != null;
	}

	private InputStream getInputStream() throws InvalidStateException {
		return (InputStream) FileTrackerLeasing.getInstance().getFileDescriptor(getObjectId());
	}

	private String getObjectId() throws InvalidStateException {
		return new String(_object_id());
	}

	private RemoteFile createRemoteFile(String path) throws InvalidStateException, ServerException {
		org.omg.CORBA.Object o = null;
		
		try {
			// The path bytes become the object id and the RemoteFile repository id gives its type,
			// so no servant is activated here.
			o = _poa().the_parent().create_reference_with_id(path.getBytes(), RemoteFileHelper.type().id());
		}

		catch(UserException ex) {
			ex.printStackTrace();
			throw new InvalidStateException("Internal misconfiguration problem: " + ex.getMessage(), Util.stringToStringArray(path));
		}
		
		return RemoteFileHelper.narrow(o);
	}
}
