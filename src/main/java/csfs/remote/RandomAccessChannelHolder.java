/*
 * Carries a RandomAccessChannel reference for out and inout parameters. _read narrows an incoming
 * reference through RandomAccessChannelHelper.read, and _write sends value as a plain object
 * reference.
 */
package csfs.remote;

final public class RandomAccessChannelHolder
  implements org.omg.CORBA.portable.Streamable
{
  public RandomAccessChannel value;

  public RandomAccessChannelHolder ()
  {
  }

  public RandomAccessChannelHolder (RandomAccessChannel initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return csfs.remote.RandomAccessChannelHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = csfs.remote.RandomAccessChannelHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    csfs.remote.RandomAccessChannelHelper.write (o, value);
  }

}
