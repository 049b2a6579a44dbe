/*
 * Streamable wrapper for passing a Metadata array as an out or inout argument. It reads, writes
 * and reports its type through MetadataSequenceHelper, and keeps the array in the public value
 * field, which is null until it is set or read.
 */
package csfs.remote;

public final class MetadataSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public Metadata value[] = null;

  public MetadataSequenceHolder ()
  {
  }

  public MetadataSequenceHolder (Metadata[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = MetadataSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    MetadataSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return MetadataSequenceHelper.type ();
  }

}
