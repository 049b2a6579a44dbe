/*
 * Servant that forwards every Channel operation to a held ChannelOperations delegate, so an
 * implementation need not extend ChannelPOA itself. The delegate can be swapped at runtime, and a
 * POA given at construction overrides the default one.
 */
package csfs.remote;

/**
 *   Generated from IDL interface "Channel".
 */

public class ChannelPOATie
		extends ChannelPOA {

	private ChannelOperations _delegate;
	private org.omg.PortableServer.POA _poa;

	/**
	 * Without a POA here, _default_POA falls back to the superclass choice.
	 */
	public ChannelPOATie(ChannelOperations _delegate) {
		this._delegate = _delegate;
	}

	public ChannelPOATie(ChannelOperations _delegate, org.omg.PortableServer.POA _poa) {
		this._delegate = _delegate;
		this._poa = _poa;
	}

	public Channel _this() {
		return ChannelHelper.narrow(_this_object());
	}

	public Channel _this(org.omg.CORBA.ORB orb) {
		return ChannelHelper.narrow(_this_object(orb));
	}

	public ChannelOperations _delegate() {
		return _delegate;
	}

	public void _delegate(ChannelOperations _delegate) {
		this._delegate = _delegate;
	}

	public org.omg.PortableServer.POA _default_POA() {
		if (_poa != null) {
			return _poa;
		} else {
			return super._default_POA();
		}
	}

	public RemoteFile getFile()
			throws ServerException, InvalidStateException {
		// Requires a non-null delegate; the result and any exceptions pass through unchanged.
		return _delegate.getFile();
	}
	;

	public void close()
			throws ServerException, InvalidStateException {
		this._delegate.close();
	}
	;

	public boolean isOpen()
			throws ServerException, InvalidStateException {
		return _delegate.isOpen();
	}
	;
}
