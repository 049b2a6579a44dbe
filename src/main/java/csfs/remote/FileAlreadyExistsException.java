/*
 * CORBA user exception carrying a path as a String[] in its public name field, which its helper
 * marshals through PathHelper.
 */
package csfs.remote;

/** 
 * Generated from IDL exception "FileAlreadyExistsException".
 */
public final class FileAlreadyExistsException
	extends org.omg.CORBA.UserException {
	public String[] name;
	public FileAlreadyExistsException()
	{
		super(FileAlreadyExistsExceptionHelper.id());
	}
	/**
	 * Uses the given reason as the message rather than the repository id; this is the constructor
	 * the helper's read calls.
	 */
	public FileAlreadyExistsException(String __reason, String[] name)
	{
		super(__reason);
		this.name = name;
	}
	public FileAlreadyExistsException(String[] name)
	{
		super(FileAlreadyExistsExceptionHelper.id());
		this.name = name;
	}
}
