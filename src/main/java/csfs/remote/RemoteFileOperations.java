/*
 * Declares every operation a remote file object offers, which the RemoteFile interface inherits.
 * Callers create and look up entries by paths given as String arrays, and reach file contents
 * through the read, write and random-access channel objects returned here. They also manage locks,
 * mount points, metadata and moves. Every operation may raise ServerException, and all except
 * getFileServer may raise InvalidStateException.
 */
package csfs.remote;

public interface RemoteFileOperations
{
	/**
	 * The new entry's name is a String array, and NotDirectoryException and
	 * FileAlreadyExistsException are declared for it as for createFile.
	 */
	RemoteFile createDirectory(String[] name)
		throws NotDirectoryException,
		InvalidPathException,
		ServerException,
		FileAlreadyExistsException,
		InvalidStateException;

	RemoteFile createFile(String[] name)
		throws NotDirectoryException,
		InvalidPathException,
		ServerException,
		FileAlreadyExistsException,
		InvalidStateException;

	boolean isDirectory()
		throws ServerException,
		InvalidStateException;

	/**
	 * tryLock and unlock report through a boolean and declare NotFileException, as do size, hash,
	 * truncate and the channel getters.
	 */
	boolean tryLock()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	boolean unlock()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	// This method changes the file system
	boolean addMountPoint(String[] mountPoint, RemoteFile target)
		throws NotDirectoryException,
		InvalidPathException,
		ServerException,
		FileAlreadyExistsException,
		InvalidStateException;

	// This method changes the file system
	RemoteFile removeMountPoint(String[] mountPoint)
		throws FileNotFoundException,
		NotDirectoryException,
		InvalidPathException,
		ServerException,
		InvalidStateException;

	String getName()
		throws ServerException,
		InvalidStateException;

	/**
	 * Returns the name as an array, the same form the path parameters here take, while getName
	 * returns one String.
	 */
	String[] getFullName()
		throws ServerException,
		InvalidStateException;

	// This method changes the file system
	boolean copyTo(RemoteFile newDir, String newName)
		throws NotFileException,
		ServerException,
		InvalidStateException;

	// This method changes the file system
	boolean moveTo(RemoteFile newDir, String newName)
		throws NotFileException,
		FileInUseException,
		ServerException,
		InvalidStateException;

	/**
	 * Declares FileInUseException as well as NotFileException, like moveTo and remove.
	 */
	boolean truncate(long size)
		throws NotFileException,
		FileInUseException,
		ServerException,
		InvalidStateException;

	long lastModified()
		throws ServerException,
		InvalidStateException;

	// This method changes the file system
	boolean remove()
		throws FileInUseException,
		ServerException,
		NotEmptyException,
		InvalidStateException;

	/**
	 * Takes a whole path array rather than one name, and declares FileNotFoundException when
	 * nothing matches.
	 */
	RemoteFile getChild(String[] path)
		throws FileNotFoundException,
		NotDirectoryException,
		InvalidPathException,
		ServerException,
		InvalidStateException;

	/**
	 * Declares NotDirectoryException but not NotFileException.
	 */
	RemoteFile[] getChildren()
		throws NotDirectoryException,
		ServerException,
		InvalidStateException;

	/**
	 * Declares InvalidPathException, unlike getChildren.
	 */
	RemoteFile getParent()
		throws InvalidPathException,
		ServerException,
		InvalidStateException;

	long size()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	/**
	 * Returns raw bytes.
	 */
	byte[] hash()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	/**
	 * The only operation that cannot raise InvalidStateException.
	 */
	FileServer getFileServer()
		throws ServerException;

	/**
	 * The returned channel serves skip, read, getFile, close and isOpen through ReadChannelPOA.
	 */
	ReadChannel getReadChannel()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	WriteChannel getWriteChannel()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	RandomAccessChannel getRandomAccessChannel()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	// This method changes the file system
	void setMetadata(Metadata[] metadata)
		throws NotFileException,
		ServerException,
		InvalidStateException;

	void updateMetadata(Metadata[] metadata)
		throws NotFileException,
		ServerException,
		InvalidStateException;

	Metadata[] getAllMetadata()
		throws NotFileException,
		ServerException,
		InvalidStateException;

	/**
	 * Takes an array of keys and returns Metadata entries, where getAllMetadata takes no keys.
	 */
	Metadata[] getMetadata(String[] key)
		throws NotFileException,
		ServerException,
		InvalidStateException;

	/**
	 * Declares no NotFileException, unlike the other operations on file contents.
	 */
	void enableExecutionPermission()
		throws ServerException,
		InvalidStateException;

}
