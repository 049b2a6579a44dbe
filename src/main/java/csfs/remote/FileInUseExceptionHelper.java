/*
 * Reads and writes FileInUseException as the repository id string followed by the name path
 * through PathHelper, and Any insertion and extraction are built on the same pair.
 */
package csfs.remote;

/**
 * Generated from IDL exception "FileInUseException".
 */

public final class FileInUseExceptionHelper {

	private static org.omg.CORBA.TypeCode _type = null;

	/**
	 * Cached in _type after the first call.
	 */
	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			_type = org.omg.CORBA.ORB.init().create_exception_tc(id(),
					"FileInUseException",
					new org.omg.CORBA.StructMember[]{
					new org.omg.CORBA.StructMember("name",
					PathHelper.type(),
					null)});

		} ;
		return _type;
	}

	public static void insert(org.omg.CORBA.Any any, FileInUseException s) {
		any.type(type());
		write(any.create_output_stream(), s);

	}

	public static FileInUseException extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());

	}

	public static String id() {
		return "IDL:csfs/remote/FileInUseException:1.0";

	}

	public static FileInUseException read(org.omg.CORBA.portable.InputStream istream) {
		String _id = istream.read_string();
		// A mismatched id means a different exception is on the stream, so MARSHAL is thrown
		// before the path is read.
		if (!_id.equals(id())) {
			throw new org.omg.CORBA.MARSHAL("wrong id: " + _id);
		}
		String[] nameTemp;
		nameTemp = PathHelper.read(istream);
		return new FileInUseException(_id, nameTemp);
	}

	/**
	 * Writes the id and then the path, the exact order read expects.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, FileInUseException val) {
		ostream.write_string(id());

		PathHelper.write(ostream, val.name);

	}
}
