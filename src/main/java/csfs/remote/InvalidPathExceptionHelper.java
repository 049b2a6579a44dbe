/*
 * Marshals InvalidPathException. write puts the repository id and then the name path on the
 * stream, and read expects them in that order before rebuilding the exception. insert and extract
 * do the same through an Any tagged with the exception type code.
 */
package csfs.remote;

public final class InvalidPathExceptionHelper
{
  private static String  _id = "IDL:csfs/remote/InvalidPathException:1.0";

  public static void insert(org.omg.CORBA.Any a, InvalidPathException that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static InvalidPathException extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      // Built on the first call and cached afterwards. Its one member uses the path type from
      // PathHelper.
      __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc ("IDL:csfs/remote/InvalidPathException:1.0", "InvalidPathException", new org.omg.CORBA.StructMember[]
        {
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

  public static InvalidPathException read(org.omg.CORBA.portable.InputStream istream)
  {
    InvalidPathException value = null;
    String _id = istream.read_string();

    // A stream holding a different exception's id is rejected with MARSHAL before any member is
    // read.
    if (!_id.equals(id()))
      throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);

    String[] _name; 
    _name = PathHelper.read (istream);
    // The id just read becomes the reason, and therefore the Java message.
    value = new InvalidPathException(_id, _name);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidPathException value)
  {
    ostream.write_string(id());
    PathHelper.write (ostream, value.name);
  }

}
