/*
 * User exception that carries path components in its name field. The constructors without a reason
 * pass the repository id as the Java message.
 */
package csfs.remote;

public final class NotEmptyException
	extends org.omg.CORBA.UserException
{
    public String[] name = null;

	public NotEmptyException()
	{
		super(NotEmptyExceptionHelper.id());
	}

	/**
	 * The given reason becomes the Java message in place of the repository id.
	 */
	public NotEmptyException(String reason, String[] name)
	{
		super(reason);
        this.name = name;
   	}

	public NotEmptyException(String[] name)
	{
		super(NotEmptyExceptionHelper.id());
        this.name = name;
   	}

}
