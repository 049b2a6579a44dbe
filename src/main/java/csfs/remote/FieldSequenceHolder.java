/*
 * Holds a String[] in value so a FieldSequence can be passed as an out or inout argument, with
 * type, read and write delegated to FieldSequenceHelper.
 */
package csfs.remote;

/**
 *	Generated from IDL definition of alias "FieldSequence".
 */

public final class FieldSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	public String[] value;
	public FieldSequenceHolder()
	{
	}
	public FieldSequenceHolder(String[] initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return FieldSequenceHelper.type();
	}
	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FieldSequenceHelper.read(istream);
	}
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FieldSequenceHelper.write(ostream, value);
	}
}
