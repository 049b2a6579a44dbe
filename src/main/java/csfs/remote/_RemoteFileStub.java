/*
 * Client-side proxy that turns each RemoteFileOperations call into either a CORBA request on a
 * remote object or a direct call on a servant in the same process. Every method follows the same
 * pattern. While the reference is not local, it opens a request by operation name, marshals the
 * arguments in declared order, invokes, and unmarshals the typed result. A RemarshalException
 * restarts the loop, and a user-exception reply is matched by repository id and rethrown as the
 * declared checked type. Once _is_local() holds, the call goes through _servant_preinvoke and
 * _servant_postinvoke instead. The stub keeps no state of its own beyond what it inherits from
 * ObjectImpl.
 */
package csfs.remote;

/**
 * Extending ObjectImpl is what gives every method here _request, _invoke, _releaseReply, _is_local
 * and the servant pre/postinvoke calls, all of which forward to the ORB delegate held by the
 * inherited object.
 */
public class _RemoteFileStub extends org.omg.CORBA.portable.ObjectImpl implements csfs.remote.RemoteFile {

	/**
	 * The single repository id reported by _ids(), in the IDL:path/Interface:version form. Type
	 * checks on this reference compare against this exact string, so a change to the module path
	 * or version must match the server's id.
	 */
	private String[] ids = {"IDL:csfs/remote/RemoteFile:1.0"};
	/**
	 * Passed to _servant_preinvoke on the colocated path, so the ORB can check that the local
	 * servant implements RemoteFileOperations before the cast in each method is made.
	 */
	public static final java.lang.Class _opsClass = csfs.remote.RemoteFileOperations.class;

	/**
	 * Returns the array held in the field itself, not a copy, so a caller that writes to an
	 * element changes the ids this stub reports afterwards.
	 */
	public String[] _ids() { return ids; }

