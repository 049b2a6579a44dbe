/*
 * Wraps a Channel reference in a mutable value field so it can be passed as an out or inout
 * argument, with type, read and write delegated to ChannelHelper.
 */
package csfs.remote;

/**
 *	Generated from IDL interface "Channel".
 */

public final class ChannelHolder
	implements org.omg.CORBA.portable.Streamable
{
	public Channel value;

	public ChannelHolder()
	{
	}
	public ChannelHolder(Channel initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ChannelHelper.type();
	}
	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = ChannelHelper.read(istream);
	}
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		ChannelHelper.write(ostream, value);
	}
}
