/*
 * Client-side proxy for a remote random-access channel. Each method either turns the call into a
 * request to the remote object or, when the reference is colocated, hands it straight to the
 * in-process servant. The remote path sends a request that expects a reply and reads the result or
 * out-argument from that reply. User exceptions in the reply are matched by repository id and
 * rethrown as their typed classes. A RemarshalException restarts the loop so the same request is
 * rebuilt and sent again. Every attempt closes its output stream and releases its reply before
 * leaving, whether it returned, threw or is retrying.
 */
package csfs.remote;

import java.io.IOException;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The request, invoke, release and colocation calls used below are inherited from ObjectImpl and
 * go through the delegate the ORB sets on this reference, so that delegate must be in place before
 * any method is called.
 */
public class _RandomAccessChannelStub extends ObjectImpl implements
		RandomAccessChannel {

	/**
	 * Repository ids this reference reports for type checks: the most derived interface comes
	 * first, then the interfaces it extends.
	 */
	private String[] ids = { "IDL:csfs/remote/RandomAccessChannel:1.0",
			"IDL:csfs/remote/Channel:1.0", "IDL:csfs/remote/ReadChannel:1.0",
			"IDL:csfs/remote/WriteChannel:1.0" };

	/**
	 * Hands back the field's own array rather than a copy, so callers must not modify it.
	 */
	public String[] _ids() {
		return ids;
	}

	/**
	 * Type the colocated servant must implement: _servant_preinvoke receives it, and each local
	 * branch casts the servant to it.
	 */
	public final static Class _opsClass = csfs.remote.RandomAccessChannelOperations.class;

	/**
	 * n goes out as an unsigned 64-bit value and the count comes back the same way; Java keeps the
	 * bit pattern, so a negative n reaches the server as a value above Long.MAX_VALUE.
	 */
	public long skip(long n) throws ServerException, InvalidStateException,
			ClosedChannelException {
		// The loop exists only for retries. Each pass returns, throws, or falls out of the
		// RemarshalException catch and tries again; the local call below runs only once the
		// reference reports itself local.
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				// The true flag asks for a response, so _invoke waits for the reply or for an
				// exception carried in it.
				_out = _request("skip", true);
				_out.write_ulonglong(n);
				// _invoke throws ApplicationException when the reply carries a user exception, and
				// RemarshalException when the ORB wants the request sent again.
				_in = _invoke(_out);
				long __result = _in.read_ulonglong();
				return __result;
			} catch (RemarshalException _ex) {
			} catch (ApplicationException _ex) {
				// Each matching branch unmarshals the exception with its helper and throws it, so
				// control reaches the final else only when no id matched; an undeclared id becomes
				// a RuntimeException.
				final String _exId = _ex.getId();
				try {
					if (_exId
							.equals("IDL:csfs/remote/ServerException:1.0"))

						throw ServerExceptionHelper.read(_ex.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/InvalidStateException:1.0"))

						throw InvalidStateExceptionHelper.read(_ex
								.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/ClosedChannelException:1.0"))

						throw ClosedChannelExceptionHelper.read(_ex
								.getInputStream());

					else
						throw new RuntimeException("Unexpected exception "
								+ _exId);
				} finally {
					// Runs after any typed exception has already been read from the stream. If
					// closing fails, its RuntimeException replaces the exception being thrown.
					try {
						_ex.getInputStream().close();
					} catch (IOException _exCls) {
						throw new RuntimeException("Unexpected exception "
								+ _exCls.toString());
					}
				}

			} finally {
				// _out stays null when _request itself threw, hence the check.
				if (_out != null) {
					try {
						_out.close();
					} catch (IOException _ioEx) {
						throw new RuntimeException("Unexpected exception "
								+ _ioEx.toString());
					}
				}
				// Releases the reply on every exit, retries included; _in is still null if _invoke
				// threw.
				this._releaseReply(_in);
			}
		}
		// Colocated path: the ORB supplies the servant so the call skips marshalling, and a null
		// answer makes the call fail with UNKNOWN.
		ServantObject _so = _servant_preinvoke("skip", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		// Here arguments and results pass by reference, whereas the remote path copies them
		// through the streams.
		csfs.remote.RandomAccessChannelOperations _self = (csfs.remote.RandomAccessChannelOperations) _so.servant;
		try {
			return _self.skip(n);
		} finally {
			// Must pair with the preinvoke above even when the servant throws, hence the finally.
			_servant_postinvoke(_so);
		}

	}

	/**
	 * len and the holder's current bytes are both sent. On return the holder's value is replaced
	 * by the sequence from the reply, so the caller takes the data from data.value, not from the
	 * array it passed in.
	 */
	public int read(int len, OctetSequenceHolder data) throws ServerException,
			InvalidStateException, ClosedChannelException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("read", true);
				_out.write_ulong(len);
				// The holder's current array goes out as the in half of an in/out argument.
				OctetSequenceHelper.write(_out, data.value);
				_in = _invoke(_out);
				// The result is read before the sequence because the reply carries the return
				// value ahead of the out argument; swapping these two reads would misparse the
				// reply.
				int __result = _in.read_ulong();
				data.value = OctetSequenceHelper.read(_in);
				return __result;
			} catch (RemarshalException _ex) {
			} catch (ApplicationException _ex) {
				final String _exId = _ex.getId();
				try {
					if (_exId
							.equals("IDL:csfs/remote/ServerException:1.0"))

						throw ServerExceptionHelper.read(_ex.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/InvalidStateException:1.0"))

						throw InvalidStateExceptionHelper.read(_ex
								.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/ClosedChannelException:1.0"))

						throw ClosedChannelExceptionHelper.read(_ex
								.getInputStream());

					else
						throw new RuntimeException("Unexpected exception "
								+ _exId);
				} finally {
					try {
						_ex.getInputStream().close();
					} catch (IOException _exCls) {
						throw new RuntimeException("Unexpected exception "
								+ _exCls.toString());
					}
				}

			} finally {
				if (_out != null) {
					try {
						_out.close();
					} catch (IOException _ioEx) {
						throw new RuntimeException("Unexpected exception "
								+ _ioEx.toString());
					}
				}
				this._releaseReply(_in);
			}
		}
		ServantObject _so = _servant_preinvoke("read", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.RandomAccessChannelOperations _self = (csfs.remote.RandomAccessChannelOperations) _so.servant;
		try {
			return _self.read(len, data);
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * Sends only the operation name. ClosedChannelException is not mapped here, so that id from
	 * the server lands in the RuntimeException branch.
	 */
	public RemoteFile getFile() throws ServerException, InvalidStateException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("getFile", true);
				_in = _invoke(_out);
				// The result is itself an object reference, unmarshalled by its helper.
				RemoteFile __result = RemoteFileHelper.read(_in);
				return __result;
			} catch (RemarshalException _ex) {
			} catch (ApplicationException _ex) {
				final String _exId = _ex.getId();
				try {
					if (_exId
							.equals("IDL:csfs/remote/ServerException:1.0"))

						throw ServerExceptionHelper.read(_ex.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/InvalidStateException:1.0"))

						throw InvalidStateExceptionHelper.read(_ex
								.getInputStream());

					else
						throw new RuntimeException("Unexpected exception "
								+ _exId);
				} finally {
					try {
						_ex.getInputStream().close();
					} catch (IOException _exCls) {
						throw new RuntimeException("Unexpected exception "
								+ _exCls.toString());
					}
				}

			} finally {
				if (_out != null) {
					try {
						_out.close();
					} catch (IOException _ioEx) {
						throw new RuntimeException("Unexpected exception "
								+ _ioEx.toString());
					}
				}
				this._releaseReply(_in);
			}
		}
		ServantObject _so = _servant_preinvoke("getFile", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.RandomAccessChannelOperations _self = (csfs.remote.RandomAccessChannelOperations) _so.servant;
		try {
			return _self.getFile();
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * Returns nothing, so the try has no return of its own; the return after the finally ends the
	 * loop once the request has gone through.
	 */
	public void seek(long offset) throws ServerException, InvalidStateException,
			ClosedChannelException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("seek", true);
				_out.write_ulonglong(offset);
				_in = _invoke(_out);
			} catch (RemarshalException _ex) {
				// Needed because falling through would reach the return below, and the request
				// would never be resent.
				continue;
			} catch (ApplicationException _ex) {
				final String _exId = _ex.getId();
				try {
					if (_exId
							.equals("IDL:csfs/remote/ServerException:1.0"))

						throw ServerExceptionHelper.read(_ex.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/InvalidStateException:1.0"))

						throw InvalidStateExceptionHelper.read(_ex
								.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/ClosedChannelException:1.0"))

						throw ClosedChannelExceptionHelper.read(_ex
								.getInputStream());

					else
						throw new RuntimeException("Unexpected exception "
								+ _exId);
				} finally {
					try {
						_ex.getInputStream().close();
					} catch (IOException _exCls) {
						throw new RuntimeException("Unexpected exception "
								+ _exCls.toString());
					}
				}

			} finally {
				if (_out != null) {
					try {
						_out.close();
					} catch (IOException _ioEx) {
						throw new RuntimeException("Unexpected exception "
								+ _ioEx.toString());
					}
				}
				this._releaseReply(_in);
			}
			// Reached only after _invoke succeeded; failures leave through the throws above.
			return;
		}
		ServantObject _so = _servant_preinvoke("seek", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.RandomAccessChannelOperations _self = (csfs.remote.RandomAccessChannelOperations) _so.servant;
		try {
			_self.seek(offset);
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * data is an in argument only, so the caller's array is never replaced; len travels separately
	 * from the array's own length.
	 */
	public int write(int len, byte[] data) throws ServerException,
			InvalidStateException, ClosedChannelException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("write", true);
				_out.write_ulong(len);
				OctetSequenceHelper.write(_out, data);
				_in = _invoke(_out);
				// The count is decoded with read_long, the signed 32-bit CORBA type, so the server
				// must write it with that same type for the reply to parse.
				int __result = _in.read_long();
				return __result;
			} catch (RemarshalException _ex) {
			} catch (ApplicationException _ex) {
				final String _exId = _ex.getId();
				try {
					if (_exId
							.equals("IDL:csfs/remote/ServerException:1.0"))

						throw ServerExceptionHelper.read(_ex.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/InvalidStateException:1.0"))

						throw InvalidStateExceptionHelper.read(_ex
								.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/ClosedChannelException:1.0"))

						throw ClosedChannelExceptionHelper.read(_ex
								.getInputStream());

					else
						throw new RuntimeException("Unexpected exception "
								+ _exId);
				} finally {
					try {
						_ex.getInputStream().close();
					} catch (IOException _exCls) {
						throw new RuntimeException("Unexpected exception "
								+ _exCls.toString());
					}
				}

			} finally {
				if (_out != null) {
					try {
						_out.close();
					} catch (IOException _ioEx) {
						throw new RuntimeException("Unexpected exception "
								+ _ioEx.toString());
					}
				}
				this._releaseReply(_in);
			}
		}
		ServantObject _so = _servant_preinvoke("write", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.RandomAccessChannelOperations _self = (csfs.remote.RandomAccessChannelOperations) _so.servant;
		try {
			return _self.write(len, data);
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * A void call like seek, with an explicit continue for retries; only ServerException and
	 * InvalidStateException are mapped.
	 */
	public void close() throws ServerException, InvalidStateException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("close", true);
				_in = _invoke(_out);
			} catch (RemarshalException _ex) {
				// Resends the whole request; falling through would reach the return below instead.
				continue;
			} catch (ApplicationException _ex) {
				final String _exId = _ex.getId();
				try {
					if (_exId
							.equals("IDL:csfs/remote/ServerException:1.0"))

						throw ServerExceptionHelper.read(_ex.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/InvalidStateException:1.0"))

						throw InvalidStateExceptionHelper.read(_ex
								.getInputStream());

					else
						throw new RuntimeException("Unexpected exception "
								+ _exId);
				} finally {
					try {
						_ex.getInputStream().close();
					} catch (IOException _exCls) {
						throw new RuntimeException("Unexpected exception "
								+ _exCls.toString());
					}
				}

			} finally {
				if (_out != null) {
					try {
						_out.close();
					} catch (IOException _ioEx) {
						throw new RuntimeException("Unexpected exception "
								+ _ioEx.toString());
					}
				}
				this._releaseReply(_in);
			}
			return;
		}
		ServantObject _so = _servant_preinvoke("close", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.RandomAccessChannelOperations _self = (csfs.remote.RandomAccessChannelOperations) _so.servant;
		try {
			_self.close();
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * The reply holds a single CORBA boolean; the same two exception ids as close are mapped.
	 */
	public boolean isOpen() throws ServerException, InvalidStateException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("isOpen", true);
				_in = _invoke(_out);
				boolean __result = _in.read_boolean();
				return __result;
			} catch (RemarshalException _ex) {
			} catch (ApplicationException _ex) {
				final String _exId = _ex.getId();
				try {
					if (_exId
							.equals("IDL:csfs/remote/ServerException:1.0"))

						throw ServerExceptionHelper.read(_ex.getInputStream());

					if (_exId
							.equals("IDL:csfs/remote/InvalidStateException:1.0"))

						throw InvalidStateExceptionHelper.read(_ex
								.getInputStream());

					else
						throw new RuntimeException("Unexpected exception "
								+ _exId);
				} finally {
					try {
						_ex.getInputStream().close();
					} catch (IOException _exCls) {
						throw new RuntimeException("Unexpected exception "
								+ _exCls.toString());
					}
				}

			} finally {
				if (_out != null) {
					try {
						_out.close();
					} catch (IOException _ioEx) {
						throw new RuntimeException("Unexpected exception "
								+ _ioEx.toString());
					}
				}
				this._releaseReply(_in);
			}
		}
		ServantObject _so = _servant_preinvoke("isOpen", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.RandomAccessChannelOperations _self = (csfs.remote.RandomAccessChannelOperations) _so.servant;
		try {
			return _self.isOpen();
		} finally {
			_servant_postinvoke(_so);
		}

	}
}
