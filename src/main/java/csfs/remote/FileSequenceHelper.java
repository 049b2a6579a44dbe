/*
 * Marshals the FileSequence alias, an unbounded sequence of RemoteFile references mapped to
 * RemoteFile[]. On the wire it is a long count followed by each reference written by
 * RemoteFileHelper, and insert and extract wrap the same pair in an Any.
 */
package csfs.remote;

/**
 * Generated from IDL definition of alias "FileSequence".
 */

public final class FileSequenceHelper {

	public static void insert(org.omg.CORBA.Any any, RemoteFile[] s) {
		any.type(type());
		write(any.create_output_stream(), s);

	}

	public static RemoteFile[] extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());

	}
	private static org.omg.CORBA.TypeCode _type = null;

	public static org.omg.CORBA.TypeCode type() {
		if (_type == null) {
			_type = org.omg.CORBA.ORB.init().create_alias_tc(id(), "FileSequence", org.omg.CORBA.ORB.init().create_sequence_tc(0, org.omg.CORBA.ORB.init().create_interface_tc("IDL:csfs/remote/RemoteFile:1.0", "RemoteFile")));

		} ;
		return _type;
	}

	public static String id() {
		return "IDL:csfs/remote/FileSequence:1.0";

	}

	public static RemoteFile[] read(org.omg.CORBA.portable.InputStream istream) {
		RemoteFile[] _result;
		int _l_result = istream.read_long();
		try {
			int _avail = istream.available();
			// This check rejects negative counts and applies even when available() reports zero,
			// so a count of 3 with 0 bytes available gives MARSHAL; an IOException from
			// available() skips the check.
			if (_l_result < 0 || _l_result > _avail) {
				throw new org.omg.CORBA.MARSHAL("Sequence length too large. Only " + _avail + " available and trying to assign " + _l_result);

			}

		} catch (java.io.IOException e) {
		} ;
		_result = new RemoteFile[_l_result];
		for (int _o1 = 0; _o1 < _result.length; ++_o1) {
			_result[_o1] = RemoteFileHelper.read(istream);
		} ;
		return _result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, RemoteFile[] val) {
		ostream.write_long(val.length);
		for (int i1 = 0; i1 < val.length; i1++) {
			RemoteFileHelper.write(ostream, val[i1]);
		} ;

	}
}
