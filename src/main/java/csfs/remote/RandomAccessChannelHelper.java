/*
 * Converts between generic CORBA object references and RandomAccessChannel. narrow accepts a
 * reference that already implements the interface. It also accepts one whose remote object answers
 * _is_a for the repository ID, wrapping it in a _RandomAccessChannelStub that shares its delegate.
 * read applies narrow to references taken from a stream, and unchecked_narrow skips the remote
 * check. type() builds a fresh interface TypeCode on every call rather than caching one.
 */
package csfs.remote;

final public class RandomAccessChannelHelper
{
  public static void insert (org.omg.CORBA.Any a, RandomAccessChannel that)
  {
    a.insert_Object (that);
  }

  public static RandomAccessChannel extract (org.omg.CORBA.Any a)
  {
    return narrow (a.extract_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    return org.omg.CORBA.ORB.init ().create_interface_tc (id (), "RandomAccessChannel");
  }

  public static String id ()
  {
    return "IDL:csfs/remote/RandomAccessChannel:1.0";
  }

  public static RandomAccessChannel read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_RandomAccessChannelStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RandomAccessChannel value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static RandomAccessChannel narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof RandomAccessChannel)
      return (RandomAccessChannel)obj;
    if (obj._is_a ("IDL:csfs/remote/RandomAccessChannel:1.0"))
      {
        _RandomAccessChannelStub stub = new _RandomAccessChannelStub ();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
        return stub;
      }
    // Reached only when _is_a returns false for the RandomAccessChannel ID.
    throw new org.omg.CORBA.BAD_PARAM ("Narrow failed");
  }

  public static RandomAccessChannel unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof RandomAccessChannel)
      return (RandomAccessChannel)obj;
    // No _is_a call is made here, so any non-null reference, even of another interface, gets a
    // stub.
    _RandomAccessChannelStub stub = new _RandomAccessChannelStub ();
    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
    return stub;
  }

}
