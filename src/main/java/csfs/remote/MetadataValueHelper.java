/*
 * Marshals the MetadataValue union. write sends the discriminator as a short, then only the active
 * member: a string for 1, or a length-prefixed byte array for 2. read reverses this and keeps
 * unknown discriminators as an empty default branch. Byte arrays are read through readOctets,
 * which grows its buffer as data arrives. type builds and caches the union type code, and insert
 * and extract use the same encoding inside an Any.
 */
package csfs.remote;

import java.io.IOException;

public final class MetadataValueHelper
{

	/**
	 * Union type code, built on the first call to type() and reused after that.
	 */
	private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any a, MetadataValue that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static MetadataValue extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  public static String id()
  {
    return "IDL:csfs/remote/MetadataValue:1.0";
  }

  public static MetadataValue read(org.omg.CORBA.portable.InputStream istream)
  {
    MetadataValue value = new MetadataValue();
    short __discriminator = istream.read_short();
    // The discriminator decides what follows. 1 reads one string, and 2 reads a length and then
    // that many bytes. Any other value, such as 5, reads nothing more and yields a value whose
    // discriminator is 5.
    switch (__discriminator)
    {
    case (short)1:
      String _theString;
      _theString = istream.read_string();
      value.theString(_theString);
      break;
    case (short)2:
      byte[] _theOctetSequence;
      {
        int _arg0 = istream.read_long();
        // A negative length read from the stream is rejected before any buffer is allocated.
        if (_arg0 < 0)
          throw new org.omg.CORBA.MARSHAL("Sequence length negative: " + _arg0);
        try {
          // A length larger than the bytes reported available fails early with MARSHAL. If
          // available() reports 0 or throws IOException, the length is passed on unchecked.
          int available = istream.available();
          if (available > 0 && _arg0 > available)
            throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + available + " available and trying to assign " + _arg0);
        } catch (IOException e) {
          // availability unknown, length is not checked
        }
        _theOctetSequence = readOctets(istream, _arg0);
      }
      value.theOctetSequence(_theOctetSequence);
      break;
    default:
      value.__default(__discriminator);
    }
    return value;
  }

  /**
   * Reads exactly length bytes and returns an array of exactly that size. The buffer starts at no
   * more than 8192 bytes and doubles each time it fills, capped at length, so memory grows with
   * the bytes read rather than with the declared length. For 20000: read 8192, grow to 16384 and
   * read 8192, then grow to 20000 and read 3616. A length of 0 returns an empty array.
   */
  private static byte[] readOctets(org.omg.CORBA.portable.InputStream istream, int length)
  {
    byte[] buffer = new byte[Math.min(length, 8192)];
    int count = 0;
    while (count < length) {
      // The buffer grows only once every slot so far is filled. The long arithmetic keeps the
      // doubling from overflowing int before the cap is applied.
      if (count == buffer.length)
        buffer = java.util.Arrays.copyOf(buffer, (int)Math.min((long)length, 2L * buffer.length));
      // Each chunk stops at whichever comes first, the declared length or the end of the current
      // buffer.
      int chunk = Math.min(length - count, buffer.length - count);
      istream.read_octet_array(buffer, count, chunk);
      count += chunk;
    }
    return buffer;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, MetadataValue value)
  {
    // The discriminator is written first because read uses it to choose the branch.
    ostream.write_short(value.discriminator());
    switch (value.discriminator())
    {
    case (short)1:
      ostream.write_string(value.theString());
      break;
    case (short)2:
      {
        // The length prefix is the array length, which tells read how many bytes follow.
        int _arg0 = value.theOctetSequence().length;
        ostream.write_long(_arg0);
      }
      ostream.write_octet_array(value.theOctetSequence(), 0, value.theOctetSequence().length);
      break;
    // Discriminators other than 1 and 2 carry no body, matching the default branch in read.
    default:
    }
  }

   public static org.omg.CORBA.TypeCode type() { 
      if (_type == null) {
         // Member labels 1 and 2 match the discriminator values used by read and write.
         org.omg.CORBA.UnionMember[] members = new org.omg.CORBA.UnionMember[2];          
         org.omg.CORBA.Any member_am;
         member_am = org.omg.CORBA.ORB.init().create_any();
         member_am.insert_short((short)1);
         members[0] = new org.omg.CORBA.UnionMember("theString", member_am , org.omg.CORBA.ORB.init().create_string_tc(0), null);
         member_am = org.omg.CORBA.ORB.init().create_any();
         member_am.insert_short((short)2);
         members[1] = new org.omg.CORBA.UnionMember("theOctetSequence", member_am , org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(10))), null);
         _type = org.omg.CORBA.ORB.init().create_union_tc(csfs.remote.MetadataValueHelper.id(), "MetadataValue", org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(org.omg.CORBA.TCKind._tk_short)), members);
      }
      return _type;
   }

}
