/*
 * Marshals Metadata as the field string followed by the MetadataValue union, with read and write
 * mirroring each other. insert and extract reuse them through an Any. That Any is typed with a
 * struct type code built on first use from the string type and MetadataValueHelper's union type.
 */
package csfs.remote;

public final class MetadataHelper
{
  private static String  _id = "IDL:csfs/remote/Metadata:1.0";

  public static void insert(org.omg.CORBA.Any a, Metadata that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static Metadata extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (csfs.remote.MetadataHelper.id (), "Metadata", new org.omg.CORBA.StructMember[]
        {
          new org.omg.CORBA.StructMember ("field", org.omg.CORBA.ORB.init ().create_string_tc (0), null),
          new org.omg.CORBA.StructMember ("value", csfs.remote.MetadataValueHelper.type (), null)
        }
      );
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static Metadata read(org.omg.CORBA.portable.InputStream istream)
  {
    // A new struct is created for each read, and its fields are filled in the order they appear on
    // the stream.
    Metadata value = new Metadata();
    value.field = istream.read_string();
    value.value = csfs.remote.MetadataValueHelper.read (istream);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, Metadata value)
  {
    ostream.write_string(value.field);
    csfs.remote.MetadataValueHelper.write (ostream, value.value);
  }

}
