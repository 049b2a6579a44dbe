/*
 * Converts ServerException to and from CORBA streams and Any values, and builds its TypeCode as an
 * exception type with one string member, message. On the wire the repository id comes first,
 * followed by the message.
 */
package csfs.remote;

final public class ServerExceptionHelper
{
	private static org.omg.CORBA.TypeCode _type = null;

	public static org.omg.CORBA.TypeCode type()
	{
		// Builds the TypeCode on first use and keeps it in _type, so later calls return the same
		// object; create_string_tc(0) makes the message member an unbounded string.
		if (_type == null)
		{
			org.omg.CORBA.StructMember[] _members = null;
			int _memberCount = 1;
			_members = new org.omg.CORBA.StructMember[_memberCount];

			_members[0] = new org.omg.CORBA.StructMember("message",
				org.omg.CORBA.ORB.init().create_string_tc(0),
				null);

			_type = org.omg.CORBA.ORB.init().create_exception_tc(ServerExceptionHelper.id(), "ServerException", _members);
		}
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, csfs.remote.ServerException val)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, val);
	}

	public static csfs.remote.ServerException extract(org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}

	public static String id()
	{
		return "IDL:csfs/remote/ServerException:1.0";
	}

	public static csfs.remote.ServerException read(org.omg.CORBA.portable.InputStream in)
	{
		// The stream begins with the repository id, so anything other than the ServerException id
		// is refused with MARSHAL before the message is read.
		String _id = in.read_string();
		if (!_id.equals(id()))
			throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);

		csfs.remote.ServerException result = new csfs.remote.ServerException(_id, in.read_string());

		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream out, csfs.remote.ServerException val)
	{
		// Writes the id before the message, in the same order that read consumes them.
		out.write_string(id());
		out.write_string(val.message);
	}
}
