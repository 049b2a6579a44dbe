/*
 * Marshals a Path, an array of strings, as a long count followed by each string in order, with
 * read mirroring write. type() caches an alias TypeCode named Path over an unbounded sequence of
 * unbounded strings. The exception helpers use that TypeCode and these methods for their name
 * member.
 */
package csfs.remote;

final public class PathHelper
{
  private static org.omg.CORBA.TypeCode _tc = null;
  public static void insert (org.omg.CORBA.Any a, String [] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static String [] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
      _tc = org.omg.CORBA.ORB.init ().create_alias_tc (csfs.remote.PathHelper.id (), "Path", org.omg.CORBA.ORB.init ().create_sequence_tc (0, org.omg.CORBA.ORB.init ().create_string_tc (0)));
    return _tc;
  }

  public static String id ()
  {
    return "IDL:csfs/remote/Path:1.0";
  }

  public static String [] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    int _len0 = istream.read_long ();

    try
      {
        int n = istream.available ();
        // The check runs only when available() reports more than zero bytes. For example, a count
        // of 10 with 4 bytes available throws MARSHAL.
        if (n > 0 && _len0 > n)
          throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + n + " available and trying to assign " + _len0);
      }
    catch (java.io.IOException _exIgnore)
      {
      }
    value = new String [_len0];
    for (int _o1 = 0; _o1 < value.length; ++_o1)
      value[_o1] = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String [] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      ostream.write_string (value[_i0]);
  }

}
