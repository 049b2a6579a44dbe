/*
 * Serves RemoteFile requests by forwarding every file operation to a separate RemoteFileOperations
 * object, so the implementation does not have to extend the POA base class itself. The delegate
 * and an optional POA are set through the constructors, and the delegate can be replaced later.
 * Each operation method returns the delegate's result unchanged, and any exception the delegate
 * throws passes straight back to the caller. The servant's POA is the one given at construction,
 * or otherwise the default inherited from the base servant.
 */
package csfs.remote;

import org.omg.PortableServer.POA;

public class RemoteFilePOATie
	extends csfs.remote.RemoteFilePOA
{
	//
	// Member data
	//
	private csfs.remote.RemoteFileOperations _delegate;

	/**
	 * Holds the POA passed to the two-argument constructor; it stays null with the one-argument
	 * constructor, and _default_POA then falls back to the inherited default.
	 */
	private POA _poa;
	/**
	 * The delegate is stored without a null check, so a null delegate only fails later, with a
	 * NullPointerException on the first forwarded call.
	 */
	public RemoteFilePOATie(csfs.remote.RemoteFileOperations delegate) {
		this._delegate = delegate;
	}
	public RemoteFilePOATie(csfs.remote.RemoteFileOperations delegate, POA poa) {
		this._delegate = delegate;
		this._poa = poa;
	}
	/**
	 * Gets this servant's object reference through _this_object and narrows it with
	 * RemoteFileHelper, so callers get a typed RemoteFile reference rather than a plain CORBA
	 * object.
	 */
	public csfs.remote.RemoteFile _this() {
		return csfs.remote.RemoteFileHelper.narrow(_this_object());
	}
	/**
	 * Same as the no-argument form, but passes the given ORB to _this_object so the reference is
	 * obtained through that ORB.
	 */
	public csfs.remote.RemoteFile _this(org.omg.CORBA.ORB orb) {
		return csfs.remote.RemoteFileHelper.narrow(_this_object(orb));
	}
	public csfs.remote.RemoteFileOperations _delegate() {
		return this._delegate;
	}
	/**
	 * Swapping the delegate sends every later forwarded call to the new object; calls already
	 * running keep the object they read from the field.
	 */
	public void _delegate(csfs.remote.RemoteFileOperations delegate) {
		this._delegate = delegate;
	}
	/**
	 * Uses the POA given at construction when there is one, so this servant is activated there
	 * instead of in the inherited default POA.
	 */
	public POA _default_POA() {
		if (_poa != null) {
			return _poa;
		} else {
			return super._default_POA();
		}
	}

    /**
     * Each operation below does no checking or translation of its own; arguments, results and
     * declared exceptions pass through the delegate unchanged.
     */
    public csfs.remote.FileServer getFileServer() 
	throws csfs.remote.ServerException 

{
    return _delegate.getFileServer();
  }

    public csfs.remote.Metadata [] getMetadata( java.lang.String [] metakey ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getMetadata(metakey);
  }

    public java.lang.String getName(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getName();
  }

    public void enableExecutionPermission(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    _delegate.enableExecutionPermission();
  }

    public boolean unlock(  ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.unlock();
  }

    public long lastModified(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.lastModified();
  }

    /**
     * The path array and the mount-point reference are handed over exactly as received; the
     * delegate decides how a path is resolved and when it is rejected.
     */
    public boolean addMountPoint( java.lang.String [] path, csfs.remote.RemoteFile mountPoint ) 
	throws csfs.remote.NotDirectoryException, 
csfs.remote.InvalidPathException, 
csfs.remote.ServerException, 
csfs.remote.FileAlreadyExistsException, 
csfs.remote.InvalidStateException 

{
    return _delegate.addMountPoint(path,mountPoint);
  }

    public boolean tryLock(  ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.tryLock();
  }

    public csfs.remote.ReadChannel getReadChannel(  ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getReadChannel();
  }

    public csfs.remote.RemoteFile [] getChildren(  ) 
	throws csfs.remote.NotDirectoryException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getChildren();
  }

    public boolean remove(  ) 
	throws csfs.remote.FileInUseException, 
csfs.remote.ServerException, 
csfs.remote.NotEmptyException, 
csfs.remote.InvalidStateException 

{
    return _delegate.remove();
  }

    public boolean isDirectory(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.isDirectory();
  }

    /**
     * Passes the target directory reference and new name straight through, and the delegate's
     * boolean result reaches the caller unchanged.
     */
    public boolean copyTo( csfs.remote.RemoteFile dir, java.lang.String name ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.copyTo(dir,name);
  }

    public csfs.remote.RemoteFile createDirectory( java.lang.String [] path ) 
	throws csfs.remote.NotDirectoryException, 
csfs.remote.InvalidPathException, 
csfs.remote.ServerException, 
csfs.remote.FileAlreadyExistsException, 
csfs.remote.InvalidStateException 

{
    return _delegate.createDirectory(path);
  }

    public csfs.remote.RandomAccessChannel getRandomAccessChannel(  ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getRandomAccessChannel();
  }

    public csfs.remote.RemoteFile createFile( java.lang.String [] path ) 
	throws csfs.remote.NotDirectoryException, 
csfs.remote.InvalidPathException, 
csfs.remote.ServerException, 
csfs.remote.FileAlreadyExistsException, 
csfs.remote.InvalidStateException 

{
    return _delegate.createFile(path);
  }

    public long size() 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.size();
  }

    public boolean moveTo( csfs.remote.RemoteFile dir, java.lang.String name ) 
	throws csfs.remote.NotFileException, 
csfs.remote.FileInUseException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.moveTo(dir,name);
  }

    public csfs.remote.RemoteFile getParent(  ) 
	throws csfs.remote.InvalidPathException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getParent();
  }

    public csfs.remote.RemoteFile removeMountPoint( java.lang.String [] mountPoint ) 
	throws csfs.remote.FileNotFoundException, 
csfs.remote.NotDirectoryException, 
csfs.remote.InvalidPathException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.removeMountPoint(mountPoint);
  }

    public void setMetadata( csfs.remote.Metadata [] metadata ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    _delegate.setMetadata(metadata);
  }

    public java.lang.String [] getFullName(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getFullName();
  }

    public csfs.remote.WriteChannel getWriteChannel(  ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getWriteChannel();
  }

    public void updateMetadata( csfs.remote.Metadata [] metadata ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    _delegate.updateMetadata(metadata);
  }

    public csfs.remote.Metadata [] getAllMetadata(  ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getAllMetadata();
  }

    public byte [] hash(  ) 
	throws csfs.remote.NotFileException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.hash();
  }

    public csfs.remote.RemoteFile getChild( java.lang.String [] name ) 
	throws csfs.remote.FileNotFoundException, 
csfs.remote.NotDirectoryException, 
csfs.remote.InvalidPathException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.getChild(name);
  }

    /**
     * The new size goes to the delegate as given; the tie applies no range check, so negative
     * values are the delegate's to reject.
     */
    public boolean truncate( long newSize ) 
	throws csfs.remote.NotFileException, 
csfs.remote.FileInUseException, 
csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
    return _delegate.truncate(newSize);
  }

  } // class RemoteFilePOATie
