/*
 * Holds a ReadChannel reference for out and inout parameters. _read takes it through
 * ReadChannelHelper.read, and _write sends it as a plain object reference.
 */
package csfs.remote;

final public class ReadChannelHolder
  implements org.omg.CORBA.portable.Streamable
{
  public ReadChannel value;

  public ReadChannelHolder ()
  {
  }

  public ReadChannelHolder (ReadChannel initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return csfs.remote.ReadChannelHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = csfs.remote.ReadChannelHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    csfs.remote.ReadChannelHelper.write (o, value);
  }

}
