/*
 * User exception that carries path components in its name field. The constructors without a reason
 * use the repository id as the Java message.
 */
package csfs.remote;

public final class InvalidPathException
	extends org.omg.CORBA.UserException
{
    public String[] name = null;

	public InvalidPathException()
	{
		super(InvalidPathExceptionHelper.id());
	}

	public InvalidPathException(String reason, String[] name)
	{
		super(reason);
        this.name = name;
   	}

	public InvalidPathException(String[] name)
	{
		super(InvalidPathExceptionHelper.id());
        this.name = name;
   	}

}
