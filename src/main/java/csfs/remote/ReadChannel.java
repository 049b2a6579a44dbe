/*
 * The client-side type of a readable channel, adding skip and read to Channel.
 */
package csfs.remote;

public interface ReadChannel extends ReadChannelOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity, Channel 
{
} // interface ReadChannel
