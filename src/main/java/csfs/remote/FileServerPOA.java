/*
 * Server-side skeleton for the FileServer interface. The ORB passes each incoming request to
 * _invoke. _invoke looks up the operation name in a static table to get a case number, reads the
 * arguments from the request stream, and calls the matching abstract operation that a subclass
 * implements. It then writes the result into a reply stream. If the operation throws
 * ServerException, an exception reply is sent instead. _this narrows the servant's object
 * reference to FileServer, and _all_interfaces reports the one repository id this servant
 * supports.
 */
package csfs.remote;

import java.util.Hashtable;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;

public abstract class FileServerPOA extends org.omg.PortableServer.Servant
	implements FileServerOperations, InvokeHandler {

	/**
	 * Maps each operation name received from the client to the switch case in _invoke that handles
	 * it. The static block fills it once and it is only read afterwards. Names must match exactly,
	 * including case.
	 */
	private static final Hashtable m_opsHash = new Hashtable();
	/**
	 * Repository ids returned by _all_interfaces, whatever POA or object id is passed in.
	 */
	private String[] ids = {"IDL:csfs/remote/FileServer:1.0"};




  static {
	// Each index here must equal the case label in _invoke for the same name. Adding an operation
	// needs both a table entry and a matching case.
	m_opsHash.put ( "getFreeSpace", new Integer(0));
	m_opsHash.put ( "getAverageTransferRateToHost", new Integer(1));
	m_opsHash.put ( "getUsedMemory", new Integer(2));
	m_opsHash.put ( "shutdown", new Integer(3));
	m_opsHash.put ( "getRoot", new Integer(4));
	m_opsHash.put ( "getProperty", new Integer(5));
	m_opsHash.put ( "resetTransferRateData", new Integer(6));
	m_opsHash.put ( "getFileSeparator", new Integer(7));
	m_opsHash.put ( "getName", new Integer(8));
	m_opsHash.put ( "getMemoryStatus", new Integer(9));
	m_opsHash.put ( "getCopyServerAddress", new Integer(10));
	m_opsHash.put ( "setProperty", new Integer(11));
  }

  /**
   * Narrows the reference that _this_object returns for this servant to the FileServer type.
   */
  public csfs.remote.FileServer _this() {
		return csfs.remote.FileServerHelper.narrow(_this_object());
	}

  /**
   * Same narrowing, but obtains the reference through the given ORB.
   */
  public csfs.remote.FileServer _this(org.omg.CORBA.ORB orb) {
		return csfs.remote.FileServerHelper.narrow(_this_object(orb));
	}

  /**
   * Handles one request. For example, "getMemoryStatus" maps to 9, so one boolean is read from
   * _in, getMemoryStatus is called, and its string is written to the reply.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _in,
                                                     org.omg.CORBA.portable.ResponseHandler handler)
      throws org.omg.CORBA.SystemException {
	org.omg.CORBA.portable.OutputStream out = null;
	Integer opsIndex = (Integer)m_opsHash.get ( opName );
	// An unknown operation name reaches the caller as a BAD_OPERATION system exception rather than
	// a reply.
	if ( null == opsIndex )
	  throw new org.omg.CORBA.BAD_OPERATION(opName + " not found");
	switch ( opsIndex.intValue() ) {
			case 0:		// csfs/remote/FileServer/getFreeSpace
			{
				try {
					// The normal reply is created before the operation runs. If the operation
					// throws ServerException, out is replaced by an exception reply, so the caller
					// gets either the result or the exception, never both.
					out = handler.createReply();
					long _result = getFreeSpace();
					// Written as an unsigned 64-bit value, while getUsedMemory uses the signed
					// form. The bits of the Java long travel unchanged either way, but the client
					// must read each one with the matching call.
					out.write_ulonglong(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 1:		// csfs/remote/FileServer/getAverageTransferRateToHost
			{
				try {
					// Arguments are read from _in before the reply is created, in the order the
					// client wrote them.
					String host = _in.read_string();
					out = handler.createReply();
					double _result = getAverageTransferRateToHost(host);
					out.write_double(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 2:		// csfs/remote/FileServer/getUsedMemory
			{
				try {
					out = handler.createReply();
					long _result = getUsedMemory();
					out.write_longlong(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 3:		// csfs/remote/FileServer/shutdown
			{
				try {
					out = handler.createReply();
					// Void operations send a reply with no body.
					shutdown();
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 4:		// csfs/remote/FileServer/getRoot
			{
				try {
					out = handler.createReply();
					csfs.remote.RemoteFile _result = getRoot();
					csfs.remote.RemoteFileHelper.write(out,_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 5:		// csfs/remote/FileServer/getProperty
			{
				try {
					String key = _in.read_string();
					out = handler.createReply();
					String _result = getProperty(key);
					out.write_string(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 6:		// csfs/remote/FileServer/resetTransferRateData
			{
				try {
					out = handler.createReply();
					resetTransferRateData();
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 7:		// csfs/remote/FileServer/getFileSeparator
			{
				try {
					out = handler.createReply();
					String _result = getFileSeparator();
					out.write_string(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 8:		// csfs/remote/FileServer/getName
			{
				try {
					out = handler.createReply();
					String _result = getName();
					out.write_string(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 9:		// csfs/remote/FileServer/getMemoryStatus
			{
				try {
					boolean detailed = _in.read_boolean();
					out = handler.createReply();
					String _result = getMemoryStatus(detailed);
					out.write_string(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 10:		// csfs/remote/FileServer/getCopyServerAddress
			{
				try {
					String host = _in.read_string();
					out = handler.createReply();
					String _result = getCopyServerAddress(host);
					out.write_string(_result);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


			case 11:		// csfs/remote/FileServer/setProperty
			{
				try {
					// key is read before value. Swapping these two reads would swap the strings
					// the operation receives.
					String key = _in.read_string();
					String value = _in.read_string();
					out = handler.createReply();
					setProperty(key,value);
				} catch (csfs.remote.ServerException ex) {
					out = handler.createExceptionReply();
					csfs.remote.ServerExceptionHelper.write(out,ex);
				}
				break;
			}


	}

	// out holds either the normal reply or the exception reply. Exception types other than
	// ServerException are not caught here and propagate out of _invoke.
	return out;
  }

  public String[] _all_interfaces(POA poa, byte[] objectId) {
	return ids;
  }
}
