/*
 * User exception holding a text message and the path components involved. message defaults to the
 * empty string and name to null.
 */
package csfs.remote;

public final class InvalidStateException
	extends org.omg.CORBA.UserException
{
    public String message = "";
    public String[] name = null;

	public InvalidStateException()
	{
		super(InvalidStateExceptionHelper.id());
	}

	public InvalidStateException(String reason, String message, String[] name)
	{
		super(reason);
        this.message = message;
        this.name = name;
   	}

	/**
	 * The repository id becomes the Java message, which is separate from the message field.
	 */
	public InvalidStateException(String message, String[] name)
	{
		super(InvalidStateExceptionHelper.id());
        this.message = message;
        this.name = name;
   	}

	/**
	 * name stays null with this constructor.
	 */
	public InvalidStateException(String message)
	{
		super(InvalidStateExceptionHelper.id());
        this.message = message;
   	}

}
