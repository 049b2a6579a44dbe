/*
 * A mutable wrapper for a byte array, so it can be passed as an out or inout argument. _read
 * replaces value and _write sends it, both through OctetSequenceHelper.
 */
package csfs.remote;

final public class OctetSequenceHolder
  implements org.omg.CORBA.portable.Streamable
{
  public byte [] value;

  public OctetSequenceHolder ()
  {
  }

  public OctetSequenceHolder (byte [] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return csfs.remote.OctetSequenceHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = csfs.remote.OctetSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    csfs.remote.OctetSequenceHelper.write (o, value);
  }

}
