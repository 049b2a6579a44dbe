/*
 * Struct pairing a field name with a union value. field starts as the empty string and value as
 * null, so value must be set before MetadataHelper.write, which calls methods on it.
 */
package csfs.remote;

public final class Metadata
	implements org.omg.CORBA.portable.IDLEntity
{
    public String field = "";
    public MetadataValue value = null;

  public Metadata ()
  {
  } // ctor

  public Metadata (String _field, MetadataValue _value)
  {
    field = _field;
    value = _value;
  } // ctor

} // class Metadata
