/*
 * The client-side type of a channel that can read, write and seek.
 */
package csfs.remote;

public interface RandomAccessChannel extends RandomAccessChannelOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity, ReadChannel, WriteChannel 
{
} // interface RandomAccessChannel
