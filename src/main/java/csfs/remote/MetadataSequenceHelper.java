/*
 * Marshals Metadata arrays as a 32-bit element count followed by each struct in order. type builds
 * an alias type code named MetadataSequence over an unbounded sequence of the Metadata struct.
 * read checks the count before reading elements, and insert and extract use the same encoding
 * through an Any.
 */
package csfs.remote;

import java.io.IOException;

public final class MetadataSequenceHelper
{
  public static void insert (org.omg.CORBA.Any a, Metadata[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static Metadata[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (MetadataSequenceHelper.id (), "MetadataSequence", org.omg.CORBA.ORB.init ().create_sequence_tc (0, csfs.remote.MetadataHelper.type ()));
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:csfs/remote/MetadataSequence:1.0";
  }

  public static Metadata[] read (org.omg.CORBA.portable.InputStream istream)
  {
    Metadata value[] = null;
    // The count comes from the stream itself and is checked before any elements are read.
    int _len0 = istream.read_long ();
    if (_len0 < 0)
      throw new org.omg.CORBA.MARSHAL ("Sequence length negative: " + _len0);
    try {
      // Compares the element count with the bytes the stream reports as remaining. For example, a
      // count of 1000 with 40 bytes available fails with MARSHAL. When available() returns 0 or
      // throws IOException, no bound is applied.
      int available = istream.available ();
      if (available > 0 && _len0 > available)
        throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + available + " available and trying to assign " + _len0);
    } catch (IOException e) {
      // availability unknown, length is not checked
    }
    // Elements are appended as they are decoded, so memory follows what has actually been read.
    // The list is then copied into an array of exactly that size. A count of 0 gives an empty
    // array, not null.
    java.util.ArrayList<Metadata> _list = new java.util.ArrayList<Metadata> ();
    for (int _o1 = 0;_o1 < _len0; ++_o1)
      _list.add (csfs.remote.MetadataHelper.read (istream));
    value = _list.toArray (new Metadata[_list.size ()]);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Metadata[] value)
  {
    // The count goes first so that read knows how many structs follow.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      csfs.remote.MetadataHelper.write (ostream, value[_i0]);
  }

}
