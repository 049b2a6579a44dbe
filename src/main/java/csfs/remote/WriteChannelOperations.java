/*
 * Declares the positioned byte write that write-channel servants and stubs add to the shared
 * Channel operations.
 */
package csfs.remote;

public interface WriteChannelOperations
	extends csfs.remote.ChannelOperations
{

    public int write( int position, byte [] bytes ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException, 
csfs.remote.ClosedChannelException 

;

  } // interface WriteChannelOperations
