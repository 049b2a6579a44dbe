/*
 * Reads and writes NotFileException on CORBA streams and in Any values. On the stream the
 * exception is its repository ID string followed by the name path, which PathHelper writes. read
 * checks the ID before reading the path, so read and write must keep the same order. The TypeCode
 * from type() describes the same single name member and is created only once.
 */
package csfs.remote;

final public class NotFileExceptionHelper
{
  /**
   * Built on the first type() call and shared by every later caller.
   */
  private static org.omg.CORBA.TypeCode _tc = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
      {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [1];
        org.omg.CORBA.TypeCode _tcOf_members0 = null;
        _tcOf_members0 = csfs.remote.PathHelper.type ();
        _members[0] = new org.omg.CORBA.StructMember (
                                                      "name",
                                                      _tcOf_members0,
                                                      null);
        _tc = orb.create_exception_tc (csfs.remote.NotFileExceptionHelper.id (), "NotFileException", _members);
      }
    return _tc;
  }

  public static void insert (org.omg.CORBA.Any a, csfs.remote.NotFileException that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static csfs.remote.NotFileException extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:csfs/remote/NotFileException:1.0";
  }

  public static csfs.remote.NotFileException read (org.omg.CORBA.portable.InputStream istream)
  {
    // read and check the repository ID
    String repositoryId = istream.read_string ();
    // For example, a stream that starts with "IDL:csfs/remote/NotEmptyException:1.0" fails here
    // with MARSHAL.
    if (!repositoryId.equals (id ()))
      throw new org.omg.CORBA.MARSHAL ("wrong id: " + repositoryId);
    String[] name = csfs.remote.PathHelper.read (istream);
    // The reason passed here always equals id(), since the check above passed.
    return new csfs.remote.NotFileException (repositoryId, name);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, csfs.remote.NotFileException value)
  {
    // write the repository ID
    ostream.write_string (id ());
    csfs.remote.PathHelper.write (ostream, value.name);
  }

}
