/*
 * Streamable wrapper for passing a Metadata as an out or inout argument. _read, _write and _type
 * all delegate to MetadataHelper and work on the public value field.
 */
package csfs.remote;

public final class MetadataHolder
	implements org.omg.CORBA.portable.Streamable
{
  public Metadata value = null;

  public MetadataHolder ()
  {
  }

  public MetadataHolder (Metadata initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = MetadataHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    MetadataHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return MetadataHelper.type ();
  }

}
