/*
 * Client-side proxy for a read-only channel, built like the random-access stub but limited to
 * skip, read, getFile, close and isOpen. While the reference is remote, each call builds a request
 * that expects a reply, writes the arguments in declared order, invokes, and decodes the reply,
 * resending on RemarshalException. Declared user exceptions in the reply are recognised by
 * repository id and rethrown as their typed classes; any other id becomes a RuntimeException. When
 * the reference is colocated, the call goes to the in-process servant, bracketed by
 * _servant_preinvoke and _servant_postinvoke.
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

public class _ReadChannelStub extends ObjectImpl implements ReadChannel {

	/**
	 * Only the read channel's own id and its base id are listed, most derived first; no write id
	 * appears.
	 */
	private String[] ids = { "IDL:csfs/remote/ReadChannel:1.0",
			"IDL:csfs/remote/Channel:1.0" };

	public String[] _ids() {
		return ids;
	}

	/**
	 * The local branches cast the servant to this interface, so a colocated servant must implement
	 * ReadChannelOperations.
	 */
	public final static Class _opsClass = csfs.remote.ReadChannelOperations.class;

	/**
	 * Argument and result are unsigned 64-bit on the wire. Java keeps the bit pattern, so values
	 * past Long.MAX_VALUE appear negative on this side.
	 */
	public long skip(long n) throws ServerException, InvalidStateException,
			ClosedChannelException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				// The server dispatches on this operation name, so it must match the operation's
				// IDL name exactly.
				_out = _request("skip", true);
				_out.write_ulonglong(n);
				_in = _invoke(_out);
				long __result = _in.read_ulonglong();
				return __result;
			} catch (RemarshalException _ex) {
			} catch (ApplicationException _ex) {
				// Each branch throws, so at most one matches. The closing else belongs only to the
				// last test and catches every unlisted id.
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
					// Runs after the exception has been unmarshalled; a failure to close replaces
					// the typed exception with a RuntimeException.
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
				// Runs on success, throw and retry alike, so each attempt frees its reply before
				// the next request is built.
				this._releaseReply(_in);
			}
		}
		// Reached only once _is_local is true; a null ServantObject means the ORB offers no local
		// servant, and the call fails with UNKNOWN.
		ServantObject _so = _servant_preinvoke("skip", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.ReadChannelOperations _self = (csfs.remote.ReadChannelOperations) _so.servant;
		try {
			return _self.skip(n);
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * data is in/out. Its current array is sent along with len, and afterwards data.value holds
	 * the sequence decoded from the reply.
	 */
	public int read(int len, OctetSequenceHolder data) throws ServerException,
			InvalidStateException, ClosedChannelException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("read", true);
				_out.write_ulong(len);
				OctetSequenceHelper.write(_out, data.value);
				_in = _invoke(_out);
				int __result = _in.read_ulong();
				// The sequence is read after the result because the reply lists the return value
				// first; the holder is updated only when that read succeeds.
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
		csfs.remote.ReadChannelOperations _self = (csfs.remote.ReadChannelOperations) _so.servant;
		try {
			// Locally, the holder object itself goes to the servant, which sets data.value
			// directly.
			return _self.read(len, data);
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * Returns a remote file reference. Only ServerException and InvalidStateException are mapped,
	 * so a closed-channel id from the server becomes a RuntimeException.
	 */
	public RemoteFile getFile() throws ServerException, InvalidStateException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("getFile", true);
				_in = _invoke(_out);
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
		csfs.remote.ReadChannelOperations _self = (csfs.remote.ReadChannelOperations) _so.servant;
		try {
			return _self.getFile();
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * A void call: success leaves through the return after the finally block.
	 */
	public void close() throws ServerException, InvalidStateException {
		while (!this._is_local()) {
			InputStream _in = null;
			OutputStream _out = null;
			try {
				_out = _request("close", true);
				_in = _invoke(_out);
			} catch (RemarshalException _ex) {
				// An explicit retry is needed because falling through would hit the return below
				// and end the call unsent.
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
			// Reached only after _invoke returned without throwing.
			return;
		}
		ServantObject _so = _servant_preinvoke("close", _opsClass);
		if (_so == null)
			throw new UNKNOWN("local invocations not supported!");
		csfs.remote.ReadChannelOperations _self = (csfs.remote.ReadChannelOperations) _so.servant;
		try {
			_self.close();
		} finally {
			_servant_postinvoke(_so);
		}

	}

	/**
	 * The open flag comes back as one boolean; like close and getFile, only two exception ids are
	 * mapped.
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
		csfs.remote.ReadChannelOperations _self = (csfs.remote.ReadChannelOperations) _so.servant;
		try {
			return _self.isOpen();
		} finally {
			// Balances the preinvoke even when the servant throws.
			_servant_postinvoke(_so);
		}

	}
}
