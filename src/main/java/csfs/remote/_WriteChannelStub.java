/*
 * Client-side CORBA proxy for a write channel: each of its four operations runs either as a remote
 * request through the ORB or as a direct call on a servant in the same process. Each method loops
 * while the reference is not local. On each pass it builds a request, writes any arguments,
 * invokes it and reads the reply, retrying on RemarshalException and turning declared user
 * exceptions back into Java exceptions by repository id. When the reference is local, the method
 * gets the servant through _servant_preinvoke, calls it directly and always runs
 * _servant_postinvoke afterwards. __ids and _opsClass give both paths their type information.
 */
package csfs.remote;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * ObjectImpl forwards request creation, invocation, reply release and the locality checks used
 * below to the delegate that the ORB sets on this object.
 */
public class _WriteChannelStub extends org.omg.CORBA.portable.ObjectImpl implements csfs.remote.WriteChannel {

  public _WriteChannelStub() {
  }

  /**
   * Repository ids that this reference reports to the ORB for type checks such as is_a, including
   * the base Channel id.
   */
  @Override
  public String[] _ids() {
    return __ids;
  }

  @Override
  public RemoteFile getFile() throws ServerException, InvalidStateException {
    // The locality test is repeated on every pass, so after a RemarshalException the call may drop
    // out of the loop and go through the direct servant path below instead of retrying remotely.
    while (!this._is_local()) {
      InputStream $in = null;
      OutputStream $out = null;
      try {
        // The true flag asks for a response, so _invoke waits for either a result or an exception.
        $out = _request("getFile", true);
        $in = _invoke($out);
        return RemoteFileHelper.read($in);
      } catch (RemarshalException $rm) {
        // Do loop.
      } catch (ApplicationException $ex) {
        // The repository id of the raised user exception picks the helper that reads it; an id
        // this operation does not declare becomes a RuntimeException.
        String _id = $ex.getId();
        try {
          if (_id.equals("IDL:csfs/remote/ServerException:1.0"))
            throw ServerExceptionHelper.read($ex.getInputStream());
          if (_id.equals("IDL:csfs/remote/InvalidStateException:1.0"))
            throw InvalidStateExceptionHelper.read($ex.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          // The exception's stream is closed even while a typed exception is being thrown; an
          // IOException from close would replace that exception with a RuntimeException.
          try {
            $ex.getInputStream().close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
      } finally {
        if ($out != null) {
          try {
            $out.close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
        // Runs on every exit from the attempt, including a retry, and gets a null $in when _invoke
        // did not return.
        _releaseReply($in);
      }
    }
    // Local path: a null ServantObject means the servant cannot be reached directly for this
    // operation, so the call fails with UNKNOWN.
    org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getFile", _opsClass);
    if ($so == null) {
      throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    }
    csfs.remote.WriteChannelOperations $self = (csfs.remote.WriteChannelOperations) $so.servant;
    try {
      return $self.getFile();
    } finally {
      // Pairs with the successful preinvoke even when the servant throws.
      _servant_postinvoke($so);
    }
  } // getFile

  @Override
  public void close() throws ServerException, InvalidStateException {
    while (!this._is_local()) {
      InputStream $in = null;
      OutputStream $out = null;
      try {
        $out = _request("close", true);
        $in = _invoke($out);
        // The operation returns nothing, so a normal reply alone means the remote close finished.
        return;
      } catch (RemarshalException $rm) {
        // Do loop.
      } catch (ApplicationException $ex) {
        String _id = $ex.getId();
        try {
          if (_id.equals("IDL:csfs/remote/ServerException:1.0"))
            throw ServerExceptionHelper.read($ex.getInputStream());
          if (_id.equals("IDL:csfs/remote/InvalidStateException:1.0"))
            throw InvalidStateExceptionHelper.read($ex.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          try {
            $ex.getInputStream().close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
      } finally {
        if ($out != null) {
          try {
            $out.close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
        _releaseReply($in);
      }
    }
    org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("close", _opsClass);
    if ($so == null) {
      throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    }
    csfs.remote.WriteChannelOperations $self = (csfs.remote.WriteChannelOperations) $so.servant;
    try {
      $self.close();
	} finally {
		_servant_postinvoke($so);
	}
  } // close

  @Override
  public int write(int offset, byte[] data) throws ServerException, InvalidStateException, ClosedChannelException {
    while (!this._is_local()) {
      InputStream $in = null;
      OutputStream $out = null;
      try {
        $out = _request("write", true);
        // Arguments go out in declared order: offset as an IDL unsigned long built from the int's
        // 32 bits, then the bytes as an octet sequence.
        $out.write_ulong(offset);
        OctetSequenceHelper.write($out, data);
        $in = _invoke($out);
        // The reply body is a single signed 32-bit value.
        return $in.read_long();
      } catch (RemarshalException $rm) {
        // Do loop.
      } catch (ApplicationException $ex) {
        String _id = $ex.getId();
        try {
          if (_id.equals("IDL:csfs/remote/ServerException:1.0"))
            throw ServerExceptionHelper.read($ex.getInputStream());
          if (_id.equals("IDL:csfs/remote/InvalidStateException:1.0"))
            throw InvalidStateExceptionHelper.read($ex.getInputStream());
          // Of the four operations here, only write maps this id.
          if (_id.equals("IDL:csfs/remote/ClosedChannelException:1.0"))
            throw ClosedChannelExceptionHelper.read($ex.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          try {
            $ex.getInputStream().close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
      } finally {
        if ($out != null) {
          try {
            $out.close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
        _releaseReply($in);
      }
    }
    org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("write", _opsClass);
    if ($so == null) {
      throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    }
    csfs.remote.WriteChannelOperations $self = (csfs.remote.WriteChannelOperations) $so.servant;
    try {
      return $self.write(offset, data);
	} finally {
		_servant_postinvoke($so);
	}
  } // write

  @Override
  public boolean isOpen() throws ServerException, InvalidStateException {
    while (!this._is_local()) {
      InputStream $in = null;
      OutputStream $out = null;
      try {
        $out = _request("isOpen", true);
        $in = _invoke($out);
        return $in.read_boolean();
      } catch (RemarshalException $rm) {
        // Do loop.
      } catch (ApplicationException $ex) {
        String _id = $ex.getId();
        try {
          if (_id.equals("IDL:csfs/remote/ServerException:1.0"))
            throw ServerExceptionHelper.read($ex.getInputStream());
          if (_id.equals("IDL:csfs/remote/InvalidStateException:1.0"))
            throw InvalidStateExceptionHelper.read($ex.getInputStream());
          throw new RuntimeException("Unexpected exception " + _id);
        } finally {
          try {
            $ex.getInputStream().close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
      } finally {
        if ($out != null) {
          try {
            $out.close();
          } catch (IOException $e) {
            throw new RuntimeException("Unexpected exception " + $e.toString());
          }
        }
        _releaseReply($in);
      }
    }
    org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("isOpen", _opsClass);
    if ($so == null) {
      throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
    }
    csfs.remote.WriteChannelOperations $self = (csfs.remote.WriteChannelOperations) $so.servant;
    try {
      return $self.isOpen();
	} finally {
		_servant_postinvoke($so);
	}
  } // isOpen

  /**
   * Lists WriteChannel first, then the Channel id, so the reference also satisfies checks against
   * that base type.
   */
  private String[] __ids = {"IDL:csfs/remote/WriteChannel:1.0", "IDL:csfs/remote/Channel:1.0"};
  /**
   * _servant_preinvoke uses this type to look for a local servant; the direct path then casts that
   * servant to WriteChannelOperations.
   */
  public final static java.lang.Class _opsClass = csfs.remote.WriteChannelOperations.class;
} // class _WriteChannelStub
