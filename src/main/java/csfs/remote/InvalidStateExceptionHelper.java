/*
 * Marshals InvalidStateException as the repository id, then message, then the path. read checks
 * the id and reads the members back in the same order. insert and extract wrap the same encoding
 * in an Any with a cached exception type code.
 */
package csfs.remote;

public final class InvalidStateExceptionHelper
{
  private static String  _id = "IDL:csfs/remote/InvalidStateException:1.0";

  public static void insert(org.omg.CORBA.Any a, InvalidStateException that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static InvalidStateException extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc ("IDL:csfs/remote/InvalidStateException:1.0", "InvalidStateException", new org.omg.CORBA.StructMember[]
        {
          new org.omg.CORBA.StructMember ("message", org.omg.CORBA.ORB.init ().create_string_tc (0), null),
          new org.omg.CORBA.StructMember ("name", PathHelper.type (), null)
        }
      );
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static InvalidStateException read(org.omg.CORBA.portable.InputStream istream)
  {
    InvalidStateException value = null;
    String _id = istream.read_string();

    // An id belonging to another exception fails with MARSHAL before message or path is read.
    if (!_id.equals(id()))
      throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);

    String _message;
    _message = istream.read_string();
    String[] _name; 
    _name = PathHelper.read (istream);
    value = new InvalidStateException(_id, _message, _name);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidStateException value)
  {
    ostream.write_string(id());
    // message is written before the path, and read depends on that exact order.
    ostream.write_string(value.message);
    PathHelper.write (ostream, value.name);
  }

}
