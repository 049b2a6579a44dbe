/*
 * Turns any ReadChannelOperations object into a servant by forwarding each of the five channel
 * operations to a delegate, so the implementation need not extend ReadChannelPOA. An optional POA
 * supplied at construction replaces the default one.
 */
package csfs.remote;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

public class ReadChannelPOATie extends ReadChannelPOA
{
	//instance variables
	private ReadChannelOperations _delegate;

	private POA _poa;
	// methods
	public ReadChannelPOATie(ReadChannelOperations delegate)
	{
		// No POA is stored, so _default_POA falls back to the superclass.
		_delegate = delegate;
	}

	public ReadChannelPOATie(ReadChannelOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}

	public ReadChannel _this()
	{
		return ReadChannelHelper.narrow(_this_object());
	}

	public ReadChannel _this(ORB orb)
	{
		return ReadChannelHelper.narrow(_this_object(orb));
	}

	public ReadChannelOperations _delegate()
	{
		return _delegate;
	}

	public void _delegate(ReadChannelOperations delegate)
	{
		// Swapping the delegate sends every later request to the new object.
		_delegate = delegate;
	}

	public POA _default_POA()
	{
		if (_poa != null)
			return _poa;
		else
			return super._default_POA();
	}

	public long skip(long length)
		throws ServerException,
		InvalidStateException,
		ClosedChannelException
	{
		// Exceptions from the delegate reach _invoke, which turns them into exception replies.
		return _delegate.skip(length);
	} //skip

	public int read(int amt, OctetSequenceHolder buffer)
		throws ServerException,
		InvalidStateException,
		ClosedChannelException
	{
		return _delegate.read(amt, buffer);
	} //read

	public RemoteFile getFile()
		throws ServerException,
		InvalidStateException
	{
		return _delegate.getFile();
	} //getFile

	public void close()
		throws ServerException,
		InvalidStateException
	{
		_delegate.close();
	} //close

	public boolean isOpen()
		throws ServerException,
		InvalidStateException
	{
		return _delegate.isOpen();
	} //isOpen

}
