package csfs.remote;

/**
 *	Generated from IDL interface "FileServer".
 */

public interface FileServer
	extends FileServerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface FileServer
