/*
 * Lets an object that implements only RandomAccessChannelOperations be served without subclassing
 * the skeleton. Each operation that _invoke dispatches is forwarded unchanged to _delegate,
 * exceptions included. A POA passed at construction overrides the one returned by _default_POA.
 */
package csfs.remote;

public class RandomAccessChannelPOATie extends RandomAccessChannelPOA
{
  /**
   * Must be set before a request arrives, either by a constructor or by the _delegate setter. The
   * setter can swap it while the servant stays activated.
   */
  private RandomAccessChannelOperations _delegate;

  private org.omg.PortableServer.POA _poa;

  public RandomAccessChannelPOATie (RandomAccessChannelOperations delegate)
  {
    this._delegate = delegate;
  }

  public RandomAccessChannelPOATie (RandomAccessChannelOperations delegate, org.omg.PortableServer.POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }

  public RandomAccessChannel _this ()
  {
    return RandomAccessChannelHelper.narrow(_this_object());
  }

  public RandomAccessChannel _this (org.omg.CORBA.ORB orb)
  {
    return RandomAccessChannelHelper.narrow(_this_object(orb));
  }

  public RandomAccessChannelOperations _delegate ()
  {
    return this._delegate;
  }

  public void _delegate (RandomAccessChannelOperations delegate)
  {
    this._delegate = delegate;
  }

  public org.omg.PortableServer.POA _default_POA ()
  {
    // Without a POA from the constructor, this falls back to the Servant's default.
    if (_poa != null)
      return _poa;
    else
      return super._default_POA ();
  }

  public long skip (long bytes)
    throws ServerException, InvalidStateException, ClosedChannelException
  {
    return _delegate.skip(bytes);
  } // skip

  public int read (int length, csfs.remote.OctetSequenceHolder data)
    throws ServerException, InvalidStateException, ClosedChannelException
  {
    // The same holder is passed on, so any value the delegate sets in data reaches the reply that
    // _invoke writes.
    return _delegate.read(length, data);
  } // read

  public RemoteFile getFile ()
    throws ServerException, InvalidStateException
  {
    return _delegate.getFile();
  } // getFile

  public void seek (long position)
    throws ServerException, InvalidStateException, ClosedChannelException
  {
    _delegate.seek(position);
  } // seek

  public int write (int length, byte[] data)
    throws ServerException, InvalidStateException, ClosedChannelException
  {
    return _delegate.write(length, data);
  } // write

  public void close ()
    throws ServerException, InvalidStateException
  {
    _delegate.close();
  } // close

  public boolean isOpen ()
    throws ServerException, InvalidStateException
  {
    return _delegate.isOpen();
  } // isOpen

} // class RandomAccessChannelPOATie
