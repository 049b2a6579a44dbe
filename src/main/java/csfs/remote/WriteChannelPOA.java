/*
 * Dispatches incoming WriteChannel requests, by operation name, to the abstract operations a
 * subclass implements. For each request, _invoke looks up the name, unmarshals any arguments,
 * calls the operation and marshals either a normal reply with the result or an exception reply.
 * Declared user exceptions are written into the reply stream, while any other exception propagates
 * out of _invoke. The object reference and the list of supported interfaces are exposed for the
 * POA.
 */
package csfs.remote;

import java.util.Hashtable;

import org.omg.CORBA.SystemException;

abstract public class WriteChannelPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, csfs.remote.WriteChannelOperations
{

	public csfs.remote.WriteChannel _this() 
	{
		return csfs.remote.WriteChannelHelper.narrow(_this_object());
	}

	public csfs.remote.WriteChannel _this(org.omg.CORBA.ORB orb) 
	{
		return csfs.remote.WriteChannelHelper.narrow(_this_object(orb));
	}

    /**
     * Maps each operation name to the case number used by the switch in _invoke; the table is
     * static and shared by every servant of this class.
     */
    private static final Hashtable m_opsHash = new Hashtable();
    static {
        m_opsHash.put ( "getFile", new java.lang.Integer(0));
        m_opsHash.put ( "close", new java.lang.Integer(1));
        m_opsHash.put ( "write", new java.lang.Integer(2));
        m_opsHash.put ( "isOpen", new java.lang.Integer(3));
    }


public org.omg.CORBA.portable.OutputStream _invoke (
	final String method,
	final org.omg.CORBA.portable.InputStream _input,
	final org.omg.CORBA.portable.ResponseHandler handler
) throws SystemException
{
  org.omg.CORBA.portable.OutputStream _result = null;

  // A name missing from the table is rejected with BAD_OPERATION before anything is read from the
  // input.
  Integer opsIndex = (Integer)m_opsHash.get( method );
  if ( null == opsIndex ) 
    throw new org.omg.CORBA.BAD_OPERATION ( method + 
					    " not found" );

  switch ( opsIndex.intValue() ) { 
	
     case 0: // getFile 

	    try {

          
              // The reply stream is created before the operation runs; if the operation throws a
              // declared exception, the catch block replaces it with an exception reply.
              _result = handler.createReply();
           csfs.remote.RemoteFile ___result;
           ___result = this.getFile();
              csfs.remote.RemoteFileHelper.write(_result,___result);
              
        } 
	catch (csfs.remote.ServerException err)
	{
		// Only the exceptions declared for the operation are turned into exception replies here;
		// anything else escapes _invoke unmarshalled.
		_result = handler.createExceptionReply();
	    csfs.remote.ServerExceptionHelper.write( _result, err );
	}
	catch (csfs.remote.InvalidStateException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.InvalidStateExceptionHelper.write( _result, err );
	}
        break;
      


     case 1: // close 

	    try {

          
              _result = handler.createReply();
           this.close();

              
        } 
	catch (csfs.remote.ServerException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.ServerExceptionHelper.write( _result, err );
	}
	catch (csfs.remote.InvalidStateException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.InvalidStateExceptionHelper.write( _result, err );
	}
        break;
      


     case 2: // write 

	    try {

          
           // Arguments are read in the order the client wrote them: the position as a CORBA
           // unsigned long into a Java int, then the byte sequence through OctetSequenceHelper.
           int position;
           position=_input.read_ulong();
           byte [] bytes;
           bytes=csfs.remote.OctetSequenceHelper.read(_input);
              // The reply is created only after both arguments are read, so a failure while
              // unmarshalling leaves no reply started.
              _result = handler.createReply();
           int ___result;
           ___result = this.write(position,bytes);
              // The int result returned by write is sent back as a CORBA long.
              _result.write_long(___result);
              
        } 
	catch (csfs.remote.ServerException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.ServerExceptionHelper.write( _result, err );
	}
	catch (csfs.remote.InvalidStateException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.InvalidStateExceptionHelper.write( _result, err );
	}
	catch (csfs.remote.ClosedChannelException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.ClosedChannelExceptionHelper.write( _result, err );
	}
        break;
      


     case 3: // isOpen 

	    try {

          
              _result = handler.createReply();
           boolean ___result;
           ___result = this.isOpen();
              _result.write_boolean(___result);
              
        } 
	catch (csfs.remote.ServerException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.ServerExceptionHelper.write( _result, err );
	}
	catch (csfs.remote.InvalidStateException err)
	{
		_result = handler.createExceptionReply();
	    csfs.remote.InvalidStateExceptionHelper.write( _result, err );
	}
        break;

    }
	return _result;
}

	/**
	 * Lists WriteChannel first and then Channel, the interface it inherits from; _all_interfaces
	 * returns this same array on every call.
	 */
	private String[] ids = {"IDL:csfs/remote/WriteChannel:1.0","IDL:csfs/remote/Channel:1.0"};
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return ids;
	}
} // class WriteChannelPOA
