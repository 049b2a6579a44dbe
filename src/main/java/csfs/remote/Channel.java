package csfs.remote;

/**
 *	Generated from IDL interface "Channel".
 */

public interface Channel
	extends ChannelOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Channel
