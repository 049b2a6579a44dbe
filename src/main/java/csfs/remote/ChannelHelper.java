/*
 * Converts Channel object references to and from CORBA Any values and marshalling streams, and
 * narrows generic CORBA objects to Channel. Both extract and read pass through narrow, so incoming
 * references come back as Channel instances, backed by a _ChannelStub when needed.
 */
package csfs.remote;

/**
 *	Generated from IDL interface "Channel".
 */

public final class ChannelHelper
{
	public static void insert (org.omg.CORBA.Any any, Channel s)
	{
		any.insert_Object(s);
	}
	public static Channel extract (org.omg.CORBA.Any any)
	{
		return narrow(any.extract_Object());
	}

	public static org.omg.CORBA.TypeCode type ()
	{
		// Builds a new interface TypeCode on every call; nothing is cached here.
		return org.omg.CORBA.ORB.init().create_interface_tc("IDL:csfs/remote/Channel:1.0", "Channel");
	}
	public static String id()
	{
		return "IDL:csfs/remote/Channel:1.0";
	}

	public static Channel read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_ChannelStub.class));
	}
	public static void write (org.omg.CORBA.portable.OutputStream ostream, Channel s)
	{
		ostream.write_Object(s);
	}
	public static Channel narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null) return null;
		if (obj instanceof Channel) return (Channel)obj;
		// A remote _is_a check against the repository id; a matching object gets a fresh
		// _ChannelStub that shares its delegate, so calls on the stub go through the same
		// delegate.
		if (obj._is_a(id())) {
			_ChannelStub stub;
			stub = new _ChannelStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		} 
		throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
	}
	/**
	 * Skips the _is_a check, so a reference of the wrong type is only detected when a call is made
	 * on the stub.
	 */
	public static Channel unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null) return null;
		if (obj instanceof Channel) return (Channel)obj;
		_ChannelStub stub;
		stub = new _ChannelStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

}
