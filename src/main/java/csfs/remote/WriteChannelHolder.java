/*
 * Holds a WriteChannel reference for parameters passed by reference, and reads and writes it
 * through WriteChannelHelper; value stays null with the no-argument constructor.
 */
package csfs.remote;

final public class WriteChannelHolder
	implements org.omg.CORBA.portable.Streamable
{
	public csfs.remote.WriteChannel value;

	public WriteChannelHolder()
	{
	}

	public WriteChannelHolder(csfs.remote.WriteChannel initial)
	{
		value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return WriteChannelHelper.type();
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = WriteChannelHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		WriteChannelHelper.write(out, value);
	}
}
