/*
 * Streamable wrapper for a RemoteFile parameter passed in or out by reference; it hands reading,
 * writing and type lookup to RemoteFileHelper.
 */
package csfs.remote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * <B>Description</B><BR><BR>
 * A remote file is a file system abstraction.
 */
public final class RemoteFileHolder implements Streamable
{
	// instance variables
	public RemoteFile value;

	// constructors
	public RemoteFileHolder()
	{
	}

	public RemoteFileHolder(RemoteFile initial)
	{
		value = initial;
	}

	// methods
	public TypeCode _type()
	{
		return RemoteFileHelper.type();
	}

	public void _read(InputStream istream)
	{
		// Overwrites any earlier value with the reference read from the stream.
		value = RemoteFileHelper.read(istream);
	}

	public void _write(OutputStream ostream)
	{
		RemoteFileHelper.write(ostream, value);
	}

}
