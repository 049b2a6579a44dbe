/*
 * Server-side CORBA skeleton for a remote file: the ORB hands each incoming request to _invoke,
 * which turns the operation name into an index through a static table. A switch on that index
 * reads the arguments from the request stream, calls the matching abstract operation that a
 * subclass implements, and writes the result into a reply stream. Declared user exceptions thrown
 * by an operation are caught and sent back as an exception reply in place of the normal one, so
 * the client stub can rethrow them. The _this overloads give a typed RemoteFile reference to this
 * servant, and _all_interfaces reports the one repository id it supports.
 */
package csfs.remote;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * The remote server representation of a file.
 */
public abstract class RemoteFilePOA extends Servant
	implements InvokeHandler, RemoteFileOperations
{ 
	/**
	 * Maps each operation name, as it arrives in a request, to the case number used by the switch
	 * in _invoke. The numbers must stay in step with the case labels, so a new operation needs
	 * both a new entry here and a new case there. The table is a raw Hashtable, which is why
	 * _invoke casts the looked-up value to Integer.
	 */
	private static final Hashtable _methods = new Hashtable();

	/**
	 * Runs once when the class loads, before any servant of this type can receive a request. It
	 * registers 28 names with indices 0 through 27, with no gaps and no repeats, so each index
	 * selects exactly one case.
	 */
	static
	{
		_methods.put ("getFileServer", new Integer (0));
		_methods.put ("getMetadata", new Integer (1));
		_methods.put ("getName", new Integer (2));
		_methods.put ("enableExecutionPermission", new Integer (3));
		_methods.put ("unlock", new Integer (4));
		_methods.put ("lastModified", new Integer (5));
		_methods.put ("addMountPoint", new Integer (6));
		_methods.put ("tryLock", new Integer (7));
		_methods.put ("getReadChannel", new Integer (8));
		_methods.put ("getChildren", new Integer (9));
		_methods.put ("remove", new Integer (10));
		_methods.put ("isDirectory", new Integer (11));
		_methods.put ("copyTo", new Integer (12));
		_methods.put ("createDirectory", new Integer (13));
		_methods.put ("getRandomAccessChannel", new Integer (14));
		_methods.put ("createFile", new Integer (15));
		_methods.put ("size", new Integer (16));
		_methods.put ("moveTo", new Integer (17));
		_methods.put ("getParent", new Integer (18));
		_methods.put ("removeMountPoint", new Integer (19));
		_methods.put ("setMetadata", new Integer (20));
		_methods.put ("getFullName", new Integer (21));
		_methods.put ("getWriteChannel", new Integer (22));
		_methods.put ("updateMetadata", new Integer (23));
		_methods.put ("getAllMetadata", new Integer (24));
		_methods.put ("hash", new Integer (25));
		_methods.put ("getChild", new Integer (26));
		_methods.put ("truncate", new Integer (27));
	}

	/**
	 * Repository id list handed back by _all_interfaces; it holds a single entry naming the
	 * RemoteFile interface at version 1.0.
	 */
	private String[] ids = { "IDL:csfs/remote/RemoteFile:1.0" };

	/**
	 * Narrows the generic object reference from Servant._this_object() to a RemoteFile. This form
	 * passes no ORB, so it relies on whatever ORB and POA the servant is already bound to; the
	 * overload below takes one explicitly.
	 */
	public RemoteFile _this() 
	{
		return RemoteFileHelper.narrow(super._this_object());
	}

	/**
	 * Same narrowing as above, but passes the given ORB to _this_object, so the reference is built
	 * through that ORB.
	 */
	public RemoteFile _this(ORB orb) 
	{
		return RemoteFileHelper.narrow(super._this_object(orb));
	}

	/**
	 * Called by the ORB once per request: method is the operation name, _in holds the marshaled
	 * arguments, and handler creates the reply stream. The stream returned here is what the ORB
	 * sends back to the caller.
	 */
	public OutputStream _invoke (
		String method, InputStream _in, ResponseHandler handler)
		throws SystemException
	{
		// For example, the name "tryLock" yields 7 and selects case 7; a name that is not in the
		// table yields null.
		Integer opIndex = (Integer) _methods.get (method);
		// An unknown operation is rejected with the BAD_OPERATION system exception. It leaves the
		// method and goes to the ORB instead of being written into a reply.
		if (null == opIndex)
		{
			throw new BAD_OPERATION(method + " not found");
		}

		// Each index in the table has a case below, so out is always set before the return unless
		// an uncaught exception leaves the method.
		OutputStream out = null;
		switch (opIndex.intValue())
		{
		case 0: // getFileServer
			// Each case follows one pattern: read any arguments, create the normal reply, call the
			// operation, then write its result. If the operation throws a declared exception, out
			// is replaced by an exception reply and the normal reply is dropped. The exception's
			// helper writes it so the client stub can rebuild the same exception type.
			try
			{
				out = handler.createReply();
				FileServerHelper.write (out, getFileServer());
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			break;
		case 1: // getMetadata
			try
			{
				// Arguments are read from _in before the reply is created, in the order the client
				// stub wrote them; reading them in another order would misparse the request.
				String[] _key = FieldSequenceHelper.read(_in);
				out = handler.createReply();
				MetadataSequenceHelper.write (out, getMetadata(_key));
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 2: // getName
			try
			{
				out = handler.createReply();
				// The name travels as a plain CORBA string with no helper, since no user-defined
				// type is involved.
				out.write_string (getName());
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 3: // enableExecutionPermission
			try
			{
				out = handler.createReply();
				// The operation returns nothing, so the normal reply carries only the reply header
				// and no body.
				enableExecutionPermission();
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 4: // unlock
			try
			{
				out = handler.createReply();
				// Whatever boolean unlock returns is written as the reply body; only an exception
				// changes the reply type.
				out.write_boolean (unlock());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 5: // lastModified
			try
			{
				out = handler.createReply();
				// The timestamp is sent as a 64-bit long long, which maps to a Java long without
				// loss.
				out.write_longlong (lastModified());
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 6: // addMountPoint
			try
			{
				// The path comes first and the file reference second. The two reads must keep this
				// order to match how the client writes the arguments.
				String[] path = PathHelper.read(_in);
				RemoteFile _fs = RemoteFileHelper.read(_in);
				out = handler.createReply();
				out.write_boolean (addMountPoint(path, _fs));
			}
			catch (NotDirectoryException e)
			{
				out = handler.createExceptionReply();
				NotDirectoryExceptionHelper.write (out, e);
			}
			catch (InvalidPathException e)
			{
				out = handler.createExceptionReply();
				InvalidPathExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (FileAlreadyExistsException e)
			{
				out = handler.createExceptionReply();
				FileAlreadyExistsExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 7: // tryLock
			try
			{
				out = handler.createReply();
				// tryLock reports its outcome as a boolean reply value, while failures come back
				// as exception replies.
				out.write_boolean (tryLock());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 8: // getReadChannel
			try
			{
				out = handler.createReply();
				// A read channel is returned as an object reference written by its helper, so the
				// client gets a reference to a channel object and not the file data itself.
				ReadChannelHelper.write (out, getReadChannel());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 9: // getChildren
			try
			{
				out = handler.createReply();
				// All children are written in one reply as a sequence of file references.
				FileSequenceHelper.write (out, getChildren());
			}
			catch (NotDirectoryException e)
			{
				out = handler.createExceptionReply();
				NotDirectoryExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 10: // remove
			try
			{
				out = handler.createReply();
				// Java tries these catch clauses in order. Each exception type is distinct, so
				// exactly one clause matches any declared exception that remove throws.
				out.write_boolean (remove());
			}
			catch (FileInUseException e)
			{
				out = handler.createExceptionReply();
				FileInUseExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (NotEmptyException e)
			{
				out = handler.createExceptionReply();
				NotEmptyExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 11: // isDirectory
			try
			{
				out = handler.createReply();
				out.write_boolean (isDirectory());
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 12: // copyTo
			try {
				// Destination reference first, then the base name, matching the client's argument
				// order; moveTo below reads the same two arguments in the same order.
				RemoteFile _newRemoteFile = RemoteFileHelper.read (_in);
				String _baseName = _in.read_string ();
				out = handler.createReply();
				out.write_boolean (copyTo(_newRemoteFile, _baseName));
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 13: // createDirectory
			try
			{
				String[] path = PathHelper.read(_in);
				out = handler.createReply();
				// The newly created directory is returned to the caller as a RemoteFile reference.
				RemoteFileHelper.write (out, createDirectory(path));
			}
			catch (NotDirectoryException e)
			{
				out = handler.createExceptionReply();
				NotDirectoryExceptionHelper.write (out, e);
			}
			catch (InvalidPathException e)
			{
				out = handler.createExceptionReply();
				InvalidPathExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (FileAlreadyExistsException e)
			{
				out = handler.createExceptionReply();
				FileAlreadyExistsExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 14: // getRandomAccessChannel
			try
			{
				out = handler.createReply();
				RandomAccessChannelHelper.write (out, getRandomAccessChannel());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 15: // createFile
			try
			{
				String[] path = PathHelper.read(_in);
				out = handler.createReply();
				// Like createDirectory, the created file comes back as a RemoteFile reference and
				// fails with the same set of exceptions.
				RemoteFileHelper.write (out, createFile(path));
			}
			catch (NotDirectoryException e)
			{
				out = handler.createExceptionReply();
				NotDirectoryExceptionHelper.write (out, e);
			}
			catch (InvalidPathException e)
			{
				out = handler.createExceptionReply();
				InvalidPathExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (FileAlreadyExistsException e)
			{
				out = handler.createExceptionReply();
				FileAlreadyExistsExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 16: // size
			try
			{
				out = handler.createReply();
				// The Java long's 64 bits are sent as an unsigned long long as they are, so a
				// negative value would reach the client as a very large unsigned number.
				out.write_ulonglong (size());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 17: // moveTo
			try
			{
				RemoteFile _newRemoteFile = RemoteFileHelper.read(_in);
				String _baseName = _in.read_string();
				out = handler.createReply();
				out.write_boolean (moveTo(_newRemoteFile,_baseName));
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (FileInUseException e)
			{
				out = handler.createExceptionReply();
				FileInUseExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 18: // getParent
			try
			{
				out = handler.createReply();
				// The parent is returned as a RemoteFile reference written by the same helper used
				// for other file results.
				RemoteFileHelper.write (out, getParent());
			}
			catch (InvalidPathException e)
			{
				out = handler.createExceptionReply();
				InvalidPathExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 19: // removeMountPoint
			try
			{
				String[] path = PathHelper.read(_in);
				out = handler.createReply();
				// The reference the operation returns for the removed mount point is written back
				// as a RemoteFile.
				RemoteFileHelper.write (out, removeMountPoint(path));
			}
			catch (FileNotFoundException e)
			{
				out = handler.createExceptionReply();
				FileNotFoundExceptionHelper.write (out, e);
			}
			catch (NotDirectoryException e)
			{
				out = handler.createExceptionReply();
				NotDirectoryExceptionHelper.write (out, e);
			}
			catch (InvalidPathException e)
			{
				out = handler.createExceptionReply();
				InvalidPathExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 20: // setMetadata
			try
			{
				Metadata[] _key = MetadataSequenceHelper.read(_in);
				out = handler.createReply();
				// setMetadata returns nothing, so only a thrown exception changes what the caller
				// receives.
				setMetadata(_key);
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 21: // getFullName
			try
			{
				out = handler.createReply();
				// The full name is written with PathHelper, the same sequence-of-strings encoding
				// used for path arguments.
				PathHelper.write (out, getFullName());
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 22: // getWriteChannel
			try
			{
				out = handler.createReply();
				WriteChannelHelper.write (out, getWriteChannel());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 23: // updateMetadata
			try
			{
				Metadata[] _key = MetadataSequenceHelper.read(_in);
				out = handler.createReply();
				// Reads the same metadata sequence as setMetadata and likewise sends an empty
				// normal reply.
				updateMetadata(_key);
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 24: // getAllMetadata
			try
			{
				out = handler.createReply();
				// The full metadata sequence is written with the same helper that getMetadata uses
				// for its subset.
				MetadataSequenceHelper.write (out, getAllMetadata());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 25: // hash
			try
			{
				out = handler.createReply();
				// The hash value is written as a raw octet sequence and is not interpreted here.
				OctetSequenceHelper.write (out, hash());
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 26: // getChild
			try
			{
				String[] path = PathHelper.read(_in);
				out = handler.createReply();
				// The path is resolved by getChild, and the result is written back as a file
				// reference.
				RemoteFileHelper.write (out, getChild(path));
			}
			catch (FileNotFoundException e)
			{
				out = handler.createExceptionReply();
				FileNotFoundExceptionHelper.write (out, e);
			}
			catch (NotDirectoryException e)
			{
				out = handler.createExceptionReply();
				NotDirectoryExceptionHelper.write (out, e);
			}
			catch (InvalidPathException e)
			{
				out = handler.createExceptionReply();
				InvalidPathExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		case 27: // truncate
			try {
				// The requested size arrives as an unsigned 64-bit value and is held in a signed
				// Java long, so values at or above 2^63 show up as negative numbers.
				long _size = _in.read_ulonglong ();
				out = handler.createReply();
				out.write_boolean (truncate(_size));
			}
			catch (NotFileException e)
			{
				out = handler.createExceptionReply();
				NotFileExceptionHelper.write (out, e);
			}
			catch (FileInUseException e)
			{
				out = handler.createExceptionReply();
				FileInUseExceptionHelper.write (out, e);
			}
			catch (ServerException e)
			{
				out = handler.createExceptionReply();
				ServerExceptionHelper.write (out, e);
			}
			catch (InvalidStateException e)
			{
				out = handler.createExceptionReply();
				InvalidStateExceptionHelper.write (out, e);
			}
			break;
		}
		// This is the normal reply or the exception reply built by the matching case.
		return out;
	}

	/**
	 * Ignores both the POA and the object id and gives the same repository id list for every
	 * object served by this class.
	 */
	public String[] _all_interfaces (POA poa, byte[] objectID)
	{
		return ids;
	}
}
