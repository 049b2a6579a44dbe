/*
 * Converts WriteChannel object references to and from Any values and CORBA streams, and narrows
 * generic CORBA objects to the WriteChannel type. When an object is not already a WriteChannel,
 * narrowing wraps it in a new _WriteChannelStub that shares the original object's delegate.
 */
package csfs.remote;

final public class WriteChannelHelper
{
	public static void insert(org.omg.CORBA.Any any, csfs.remote.WriteChannel val)  
  {
		any.insert_Object(val);
	}

	public static csfs.remote.WriteChannel extract(org.omg.CORBA.Any any)  
  {
		return narrow(any.extract_Object());
	}

	public static org.omg.CORBA.TypeCode type()  
  {
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
		// Creates a new interface TypeCode on every call rather than caching one.
		return orb.create_interface_tc(id(), "WriteChannel");
	}

	public static String id()
	{
		return "IDL:csfs/remote/WriteChannel:1.0";
	}

	public static csfs.remote.WriteChannel read(org.omg.CORBA.portable.InputStream in)
	{
		return narrow(in.read_Object(_WriteChannelStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, csfs.remote.WriteChannel val)
	{
		out.write_Object(val);
	}

	public static csfs.remote.WriteChannel narrow(org.omg.CORBA.Object obj)  
  {
		// A null reference narrows to null, and an object that already implements WriteChannel is
		// returned as it is, without a new stub.
		if (obj == null)
			return null;
		else if (obj instanceof csfs.remote.WriteChannel)
			return (csfs.remote.WriteChannel) obj;

        // Asks the object whether it supports the WriteChannel repository id and throws BAD_PARAM
        // if it does not, so a stub is only built for a matching type.
        if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM("Narrow failed");

        csfs.remote._WriteChannelStub result = new csfs.remote._WriteChannelStub();
		result._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
		return result;
	}

	/**
	 * Skips the _is_a check, so a wrong-typed object is only found out when an operation on the
	 * stub is invoked.
	 */
	public static csfs.remote.WriteChannel unchecked_narrow(org.omg.CORBA.Object obj)  
  {
		if (obj == null)
			return null;
		else if (obj instanceof csfs.remote.WriteChannel)
			return (csfs.remote.WriteChannel) obj;

        csfs.remote._WriteChannelStub result = new csfs.remote._WriteChannelStub();
        result._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
		return result;
	}

}
