/*
 * Holds a RemoteFile[] in value so a FileSequence can be passed as an out or inout argument, with
 * type, read and write delegated to FileSequenceHelper.
 */
package csfs.remote;

/**
 *	Generated from IDL definition of alias "FileSequence".
 */

public final class FileSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	public RemoteFile[] value;
	public FileSequenceHolder()
	{
	}
	public FileSequenceHolder(RemoteFile[] initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return FileSequenceHelper.type();
	}
	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FileSequenceHelper.read(istream);
	}
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FileSequenceHelper.write(ostream, value);
	}
}
