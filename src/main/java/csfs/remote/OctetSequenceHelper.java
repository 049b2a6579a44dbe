/*
 * Marshals byte arrays as an unbounded octet sequence: a long element count followed by the raw
 * bytes, with read mirroring write. insert and extract wrap the same pair around an Any after
 * setting its TypeCode. type() builds that TypeCode as an alias named OctetSequence over an
 * unbounded sequence and caches it in _tc.
 */
package csfs.remote;

final public class OctetSequenceHelper
{
  private static org.omg.CORBA.TypeCode _tc = null;
  public static void insert (org.omg.CORBA.Any a, byte [] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static byte [] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
      _tc = org.omg.CORBA.ORB.init ().create_alias_tc (csfs.remote.OctetSequenceHelper.id (), "OctetSequence", org.omg.CORBA.ORB.init ().create_sequence_tc (0, org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.from_int (10))));
    return _tc;
  }

  public static String id ()
  {
    return "IDL:csfs/remote/OctetSequence:1.0";
  }

  public static byte [] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte value[] = null;
    int _len0 = istream.read_long ();

    try
      {
        int n = istream.available ();
        // Rejects a negative count, or one larger than available() reports, before the array is
        // allocated. For example, a count of 5000 with 100 bytes left throws MARSHAL. If
        // available() throws IOException, the check is skipped.
        if (_len0 < 0 || _len0 > n)
          throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + n + " available and trying to assign " + _len0);
      }
    catch (java.io.IOException _exIgnore)
      {
      }
    value = new byte [_len0];
    istream.read_octet_array (value, 0, value.length);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte [] value)
  {
    ostream.write_long (value.length);
    ostream.write_octet_array (value, 0, value.length);
  }

}
