/*
 * Marshals ClosedChannelException. On the wire it is the repository id string followed by the
 * Channel reference, and Any insertion and extraction go through the same write and read.
 */
package csfs.remote;

/**
 * Generated from IDL exception "ClosedChannelException".
 */

public final class ClosedChannelExceptionHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	/**
	 * The TypeCode is built on first use and then reused from _type.
	 */
	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			_type = org.omg.CORBA.ORB.init().create_exception_tc(id(),
					"ClosedChannelException",
					new org.omg.CORBA.StructMember[]{
					new org.omg.CORBA.StructMember("ch",
					org.omg.CORBA.ORB.init().create_interface_tc("IDL:csfs/remote/Channel:1.0",
					"Channel"),
					null)});

		} ;
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, ClosedChannelException s) {
		any.type(type());
		write(any.create_output_stream(), s);

	}

	public static ClosedChannelException extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());

	}

	public static String id() {
		return "IDL:csfs/remote/ClosedChannelException:1.0";

	}

	public static ClosedChannelException read(org.omg.CORBA.portable.InputStream istream) {
		String _id = istream.read_string();
		// Any other string means the stream holds a different exception, so reading stops with
		// MARSHAL before the Channel field is touched.
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);
		}
		Channel chTemp;
		chTemp = ChannelHelper.read(istream);
		return new ClosedChannelException(_id, chTemp);
	}

	/**
	 * Writes the id first and then the reference, the order read expects.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, ClosedChannelException val) {
		ostream.write_string(id());

		ChannelHelper.write(ostream, val.ch);

	}
}
