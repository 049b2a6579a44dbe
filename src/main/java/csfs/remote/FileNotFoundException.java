/*
 * CORBA user exception carrying a path as a String[] in its public name field.
 */
package csfs.remote;

/**
 * Generated from IDL exception "FileNotFoundException".
 */
public final class FileNotFoundException
		extends org.omg.CORBA.UserException {

	public String[] name;

	public FileNotFoundException() {
		super(FileNotFoundExceptionHelper.id());
	}

	/**
	 * Uses the given reason as the message; this is the constructor the helper's read calls.
	 */
	public FileNotFoundException(String __reason, String[] name) {
		super(__reason);
		this.name = name;
	}

	public FileNotFoundException(String[] name) {
		super(FileNotFoundExceptionHelper.id());
		this.name = name;
	}
}