	/**
	 * Takes no arguments and reads the reply as a FileServer object reference through
	 * FileServerHelper. ServerException is the only user exception this operation declares, so any
	 * other id in an error reply becomes a RuntimeException.
	 */
	public csfs.remote.FileServer getFileServer() throws csfs.remote.ServerException {
		// The loop exists only for retries. Each pass either returns, throws, or catches a
		// RemarshalException and goes round again. The condition is re-evaluated on every pass, so
		// a reference that turns local after a remarshal leaves the loop and takes the servant
		// path further down.
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				// Passing true asks for a two-way call, so _invoke blocks until a reply or
				// exception arrives. The operation name is the key the server dispatches on and
				// must match the IDL operation exactly.
				out = this._request("getFileServer", true);
				in = this._invoke(out);
				// Reading the return value is the last step inside the try. The outer finally
				// still closes the request and releases this reply stream after the value is
				// returned.
				return csfs.remote.FileServerHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				// An ApplicationException means the server raised a user exception. Its repository
				// id picks the helper that can read the rest of the reply body, which is the
				// exception's marshaled fields.
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						// The helper reads the exception's fields from the reply stream and
						// returns the exception object, which is then thrown as the declared
						// checked type. The id must match character for character, including the
						// version suffix.
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					// Reached when no branch matched: an id this operation does not declare
					// surfaces as an unchecked RuntimeException whose message carries that id.
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						// This close runs whether a helper exception or the RuntimeException is
						// leaving the try. If closing itself fails, the RuntimeException thrown
						// below replaces the exception that was on its way out, because Java keeps
						// only the one thrown from finally.
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				// out is still null when _request itself threw, so this guard keeps cleanup from
				// raising a NullPointerException over the original failure.
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				// Runs on every exit from the try: normal return, remarshal retry, or thrown
				// exception. in is still null when _invoke never produced a reply stream.
				this._releaseReply(in);
			}
		}
		// Reached only once _is_local() is true. The ORB returns a ServantObject wrapping the
		// colocated servant for this operation, or null when it cannot serve the call locally.
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getFileServer", _opsClass);
		if (object == null) {
			// UNKNOWN is a CORBA system exception and therefore unchecked, which is why it can be
			// thrown here without appearing in the throws clause.
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		// The cast depends on the servant implementing RemoteFileOperations, which is the class
		// handed to _servant_preinvoke through _opsClass.
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			// _servant_postinvoke sits in finally so that every successful preinvoke is paired
			// with one postinvoke, whether the servant returns normally or throws a declared or
			// runtime exception.
			return servant.getFileServer();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Sends the requested labels and reads back a Metadata array. Three user exceptions may come
	 * back: NotFileException, ServerException and InvalidStateException.
	 */
	public csfs.remote.Metadata[] getMetadata(java.lang.String[] metadataLabels) throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getMetadata", true);
				// Arguments are written after _request and before _invoke, in parameter order. The
				// server reads the body positionally, so here it expects exactly one field
				// sequence before anything else.
				csfs.remote.FieldSequenceHelper.write(out, metadataLabels);
				in = this._invoke(out);
				// The array's length and elements come entirely from the reply. This stub does not
				// check them against the labels that were asked for.
				return csfs.remote.MetadataSequenceHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					// The ids are tested one after another. Each id can match only one branch, so
					// their order does not matter, but an exception declared in the throws clause
					// without a branch here would fall through to the RuntimeException.
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		// On the local path no marshaling happens. metadataLabels reaches the servant as the same
		// array object the caller passed, whereas the remote path sends the server only the values
		// written to the stream.
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getMetadata", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getMetadata(metadataLabels);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * The result is a single CORBA string read directly off the reply rather than through a
	 * helper. Only ServerException and InvalidStateException are mapped.
	 */
	public java.lang.String getName() throws csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getName", true);
				in = this._invoke(out);
				// The return value is the only field in a successful reply, so one read_string
				// consumes the whole body.
				return in.read_string();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					// InvalidStateException follows ServerException in this method's chain; both
					// ids must stay in sync with the exceptions named in the throws clause.
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getName", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getName();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * A void operation with no arguments, so nothing is marshaled in either direction. It is still
	 * a two-way call, so the caller blocks until the server either replies or raises one of the
	 * two declared exceptions.
	 */
	public void enableExecutionPermission() throws csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("enableExecutionPermission", true);
				in = this._invoke(out);
				// A successful reply has no body to read. Getting a reply back from _invoke is
				// itself the sign of success, and the finally below still releases the reply
				// stream.
				return ;
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("enableExecutionPermission", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			// There is no value to return locally either. An exception from the servant propagates
			// unchanged once _servant_postinvoke has run in the finally.
			servant.enableExecutionPermission();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads the server's boolean answer. unlock and tryLock are separate remote requests and this
	 * stub holds no lock state, so whatever lock exists is kept on the server side.
	 */
	public boolean unlock() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("unlock", true);
				in = this._invoke(out);
				// A single boolean is the entire reply body for a successful call.
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		// Locally the boolean comes straight from the servant's unlock, with the same three
		// declared exceptions able to propagate.
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("unlock", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.unlock();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads a signed 64-bit value from the reply. The IDL long long maps one to one onto Java
	 * long, so no sign conversion is involved here, unlike size.
	 */
	public long lastModified() throws csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("lastModified", true);
				in = this._invoke(out);
				// read_longlong consumes eight bytes of the reply in the byte order the reply
				// stream carries.
				return in.read_longlong();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("lastModified", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.lastModified();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Marshals the path through PathHelper and then the mount point as an object reference through
	 * RemoteFileHelper, in that order. Five user exceptions are mapped: NotDirectoryException,
	 * InvalidPathException, ServerException, FileAlreadyExistsException and InvalidStateException.
	 */
	public boolean addMountPoint(java.lang.String[] path, csfs.remote.RemoteFile mountPoint) throws csfs.remote.NotDirectoryException, csfs.remote.InvalidPathException, csfs.remote.ServerException, csfs.remote.FileAlreadyExistsException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("addMountPoint", true);
				// path goes first because it is the first IDL parameter. Writing mountPoint before
				// it would make the server read a reference where it expects a sequence.
				csfs.remote.PathHelper.write(out, path);
				// mountPoint travels as an object reference, so the server receives a handle to
				// the same remote object rather than a copy of its contents.
				csfs.remote.RemoteFileHelper.write(out, mountPoint);
				in = this._invoke(out);
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotDirectoryException:1.0")) {
						throw csfs.remote.NotDirectoryExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidPathException:1.0")) {
						throw csfs.remote.InvalidPathExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/FileAlreadyExistsException:1.0")) {
						throw csfs.remote.FileAlreadyExistsExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		// On the colocated path, both arguments reach the servant as the very objects the caller
		// passed, including the mountPoint reference.
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("addMountPoint", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.addMountPoint(path, mountPoint);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Returns the server's boolean. Nothing in this stub waits on or repeats a false answer; the
	 * only repetition here is the remarshal loop.
	 */
	public boolean tryLock() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("tryLock", true);
				in = this._invoke(out);
				// The boolean is read exactly as the server wrote it; this stub attaches no
				// meaning to true or false.
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		// Locally, the servant's tryLock runs on the caller's thread between preinvoke and
		// postinvoke.
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("tryLock", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.tryLock();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * The reply carries an object reference, which ReadChannelHelper turns into a ReadChannel.
	 * Later calls on that channel go to the object it refers to, not through this stub.
	 */
	public csfs.remote.ReadChannel getReadChannel() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getReadChannel", true);
				in = this._invoke(out);
				// What the helper returns is built from the reference in the reply; this stub
				// keeps no copy of it, so each call yields whatever the server returns for that
				// request.
				return csfs.remote.ReadChannelHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getReadChannel", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getReadChannel();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads back a sequence of RemoteFile object references through FileSequenceHelper.
	 * NotDirectoryException is mapped alongside the two common exceptions.
	 */
	public csfs.remote.RemoteFile[] getChildren() throws csfs.remote.NotDirectoryException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getChildren", true);
				in = this._invoke(out);
				// The array's length and order come from the reply as the server sent them; this
				// stub adds no filtering or sorting.
				return csfs.remote.FileSequenceHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotDirectoryException:1.0")) {
						throw csfs.remote.NotDirectoryExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getChildren", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getChildren();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Returns the server's boolean. The declared exceptions differ from most methods:
	 * FileInUseException and NotEmptyException are mapped, and NotFileException is not.
	 */
	public boolean remove() throws csfs.remote.FileInUseException, csfs.remote.ServerException, csfs.remote.NotEmptyException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("remove", true);
				in = this._invoke(out);
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					// FileInUseException is tested first here, but because each id matches only
					// one branch, moving this test would not change which exception is thrown.
					if (id.equals("IDL:csfs/remote/FileInUseException:1.0")) {
						throw csfs.remote.FileInUseExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					// NotEmptyException is declared only by remove in this stub, so this is the
					// only place its helper is used.
					if (id.equals("IDL:csfs/remote/NotEmptyException:1.0")) {
						throw csfs.remote.NotEmptyExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("remove", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.remove();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads a boolean with only ServerException and InvalidStateException possible. It can be
	 * asked of any RemoteFile, which is why NotFileException and NotDirectoryException are absent.
	 */
	public boolean isDirectory() throws csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("isDirectory", true);
				in = this._invoke(out);
				// The answer is read straight from the reply; it is not cached, so each call is a
				// new round trip.
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("isDirectory", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.isDirectory();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Writes the target reference and then the new name. For copyTo(dir, "b.txt"), the request
	 * body holds the reference to dir followed by the string b.txt, and the server reads them in
	 * that order.
	 */
	public boolean copyTo(csfs.remote.RemoteFile directoryToCopy, java.lang.String newName) throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("copyTo", true);
				// The target is marshaled as an object reference, so the server works with the
				// remote object the caller holds, not a serialized directory.
				csfs.remote.RemoteFileHelper.write(out, directoryToCopy);
				// newName follows the reference because it is the second parameter; swapping these
				// writes would misalign the server's reads.
				out.write_string(newName);
				in = this._invoke(out);
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("copyTo", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.copyTo(directoryToCopy, newName);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Sends a path through PathHelper and reads back a reference to the created directory through
	 * RemoteFileHelper. It maps the same five exceptions as addMountPoint and createFile.
	 */
	public csfs.remote.RemoteFile createDirectory(java.lang.String[] path) throws csfs.remote.NotDirectoryException, csfs.remote.InvalidPathException, csfs.remote.ServerException, csfs.remote.FileAlreadyExistsException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("createDirectory", true);
				// The path is a String[] written as one sequence, so every element goes to the
				// server in a single field, in array order.
				csfs.remote.PathHelper.write(out, path);
				in = this._invoke(out);
				// The returned RemoteFile is a fresh reference read from this reply and is not
				// tied to this stub instance.
				return csfs.remote.RemoteFileHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotDirectoryException:1.0")) {
						throw csfs.remote.NotDirectoryExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidPathException:1.0")) {
						throw csfs.remote.InvalidPathExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/FileAlreadyExistsException:1.0")) {
						throw csfs.remote.FileAlreadyExistsExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("createDirectory", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.createDirectory(path);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads back a RandomAccessChannel reference through its helper. The same three exceptions as
	 * the other channel getters are mapped.
	 */
	public csfs.remote.RandomAccessChannel getRandomAccessChannel() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getRandomAccessChannel", true);
				in = this._invoke(out);
				// Each call produces its own request and reads the channel reference that reply
				// carries.
				return csfs.remote.RandomAccessChannelHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getRandomAccessChannel", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getRandomAccessChannel();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Has the same wire shape as createDirectory (a path in, a RemoteFile reference out) and
	 * differs only in the operation name the server dispatches on.
	 */
	public csfs.remote.RemoteFile createFile(java.lang.String[] path) throws csfs.remote.NotDirectoryException, csfs.remote.InvalidPathException, csfs.remote.ServerException, csfs.remote.FileAlreadyExistsException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("createFile", true);
				// The whole path is marshaled in one PathHelper call.
				csfs.remote.PathHelper.write(out, path);
				in = this._invoke(out);
				return csfs.remote.RemoteFileHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotDirectoryException:1.0")) {
						throw csfs.remote.NotDirectoryExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidPathException:1.0")) {
						throw csfs.remote.InvalidPathExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/FileAlreadyExistsException:1.0")) {
						throw csfs.remote.FileAlreadyExistsExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("createFile", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.createFile(path);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads the size as an IDL unsigned long long into a Java long. The same 64 bits are kept, so
	 * a value of 2^63 or more would appear negative to the caller.
	 */
	public long size() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("size", true);
				in = this._invoke(out);
				// read_ulonglong returns the raw bits as a Java long; no range check or conversion
				// is applied before returning.
				return in.read_ulonglong();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("size", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.size();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Writes the destination reference and then the new name, the same order as copyTo. It adds
	 * FileInUseException to copyTo's three exceptions.
	 */
	public boolean moveTo(csfs.remote.RemoteFile directoryToMove, java.lang.String newName) throws csfs.remote.NotFileException, csfs.remote.FileInUseException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("moveTo", true);
				// The destination is sent as an object reference, so the server sees the same
				// directory object the caller holds.
				csfs.remote.RemoteFileHelper.write(out, directoryToMove);
				// The string is written second to match the IDL parameter order; the server reads
				// the reference first.
				out.write_string(newName);
				in = this._invoke(out);
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/FileInUseException:1.0")) {
						throw csfs.remote.FileInUseExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("moveTo", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.moveTo(directoryToMove, newName);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads the parent as a RemoteFile reference. InvalidPathException is mapped here in place of
	 * the NotFile or NotDirectory exceptions other lookups use.
	 */
	public csfs.remote.RemoteFile getParent() throws csfs.remote.InvalidPathException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getParent", true);
				in = this._invoke(out);
				// The parent reference is whatever the server marshals into the reply; this stub
				// does not compare it with the current object.
				return csfs.remote.RemoteFileHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/InvalidPathException:1.0")) {
						throw csfs.remote.InvalidPathExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getParent", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getParent();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Sends a path and reads back a RemoteFile reference. Five exceptions are mapped, including
	 * FileNotFoundException, which only this method and getChild declare.
	 */
	public csfs.remote.RemoteFile removeMountPoint(java.lang.String[] path) throws csfs.remote.FileNotFoundException, csfs.remote.NotDirectoryException, csfs.remote.InvalidPathException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("removeMountPoint", true);
				// As with addMountPoint, the path is the first and here the only argument in the
				// request body.
				csfs.remote.PathHelper.write(out, path);
				in = this._invoke(out);
				// The returned reference comes from the reply; this stub does not relate it to any
				// mountPoint passed earlier to addMountPoint.
				return csfs.remote.RemoteFileHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/FileNotFoundException:1.0")) {
						throw csfs.remote.FileNotFoundExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/NotDirectoryException:1.0")) {
						throw csfs.remote.NotDirectoryExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidPathException:1.0")) {
						throw csfs.remote.InvalidPathExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("removeMountPoint", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.removeMountPoint(path);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * A void operation that marshals the whole Metadata array through MetadataSequenceHelper and
	 * then waits for an empty reply or one of three exceptions.
	 */
	public void setMetadata(csfs.remote.Metadata[] metadataMultiple) throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("setMetadata", true);
				// All elements are written in one call, so the server receives the array in a
				// single request; there is no per-entry round trip.
				csfs.remote.MetadataSequenceHelper.write(out, metadataMultiple);
				in = this._invoke(out);
				// There is no reply body to read; the return just exits the loop, and the finally
				// still closes and releases the streams.
				return ;
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("setMetadata", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			servant.setMetadata(metadataMultiple);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads a String[] through PathHelper, the same helper that writes the path arguments of
	 * createFile, getChild and the others, so the result has the form those calls expect.
	 */
	public java.lang.String[] getFullName() throws csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getFullName", true);
				in = this._invoke(out);
				// The path elements come back in the order the server wrote them.
				return csfs.remote.PathHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getFullName", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getFullName();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads a WriteChannel reference through WriteChannelHelper; the three common file exceptions
	 * are mapped.
	 */
	public csfs.remote.WriteChannel getWriteChannel() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getWriteChannel", true);
				in = this._invoke(out);
				// The channel object is built from this reply alone; this stub does not track
				// channels it has handed out.
				return csfs.remote.WriteChannelHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getWriteChannel", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getWriteChannel();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Has the same wire shape as setMetadata: a Metadata sequence in and nothing out.
	 */
	public void updateMetadata(csfs.remote.Metadata[] newValues) throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				// The body is marshaled exactly as in setMetadata, so the server tells the two
				// operations apart only by the name passed to _request.
				out = this._request("updateMetadata", true);
				csfs.remote.MetadataSequenceHelper.write(out, newValues);
				in = this._invoke(out);
				// A successful reply carries no data; reaching this return means the server
				// accepted the call without raising a declared exception.
				return ;
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("updateMetadata", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			servant.updateMetadata(newValues);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Unlike getMetadata, this sends no labels and reads back whatever Metadata sequence the
	 * server returns.
	 */
	public csfs.remote.Metadata[] getAllMetadata() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getAllMetadata", true);
				in = this._invoke(out);
				// The same helper as getMetadata reads the reply, so both return arrays with the
				// same layout.
				return csfs.remote.MetadataSequenceHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getAllMetadata", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getAllMetadata();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Reads a byte array through OctetSequenceHelper. Its length and contents come entirely from
	 * the reply, and this stub does not interpret the bytes.
	 */
	public byte[] hash() throws csfs.remote.NotFileException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("hash", true);
				in = this._invoke(out);
				// The octet sequence's length prefix in the reply decides the array size.
				return csfs.remote.OctetSequenceHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("hash", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.hash();
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * The name parameter is a String[] marshaled by PathHelper, so it can hold more than one path
	 * element. Five exceptions are mapped, including FileNotFoundException and
	 * InvalidPathException.
	 */
	public csfs.remote.RemoteFile getChild(java.lang.String[] name) throws csfs.remote.FileNotFoundException, csfs.remote.NotDirectoryException, csfs.remote.InvalidPathException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("getChild", true);
				// The name is written as one path sequence, the only argument in the body.
				csfs.remote.PathHelper.write(out, name);
				in = this._invoke(out);
				// The result is a new reference read from this reply, not a cached child.
				return csfs.remote.RemoteFileHelper.read(in);
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/FileNotFoundException:1.0")) {
						throw csfs.remote.FileNotFoundExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/NotDirectoryException:1.0")) {
						throw csfs.remote.NotDirectoryExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidPathException:1.0")) {
						throw csfs.remote.InvalidPathExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("getChild", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			return servant.getChild(name);
		} finally {
			_servant_postinvoke(object);
		}
	}

	/**
	 * Writes newLength as an IDL unsigned long long and reads a boolean back. FileInUseException
	 * is mapped in addition to the common three.
	 */
	public boolean truncate(long newLength) throws csfs.remote.NotFileException, csfs.remote.FileInUseException, csfs.remote.ServerException, csfs.remote.InvalidStateException {
		while (!this._is_local()) {
			org.omg.CORBA.portable.InputStream in = null;
			org.omg.CORBA.portable.OutputStream out = null;
			try {
				out = this._request("truncate", true);
				// The signed Java long is sent as unsigned with its bits unchanged, so an argument
				// of -1 reaches the server as 2^64 - 1.
				out.write_ulonglong(newLength);
				in = this._invoke(out);
				// The boolean answer is the whole reply body; this stub attaches no meaning to it.
				return in.read_boolean();
			} catch(org.omg.CORBA.portable.RemarshalException ignore) {			
			} catch(org.omg.CORBA.portable.ApplicationException e) {
				String id = e.getId();
				try {
					if (id.equals("IDL:csfs/remote/NotFileException:1.0")) {
						throw csfs.remote.NotFileExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/FileInUseException:1.0")) {
						throw csfs.remote.FileInUseExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/ServerException:1.0")) {
						throw csfs.remote.ServerExceptionHelper.read(e.getInputStream());
					}
					if (id.equals("IDL:csfs/remote/InvalidStateException:1.0")) {
						throw csfs.remote.InvalidStateExceptionHelper.read(e.getInputStream());
					}
					throw new RuntimeException("Unexpected exception " + id);
				} finally {
					try {
						e.getInputStream().close();
					} catch (java.io.IOException ioe) {
						throw new RuntimeException("Unexpected exception " + ioe.toString());
					}
				}
			} finally {
				if(out != null) {
					try {
						out.close();
					} catch (java.io.IOException e) {
						throw new RuntimeException("Unexpected exception " + e.toString());
					}
				}
				this._releaseReply(in);
			}
		}
		org.omg.CORBA.portable.ServantObject object = this._servant_preinvoke("truncate", _opsClass);
		if (object == null) {
			throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
		}
		csfs.remote.RemoteFileOperations servant = (csfs.remote.RemoteFileOperations) object.servant;
		try {
			// Locally, newLength reaches the servant as the signed Java value, without the
			// unsigned wire encoding used on the remote path.
			return servant.truncate(newLength);
		} finally {
			_servant_postinvoke(object);
		}
	}

}
