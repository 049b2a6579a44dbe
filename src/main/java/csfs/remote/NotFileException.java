/*
 * A CORBA user exception that carries a Path as name; the constructors that take no reason use the
 * repository ID as the message.
 */
package csfs.remote;

final public class NotFileException extends org.omg.CORBA.UserException
{
  public String [] name;

  public NotFileException ()
  {
    super(NotFileExceptionHelper.id());
  }

  public NotFileException (String _reason, String [] _name)
  {
    super(_reason);
    this.name = _name;
  }

  public NotFileException (String [] _name)
  {
    super(NotFileExceptionHelper.id());
    this.name = _name;
  }

}
