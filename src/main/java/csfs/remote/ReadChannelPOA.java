/*
 * Server-side dispatcher for a remote read channel: an incoming request's operation name is looked
 * up in m_opsHash, and _invoke reads that operation's arguments from the request stream. It then
 * calls the matching abstract ReadChannelOperations method, which a subclass must supply, and
 * writes the result into a reply. Any of the declared exceptions the operation throws is caught
 * and sent back as an exception reply instead.
 */
package csfs.remote;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ReadChannelPOA extends Servant
	implements InvokeHandler, ReadChannelOperations
{

	/**
	 * Shared by all instances and filled once by the static block. Keys must match the operation
	 * names clients send, and each value must match a case label in _invoke.
	 */
	private static final Hashtable m_opsHash = new Hashtable();
	/**
	 * Repository ids this servant reports as supporting, the read-channel id first and its Channel
	 * base second.
	 */
	private String[] ids =
	{"IDL:csfs/remote/ReadChannel:1.0",
	"IDL:csfs/remote/Channel:1.0"};
	static
	{
		m_opsHash.put("skip", new java.lang.Integer(0));
		m_opsHash.put("read", new java.lang.Integer(1));
		m_opsHash.put("getFile", new java.lang.Integer(2));
		m_opsHash.put("close", new java.lang.Integer(3));
		m_opsHash.put("isOpen", new java.lang.Integer(4));
	}

	// methods
	public ReadChannel _this()
	{
		// Gets the object reference for this servant and narrows it to the typed ReadChannel
		// interface.
		return ReadChannelHelper.narrow(_this_object());
	}

	public ReadChannel _this(ORB orb)
	{
		return ReadChannelHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String method,
		InputStream input,
		ResponseHandler handler)
		throws SystemException
	{
		OutputStream out = null;
		// An unknown name gives null here, so the request is refused with BAD_OPERATION rather
		// than reaching the switch.
		java.lang.Integer __method = (java.lang.Integer) m_opsHash.get(method);
		if (null == __method)
			throw new BAD_OPERATION(method + " not found");

		switch (__method.intValue())
		{
			case 0: // csfs/remote/ReadChannel/skip
			{
				try
				{
					// An unsigned 64-bit value maps onto a signed Java long, so lengths above
					// Long.MAX_VALUE arrive as negative numbers.
					long length = input.read_ulonglong();
					// The normal reply is created before skip runs; if skip throws, out is
					// replaced by an exception reply and this one is dropped.
					out = handler.createReply();
					long result = (long) skip(length);
					out.write_ulonglong(result);
				}
				catch (ServerException in_ex)
				{
					// Each caught exception is marshalled by its own helper so the client can
					// rebuild the same exception type.
					out = handler.createExceptionReply();
					ServerExceptionHelper.write(out, in_ex);
				}
				catch (InvalidStateException in_ex)
				{
					out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(out, in_ex);
				}
				catch (ClosedChannelException in_ex)
				{
					out = handler.createExceptionReply();
					ClosedChannelExceptionHelper.write(out, in_ex);
				}
				break;
			}

			case 1: // csfs/remote/ReadChannel/read
			{
				try
				{
					int i = input.read_ulong();
					OctetSequenceHolder b = new OctetSequenceHolder();
					// The buffer is an in-and-out argument: its current contents are read from the
					// request and handed to read for filling.
					b._read(input);
					out = handler.createReply();
					int result = (int) read(i, b);
					out.write_ulong(result);
					// The count is written first and then the buffer's possibly changed contents,
					// so the client must unmarshal them in that order.
					OctetSequenceHelper.write(out, b.value);
				}
				catch (ServerException in_ex)
				{
					out = handler.createExceptionReply();
					ServerExceptionHelper.write(out, in_ex);
				}
				catch (InvalidStateException in_ex)
				{
					out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(out, in_ex);
				}
				catch (ClosedChannelException in_ex)
				{
					out = handler.createExceptionReply();
					ClosedChannelExceptionHelper.write(out, in_ex);
				}
				break;
			}

			case 2: // csfs/remote/Channel/getFile
			{
				try
				{
					// getFile, close and isOpen take no arguments, so nothing is read from input.
					out = handler.createReply();
					RemoteFile result = getFile();
					RemoteFileHelper.write(out, result);
				}
				catch (ServerException in_ex)
				{
					out = handler.createExceptionReply();
					ServerExceptionHelper.write(out, in_ex);
				}
				catch (InvalidStateException in_ex)
				{
					out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(out, in_ex);
				}
				break;
			}

			case 3: // csfs/remote/Channel/close
			{
				try
				{
					out = handler.createReply();
					// close returns nothing, so the reply stays empty unless an exception replaces
					// it.
					close();
				}
				catch (ServerException in_ex)
				{
					out = handler.createExceptionReply();
					ServerExceptionHelper.write(out, in_ex);
				}
				catch (InvalidStateException in_ex)
				{
					out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(out, in_ex);
				}
				break;
			}

			case 4: // csfs/remote/Channel/isOpen
			{
				try
				{
					out = handler.createReply();
					boolean result = isOpen();
					out.write_boolean(result);
				}
				catch (ServerException in_ex)
				{
					out = handler.createExceptionReply();
					ServerExceptionHelper.write(out, in_ex);
				}
				catch (InvalidStateException in_ex)
				{
					out = handler.createExceptionReply();
					InvalidStateExceptionHelper.write(out, in_ex);
				}
				break;
			}

		}

		// Every case assigns out before breaking. An exception not caught above propagates instead
		// of producing a reply.
		return out;
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// The same id array is returned whatever POA or object id is passed.
		return ids;
	}

}
