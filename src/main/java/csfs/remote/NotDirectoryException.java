/*
 * User exception that carries path components in its name field. The no-argument and name-only
 * constructors use the repository id as the Java message.
 */
package csfs.remote;

public final class NotDirectoryException
	extends org.omg.CORBA.UserException
{
    public String[] name = null;

	public NotDirectoryException()
	{
		super(NotDirectoryExceptionHelper.id());
	}

	public NotDirectoryException(String reason, String[] name)
	{
		super(reason);
        this.name = name;
   	}

	public NotDirectoryException(String[] name)
	{
		super(NotDirectoryExceptionHelper.id());
        this.name = name;
   	}

}
