/*
 * CORBA user exception that carries a Channel reference in its public ch field.
 */
package csfs.remote;

/**
 * Generated from IDL exception "ClosedChannelException".
 */
public final class ClosedChannelException
		extends org.omg.CORBA.UserException {

	public Channel ch;

	public ClosedChannelException() {
		super(ClosedChannelExceptionHelper.id());
	}

	/**
	 * Uses the given text as the message instead of the repository id;
	 * ClosedChannelExceptionHelper.read passes in the id it read.
	 */
	public ClosedChannelException(String _reason, Channel ch) {
		super(_reason);
		this.ch = ch;
	}

	public ClosedChannelException(Channel ch) {
		super(ClosedChannelExceptionHelper.id());
		this.ch = ch;
	}
}
