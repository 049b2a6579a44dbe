/*
 * CORBA user exception whose only field, name, holds a path as a String[].
 */
package csfs.remote;

/**
 * Generated from IDL exception "FileInUseException".
 */
public final class FileInUseException
		extends org.omg.CORBA.UserException {

	public String[] name;

	public FileInUseException() {
		super(FileInUseExceptionHelper.id());
	}

	/**
	 * Takes the message text directly; the helper's read passes the id it read.
	 */
	public FileInUseException(String __reason, String[] name) {
		super(__reason);
		this.name = name;
	}

	public FileInUseException(String[] name) {
		super(FileInUseExceptionHelper.id());
		this.name = name;
	}
}
