/*
 * Server-side skeleton for Channel: the ORB calls _invoke with an operation name, which is looked
 * up to an index and dispatched to the abstract getFile, close or isOpen that a subclass supplies.
 * The result, or a declared user exception, is marshalled into the reply stream that _invoke
 * returns.
 */
package csfs.remote;

/**
 *	Generated from IDL interface "Channel".
 */

public abstract class ChannelPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, ChannelOperations
{
	/**
	 * Maps each operation name to its switch case; it is filled once in the static block and only
	 * read afterwards.
	 */
	private static final java.util.Hashtable m_opsHash = new java.util.Hashtable();
	static {
		m_opsHash.put ( "getFile", new java.lang.Integer(0));
		m_opsHash.put ( "close", new java.lang.Integer(1));
		m_opsHash.put ( "isOpen", new java.lang.Integer(2));
	}
	private String[] ids = {"IDL:csfs/remote/Channel:1.0"};
	public Channel _this()
	{
		return ChannelHelper.narrow(_this_object());
	}
	public Channel _this(org.omg.CORBA.ORB orb)
	{
		return ChannelHelper.narrow(_this_object(orb));
	}
	public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
		throws org.omg.CORBA.SystemException
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get ( opName );
		// An unknown operation name gets BAD_OPERATION before any reply is created.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(opName + " not found");
		switch ( opsIndex.intValue() ) {
			case 0: // getFile
				try {
					RemoteFile _result;
					// A normal reply is created before the call; if the call throws
					// ServerException or InvalidStateException, that stream is replaced by an
					// exception reply carrying the marshalled exception.
					_out = handler.createReply();
					_result = this.getFile();
					RemoteFileHelper.write(_out,_result);
				} catch (ServerException e) {
					_out = handler.createExceptionReply();
					ServerExceptionHelper.write(_out,e);
				} catch (InvalidStateException e) {
					_out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(_out,e);
				}
				break;
			case 1: // close
				try {
					_out = handler.createReply();
					this.close();
				} catch (ServerException e) {
					_out = handler.createExceptionReply();
					ServerExceptionHelper.write(_out,e);
				} catch (InvalidStateException e) {
					_out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(_out,e);
				}
				break;
			case 2: // isOpen
				try {
					boolean _result;
					_out = handler.createReply();
					_result = this.isOpen();
					_out.write_boolean(_result);
				} catch (ServerException e) {
					_out = handler.createExceptionReply();
					ServerExceptionHelper.write(_out,e);
				} catch (InvalidStateException e) {
					_out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(_out,e);
				}
				break;
			// The map holds only indexes 0 to 2, so this case is not reached for any mapped name
			// and would return null.
			default:
				break;
		} // switch
		return _out;
	} // _invoke


	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return ids;
	}
}
