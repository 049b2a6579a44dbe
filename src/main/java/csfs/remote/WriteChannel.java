/*
 * Combines the write-channel operations with CORBA object identity and the shared Channel
 * interface.
 */
package csfs.remote;

public interface WriteChannel
	extends csfs.remote.WriteChannelOperations,
               org.omg.CORBA.Object, 
        org.omg.CORBA.portable.IDLEntity,
csfs.remote.Channel 
{
} // interface WriteChannel
