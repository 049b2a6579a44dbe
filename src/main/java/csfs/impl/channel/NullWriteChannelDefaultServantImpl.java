/*
 * A write channel that discards its data: write reports the requested size as written without
 * using the buffer, the channel always reads as open, close does nothing, and asking for its file
 * always fails.
 */
package csfs.impl.channel;

import csfs.remote.ClosedChannelException;
import csfs.remote.InvalidStateException;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;
import csfs.remote.WriteChannelPOA;

public class NullWriteChannelDefaultServantImpl extends WriteChannelPOA {
    public NullWriteChannelDefaultServantImpl () {
    }

    public int write (int size, byte[] buffer)
            throws InvalidStateException, ClosedChannelException, ServerException {
        return size;
    }

    public boolean isOpen() throws InvalidStateException,ServerException {
        return true;
    }

    public RemoteFile getFile() throws InvalidStateException,ServerException {
        throw new InvalidStateException();
    }

    public void close() throws InvalidStateException, ServerException { 
    }

}
