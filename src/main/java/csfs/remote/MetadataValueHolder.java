/*
 * Streamable wrapper for passing a MetadataValue as an out or inout argument. _read replaces value
 * with a newly decoded union, while _write and _type delegate to MetadataValueHelper.
 */
package csfs.remote;

public final class MetadataValueHolder
	implements org.omg.CORBA.portable.Streamable
{
  public MetadataValue value = null;

  public MetadataValueHolder ()
  {
  }

  public MetadataValueHolder (MetadataValue initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = MetadataValueHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    MetadataValueHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return MetadataValueHelper.type ();
  }

}
