/*
 * Encodes NotDirectoryException as its repository id followed by the path. read checks the id
 * before decoding the path and rebuilding the exception. insert and extract apply the same
 * encoding inside an Any typed with the exception type code, which is built on first use.
 */
package csfs.remote;

public final class NotDirectoryExceptionHelper
{
  private static String  _id = "IDL:csfs/remote/NotDirectoryException:1.0";

  public static void insert(org.omg.CORBA.Any a, NotDirectoryException that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static NotDirectoryException extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc ("IDL:csfs/remote/NotDirectoryException:1.0", "NotDirectoryException", new org.omg.CORBA.StructMember[]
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

  public static NotDirectoryException read(org.omg.CORBA.portable.InputStream istream)
  {
    NotDirectoryException value = null;
    String _id = istream.read_string();

    // The stream must hold exactly this exception's id, otherwise read fails with MARSHAL and the
    // path is not read.
    if (!_id.equals(id()))
      throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);

    String[] _name; 
    _name = PathHelper.read (istream);
    // The id just read becomes the reason, and therefore the Java message.
    value = new NotDirectoryException(_id, _name);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, NotDirectoryException value)
  {
    ostream.write_string(id());
    PathHelper.write (ostream, value.name);
  }

}
