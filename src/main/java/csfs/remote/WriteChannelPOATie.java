/*
 * Serves WriteChannel requests by forwarding getFile, close, write and isOpen to a separate
 * WriteChannelOperations object, while WriteChannelPOA supplies the request dispatch. The delegate
 * and an optional POA are set through the constructors, and the delegate can be replaced later.
 */
package csfs.remote;

import org.omg.PortableServer.POA;

public class WriteChannelPOATie
	extends csfs.remote.WriteChannelPOA
{
	//
	// Member data
	//
	private csfs.remote.WriteChannelOperations _delegate;

	private POA _poa;
	public WriteChannelPOATie(csfs.remote.WriteChannelOperations delegate) {
		this._delegate = delegate;
	}
	public WriteChannelPOATie(csfs.remote.WriteChannelOperations delegate, POA poa) {
		this._delegate = delegate;
		this._poa = poa;
	}
	public csfs.remote.WriteChannel _this() {
		return csfs.remote.WriteChannelHelper.narrow(_this_object());
	}
	public csfs.remote.WriteChannel _this(org.omg.CORBA.ORB orb) {
		return csfs.remote.WriteChannelHelper.narrow(_this_object(orb));
	}
	public csfs.remote.WriteChannelOperations _delegate() {
		return this._delegate;
	}
	public void _delegate(csfs.remote.WriteChannelOperations delegate) {
		this._delegate = delegate;
	}
	/**
	 * Returns the POA given at construction, or the inherited default when the one-argument
	 * constructor left _poa null.
	 */
	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		} else {
			return super._default_POA();
		}
	}

    public csfs.remote.RemoteFile getFile(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getFile();
  }

    public void close(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    _delegate.close();
  }

    /**
     * Position and bytes reach the delegate exactly as dispatched, and its int result becomes the
     * reply value.
     */
    public int write( int position, byte [] bytes ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException, 
csfs.remote.ClosedChannelException 

{
    return _delegate.write(position,bytes);
  }

    public boolean isOpen(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.isOpen();
  }

  } // class WriteChannelPOATie
