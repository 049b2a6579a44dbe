/*
 * The server-side skeleton for a random-access channel. The ORB calls _invoke with an operation
 * name, and opNames maps that name to a case number. Each case reads the arguments from the
 * request, creates a reply, calls the abstract operation a subclass implements and writes the
 * result. Declared user exceptions are caught and written as exception replies through their
 * helpers; any other exception propagates. _all_interfaces reports ids, and _this narrows the
 * activated object to RandomAccessChannel.
 */
package csfs.remote;

abstract public class RandomAccessChannelPOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, RandomAccessChannelOperations
{
  /**
   * Maps operation names to the case numbers in _invoke. A name missing here is rejected with
   * BAD_OPERATION, so a new operation needs both an entry here and a matching case.
   */
  static private final java.util.Hashtable opNames = new java.util.Hashtable ();
  static
  {
    opNames.put ("skip", new Integer (0));
    opNames.put ("read", new Integer (1));
    opNames.put ("getFile", new Integer (2));
    opNames.put ("seek", new Integer (3));
    opNames.put ("write", new Integer (4));
    opNames.put ("close", new Integer (5));
    opNames.put ("isOpen", new Integer (6));
  }
  /**
   * The repository IDs this servant claims, the most derived first, followed by its base
   * interfaces.
   */
  private String[] ids = {"IDL:csfs/remote/RandomAccessChannel:1.0", "IDL:csfs/remote/Channel:1.0", "IDL:csfs/remote/ReadChannel:1.0", "IDL:csfs/remote/WriteChannel:1.0"};
  public RandomAccessChannel _this ()
  {
    return RandomAccessChannelHelper.narrow(_this_object());
  }

  public RandomAccessChannel _this (org.omg.CORBA.ORB orb)
  {
    return RandomAccessChannelHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    throws org.omg.CORBA.SystemException
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer opsIndex = (java.lang.Integer)opNames.get (method);
    // For example, a request for "truncate" finds no entry and throws BAD_OPERATION to the caller.
    if (null == opsIndex)
      throw new org.omg.CORBA.BAD_OPERATION (method + " not found");
    switch (opsIndex.intValue ())
    {
      case 0: // csfs/remote/ReadChannel/skip
      {
       try {
        long bytes = _input.read_ulonglong ();
        // The normal reply is created before skip is called. If skip throws, out is replaced by an
        // exception reply, so no result reaches the normal reply.
        out = handler.createReply();
        long _arg_ret = skip (bytes);
        out.write_ulonglong (_arg_ret);
       } catch (ServerException ex) {
        out = handler.createExceptionReply ();
        ServerExceptionHelper.write (out,ex);
       } catch (InvalidStateException ex) {
        out = handler.createExceptionReply ();
        InvalidStateExceptionHelper.write (out,ex);
       } catch (ClosedChannelException ex) {
        out = handler.createExceptionReply ();
        ClosedChannelExceptionHelper.write (out,ex);
       } 
       break;
      }

      case 1: // csfs/remote/ReadChannel/read
      {
       try {
        int length = _input.read_ulong ();
        // data is read from the request as an octet sequence before the call. Its value, possibly
        // replaced by read, is sent back after the returned count, as an inout parameter is.
        OctetSequenceHolder data = new OctetSequenceHolder ();
        data._read (_input);
        out = handler.createReply();
        int _arg_ret = read (length, data);
        out.write_ulong (_arg_ret);
        OctetSequenceHelper.write (out,data.value);
       } catch (ServerException ex) {
        out = handler.createExceptionReply ();
        ServerExceptionHelper.write (out,ex);
       } catch (InvalidStateException ex) {
        out = handler.createExceptionReply ();
        InvalidStateExceptionHelper.write (out,ex);
       } catch (ClosedChannelException ex) {
        out = handler.createExceptionReply ();
        ClosedChannelExceptionHelper.write (out,ex);
       } 
       break;
      }

      case 2: // csfs/remote/Channel/getFile
      {
       try {
        out = handler.createReply();
        RemoteFile _arg_ret = getFile ();
        RemoteFileHelper.write (out,_arg_ret);
       } catch (ServerException ex) {
        out = handler.createExceptionReply ();
        ServerExceptionHelper.write (out,ex);
       } catch (InvalidStateException ex) {
        out = handler.createExceptionReply ();
        InvalidStateExceptionHelper.write (out,ex);
       } 
       break;
      }

      case 3: // csfs/remote/RandomAccessChannel/seek
      {
       try {
        // The position arrives as an unsigned 64-bit value in a Java long, which keeps the bit
        // pattern, so values above Long.MAX_VALUE arrive negative.
        long position = _input.read_ulonglong ();
        out = handler.createReply();
        seek (position);
       } catch (ServerException ex) {
        out = handler.createExceptionReply ();
        ServerExceptionHelper.write (out,ex);
       } catch (InvalidStateException ex) {
        out = handler.createExceptionReply ();
        InvalidStateExceptionHelper.write (out,ex);
       } catch (ClosedChannelException ex) {
        out = handler.createExceptionReply ();
        ClosedChannelExceptionHelper.write (out,ex);
       } 
       break;
      }

      case 4: // csfs/remote/WriteChannel/write
      {
       try {
        int length = _input.read_ulong ();
        // Unlike in read, data here is plain input: it is read as a byte array, and only the count
        // is sent back.
        byte[] data = csfs.remote.OctetSequenceHelper.read (_input);
        out = handler.createReply();
        int _arg_ret = write (length, data);
        out.write_long (_arg_ret);
       } catch (ServerException ex) {
        out = handler.createExceptionReply ();
        ServerExceptionHelper.write (out,ex);
       } catch (InvalidStateException ex) {
        out = handler.createExceptionReply ();
        InvalidStateExceptionHelper.write (out,ex);
       } catch (ClosedChannelException ex) {
        out = handler.createExceptionReply ();
        ClosedChannelExceptionHelper.write (out,ex);
       } 
       break;
      }

      case 5: // csfs/remote/Channel/close
      {
       try {
        // close returns nothing, so the reply has no body. ClosedChannelException is not caught
        // here because close does not declare it.
        out = handler.createReply();
        close ();
       } catch (ServerException ex) {
        out = handler.createExceptionReply ();
        ServerExceptionHelper.write (out,ex);
       } catch (InvalidStateException ex) {
        out = handler.createExceptionReply ();
        InvalidStateExceptionHelper.write (out,ex);
       } 
       break;
      }

      case 6: // csfs/remote/Channel/isOpen
      {
       try {
        out = handler.createReply();
        boolean _arg_ret = isOpen ();
        out.write_boolean (_arg_ret);
       } catch (ServerException ex) {
        out = handler.createExceptionReply ();
        ServerExceptionHelper.write (out,ex);
       } catch (InvalidStateException ex) {
        out = handler.createExceptionReply ();
        InvalidStateExceptionHelper.write (out,ex);
       } 
       break;
      }

    } // switch
    // Never null after the switch, since every value in opNames has a case and each case assigns
    // out.
    return out;
  } // _invoke

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return ids;
  } // _all_interfaces

} // class RandomAccessChannelPOA
