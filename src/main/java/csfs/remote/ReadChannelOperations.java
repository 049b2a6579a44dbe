/*
 * Reading operations added to ChannelOperations. read returns an int and passes its data through a
 * holder, so the implementation can replace the byte array the caller sees.
 */
package csfs.remote;

public interface ReadChannelOperations extends ChannelOperations 
{
  long skip (long bytes) throws ServerException, InvalidStateException, ClosedChannelException;

  int read (int length, OctetSequenceHolder data) throws ServerException, InvalidStateException, ClosedChannelException;
} // interface ReadChannelOperations
