/*
 * Wraps a FileServer reference in value so it can travel as an out or inout argument, with type,
 * read and write delegated to FileServerHelper.
 */
package csfs.remote;

/**
 *	Generated from IDL interface "FileServer".
 */

public final class FileServerHolder
	implements org.omg.CORBA.portable.Streamable
{
	public FileServer value;

	public FileServerHolder()
	{
	}
	public FileServerHolder(FileServer initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return FileServerHelper.type();
	}
	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FileServerHelper.read(istream);
	}
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FileServerHelper.write(ostream, value);
	}
}
