/*
 * Adds seek to the combined read and write channel operations.
 */
package csfs.remote;

public interface RandomAccessChannelOperations extends ReadChannelOperations, WriteChannelOperations 
{
  void seek (long position) throws ServerException, InvalidStateException, ClosedChannelException;
} // interface RandomAccessChannelOperations
