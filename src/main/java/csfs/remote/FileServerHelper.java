/*
 * Converts FileServer references to and from CORBA Any values and marshalling streams, and narrows
 * generic CORBA objects to FileServer. Both extract and read go through narrow, so callers receive
 * a FileServer, backed by a _FileServerStub when the object is not one already.
 */
package csfs.remote;

/**
 *	Generated from IDL interface "FileServer".
 */

public final class FileServerHelper
{
	public static void insert (org.omg.CORBA.Any any, FileServer s)
	{
		any.insert_Object(s);
	}
	public static FileServer extract (org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		// A fresh interface TypeCode is built on each call.
		return org.omg.CORBA.ORB.init().create_interface_tc("IDL:csfs/remote/FileServer:1.0", "FileServer");
	}
	public static String id()
	{
		return "IDL:csfs/remote/FileServer:1.0";
	}

	public static FileServer read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_FileServerStub.class));
	}
	public static void write (org.omg.CORBA.portable.OutputStream ostream, FileServer s)
	{
		ostream.write_Object(s);
	}
	public static FileServer narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null) return null;
		if (obj instanceof FileServer) return (FileServer)obj;
		// The remote _is_a check decides; a match gets a new _FileServerStub sharing the original
		// delegate, and a mismatch throws BAD_PARAM.
		if (obj._is_a(id())) {
			_FileServerStub stub;
			stub = new _FileServerStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		} 
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}
	/**
	 * Wraps any non-null object in a stub without asking _is_a, so a type mismatch only appears
	 * when a call is made.
	 */
	public static FileServer unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null) return null;
		if (obj instanceof FileServer) return (FileServer)obj;
		_FileServerStub stub;
		stub = new _FileServerStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
