/*
 * Holds a Path string array for out and inout parameters, reading and writing it through
 * PathHelper and reporting PathHelper's TypeCode.
 */
package csfs.remote;

final public class PathHolder
  implements org.omg.CORBA.portable.Streamable
{
  public String [] value;

  public PathHolder ()
  {
  }

  public PathHolder (String [] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return csfs.remote.PathHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = csfs.remote.PathHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    csfs.remote.PathHelper.write (o, value);
  }

}
