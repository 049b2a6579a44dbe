/*
 * Converts generic CORBA references to ReadChannel. narrow returns the reference itself when it
 * already implements ReadChannel. Otherwise it asks the remote object through _is_a, wraps a
 * matching one in a _ReadChannelStub that shares its delegate, and throws BAD_PARAM for any other.
 * unchecked_narrow skips that check, read narrows references taken from a stream, and type()
 * creates a new interface TypeCode on each call.
 */
package csfs.remote;

final public class ReadChannelHelper
{
  public static void insert (org.omg.CORBA.Any a, ReadChannel that)
  {
    a.insert_Object (that);
  }

  public static ReadChannel extract (org.omg.CORBA.Any a)
  {
    return narrow (a.extract_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    return org.omg.CORBA.ORB.init ().create_interface_tc (id (), "ReadChannel");
  }

  public static String id ()
  {
    return "IDL:csfs/remote/ReadChannel:1.0";
  }

  public static ReadChannel read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ReadChannelStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ReadChannel value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static ReadChannel narrow (org.omg.CORBA.Object obj)
  {
    // A null reference narrows to null in both narrow methods rather than failing.
    if (obj == null)
      return null;
    if (obj instanceof ReadChannel)
      return (ReadChannel)obj;
    if (obj._is_a ("IDL:csfs/remote/ReadChannel:1.0"))
      {
        _ReadChannelStub stub = new _ReadChannelStub ();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
        return stub;
      }
    throw new org.omg.CORBA.BAD_PARAM ("Narrow failed");
  }

  public static ReadChannel unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof ReadChannel)
      return (ReadChannel)obj;
    _ReadChannelStub stub = new _ReadChannelStub ();
    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
    return stub;
  }

}
