/*
 * Static helpers that put RemoteFile references into Any values and streams, take them back out,
 * and convert untyped object references into RemoteFile. narrow returns null for null, returns an
 * already typed object unchanged, and otherwise asks the object whether it supports the RemoteFile
 * id. If it does, narrow wraps the object's delegate in a stub; if not, it fails with BAD_PARAM.
 */
package csfs.remote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * <B>Description</B><BR><BR>
 * A remote file is a file system abstraction.
 */
public final class RemoteFileHelper
{
	// constructors
	public RemoteFileHelper()
	{
	}

	// methods
	public static void insert(Any any, RemoteFile s)
	{
		any.insert_Object(s);
	}

	public static RemoteFile extract( Any any )
	{
		return narrow(any.extract_Object());
	}

	public static TypeCode type()
	{
		// ORB.init() with no arguments gives the process-wide singleton ORB, used here only to
		// build the type code.
		return ORB.init().create_interface_tc("IDL:csfs/remote/RemoteFile:1.0",
			"RemoteFile");
	}

	public static String id()
	{
		return "IDL:csfs/remote/RemoteFile:1.0";
	}

	public static RemoteFile read(InputStream istream)
	{
		// Passing the stub class lets the stream build a _RemoteFileStub for the reference it
		// reads.
		return narrow(istream.read_Object(_RemoteFileStub.class));
	}

	public static void write(OutputStream ostream, RemoteFile value)
	{
		ostream.write_Object(value);
	}

	public static RemoteFile narrow(org.omg.CORBA.Object obj)
	{
		RemoteFile result = null;
		if (obj == null)
			return result;
		if (obj instanceof RemoteFile)
			return (RemoteFile)obj;
    
		if (obj._is_a("IDL:csfs/remote/RemoteFile:1.0"))
		{
			_RemoteFileStub stub = new _RemoteFileStub();
			stub._set_delegate(((ObjectImpl)obj)._get_delegate());
			result = stub;
		}
		else
		{
			throw new BAD_PARAM("Narrow failed");
		}

		return result;
	}

	public static RemoteFile unchecked_narrow(org.omg.CORBA.Object obj)
	{
		RemoteFile result = null;
		if (obj == null)
			return result;
    
		if (obj instanceof RemoteFile)
			return (RemoteFile)obj;
		// Unlike narrow, no _is_a check is made, so a reference of another type still becomes a
		// stub and fails only when called.
		_RemoteFileStub stub = new _RemoteFileStub();
		stub._set_delegate(((ObjectImpl)obj)._get_delegate());
		result = stub;

		return result;
	}

}
