/*
 * Carries a server-side failure as a CORBA user exception whose only field, message, starts as an
 * empty string and is replaced by the two constructors that take one.
 */
package csfs.remote;

final public class ServerException
	extends org.omg.CORBA.UserException
{
	public String message = "";


	public    ServerException() {
		super(ServerExceptionHelper.id());
	} // ctor


	public    ServerException(String id, String _message) {
		super(id);
		
		message = _message;
	} // ctor


	public  ServerException(String _message) {
		super(ServerExceptionHelper.id());
		
		message = _message;
	} // ctor

} // class ServerException
