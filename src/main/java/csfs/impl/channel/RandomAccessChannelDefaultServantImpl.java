/*
 * Serves random-access channel requests as a default servant, picking the RandomAccessFile held by
 * the leasing file tracker for the current request's object id. Each lookup renews that channel's
 * lease. A missing descriptor, after close or lease expiry, makes seek, skip, read and write throw
 * ClosedChannelException and makes isOpen false. IO failures become InvalidStateException carrying
 * the file's full name, which getFile gets by cutting the channel suffix from the object id and
 * building a RemoteFile reference in the parent POA.
 */
package csfs.impl.channel;

import csfs.impl.filetracker.FileTracker;
import csfs.impl.filetracker.FileTrackerLeasing;
import csfs.impl.util.Util;
import csfs.remote.ClosedChannelException;
import csfs.remote.InvalidStateException;
import csfs.remote.OctetSequenceHolder;
import csfs.remote.RandomAccessChannelPOA;
import csfs.remote.RemoteFile;
import csfs.remote.RemoteFileHelper;
import csfs.remote.ServerException;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.omg.CORBA.UserException;

public class RandomAccessChannelDefaultServantImpl extends RandomAccessChannelPOA {
	public RandomAccessChannelDefaultServantImpl() {}

	public void seek(long num) throws ClosedChannelException, InvalidStateException, ServerException {
		RandomAccessFile raf = getRandomAccessFile();
		
		if(raf != null) {

			try {
				// Negative offsets are clamped to 0. RandomAccessFile accepts offsets past the
				// end, and the file length only changes on a later write.
				raf.seek(Math.max(0, num));
			}

			catch(IOException exc) {
				exc.printStackTrace();
				throw new InvalidStateException("Unable to perform seek operation: " + exc.getMessage(), getFile().getFullName());
			}
		}

		else {
			throw new ClosedChannelException(this._this());
		}
	}

	public long skip(long num) throws ClosedChannelException, InvalidStateException, ServerException {
		long seek = -1;
		RandomAccessFile raf = getRandomAccessFile();
		
		if(raf != null) {
			
			try {
		        long pointer = raf.getFilePointer();
		        
		        // The target is clamped to [0, length], and the value returned is the distance
		        // actually moved. With pointer 10 and length 50: num -20 moves to 0 and returns
		        // -10, num 100 moves to 50 and returns 40, and num 5 moves to 15 and returns 5.
		        if(num < 0 - pointer)
		            seek = 0;
		        
		        if(num + pointer > raf.length())
		            seek = raf.length();
		        
		        if(seek == -1)
		            seek = pointer + num;
		        
		        raf.seek(seek);
		        seek -= pointer;
			}

			catch(IOException exc) {
				exc.printStackTrace();
				throw new InvalidStateException("Unable to perform skip operation: " + exc.getMessage(), getFile().getFullName());
			}
		}

		else {
			throw new ClosedChannelException(this._this());
		}
		
		return seek;
	}

	public int read(int size, OctetSequenceHolder buffer) throws ClosedChannelException, InvalidStateException, ServerException {
		int responseLength = 0;
		RandomAccessFile raf = getRandomAccessFile();

		if(raf != null) {
		
			try {
		        // Reads at most the bytes left before end of file, and never fewer than 0: size
		        // 100 at pointer 30 of a 50-byte file gives 20. The loop repeats because one read
		        // call may return fewer bytes than asked.
		        responseLength = (int) Math.max(0, Math.min(size, raf.length() - raf.getFilePointer()));
		        byte response[] = new byte[responseLength];
		        int read = 0;
		        int bytesRead = 0;
		        
		        while(read < responseLength && bytesRead != -1) {
		            bytesRead = raf.read(response, read, responseLength - read);
		            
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
			throw new ClosedChannelException(this._this());
		}
	}
    
	public int write(int size, byte[] buffer) throws ClosedChannelException, InvalidStateException, ServerException {
		int response = 0;
		RandomAccessFile raf = getRandomAccessFile();
		
		if(raf != null) {

			try {
				// Writes at the current file pointer and advances it. The count is clamped to the
				// buffer length and to 0, so size 10 with a 4-byte buffer writes and returns 4. No
				// flush is made here.
				int length = Math.max(0, Math.min(size, buffer.length));
				raf.write(buffer, 0,  length); 
				response = length;
			}

			catch(IOException ex) {
				ex.printStackTrace();
				throw new InvalidStateException("Unable to perform write operation: " + ex.getMessage(), getFile().getFullName());
			}
		}

		else {
			throw new ClosedChannelException(this._this());
		}
		
		return response;
	}

    
	public boolean isOpen() throws InvalidStateException, ServerException {
		return getRandomAccessFile() != null;
	}

	public RemoteFile getFile() throws InvalidStateException, ServerException {
		String channelID = getObjectId();
		// Channel ids are the file key, '_' and a suffix, so 'a/b.txt_2' yields 'a/b.txt'. An id
		// without '_' makes substring throw.
		String fileID = channelID.substring(0, channelID.lastIndexOf('_'));
		return createRemoteFile(fileID);
	}
	
	public void close() throws InvalidStateException, ServerException {
		FileTracker tracker = FileTrackerLeasing.getInstance();
		tracker.removeFileDescriptor(getObjectId());
	}
	
	private RandomAccessFile getRandomAccessFile() throws InvalidStateException, ServerException {
		return (RandomAccessFile) FileTrackerLeasing.getInstance().getFileDescriptor(getObjectId());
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
