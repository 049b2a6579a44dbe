/*
 * Client-side proxy for Channel objects that sends getFile, close and isOpen either over the ORB
 * or straight to a servant in the same process. While the object is not local, each method builds
 * a request, invokes it and reads the reply, retrying when a RemarshalException is thrown. A user
 * exception in the reply is turned back into ServerException or InvalidStateException by its
 * repository id, and any other id becomes a RuntimeException. For a local object the call goes
 * directly to the servant, between _servant_preinvoke and _servant_postinvoke.
 */
package csfs.remote;

public class _ChannelStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements csfs.remote.Channel 
{

	/**
	 * The only repository id this stub reports, which the ORB uses to answer type checks against
	 * this reference.
	 */
	private String[] ids = {"IDL:csfs/remote/Channel:1.0"};
	public String[] _ids() {
		return ids;
	}

	/**
	 * Passed to _servant_preinvoke so the ORB can check that a local servant implements
	 * ChannelOperations before it is used.
	 */
	public final static Class _opsClass = csfs.remote.ChannelOperations.class;
  public csfs.remote.RemoteFile getFile(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
     // The loop runs the remote path only while the object is not local; a RemarshalException
     // restarts it, and it also re-checks locality, so a retry may end on the local path.
     while(!_is_local()) {
       org.omg.CORBA.portable.InputStream _input = null;
       org.omg.CORBA.portable.OutputStream _output = null;

       try {
         // The true argument asks for a reply, which _invoke waits for and returns as the input
         // stream.
         _output = _request ( "getFile", true );
         _input = this._invoke(_output);

            return csfs.remote.RemoteFileHelper.read(_input);
		 
       }
       catch( org.omg.CORBA.portable.RemarshalException ignore) {
	   }
       catch( org.omg.CORBA.portable.ApplicationException err ) {

         // The repository id selects the exception type; the matching helper then reads the
         // exception from the same stream, id included.
         String _id = err.getId();

         try {
           if (_id.equals("IDL:csfs/remote/ServerException:1.0")) 
		          throw csfs.remote.ServerExceptionHelper.read (err.getInputStream ());
   
           if (_id.equals("IDL:csfs/remote/InvalidStateException:1.0")) 
		          throw csfs.remote.InvalidStateExceptionHelper.read (err.getInputStream ());
   
           // Any id other than the two declared exceptions becomes an unchecked RuntimeException
           // naming that id.
           throw new RuntimeException("Unexpected exception " + _id );
         }
         finally {
              // Closes the exception stream on every branch, including after a declared exception
              // has been thrown; an IOException here becomes a RuntimeException.
              try{
                  err.getInputStream().close();
              } catch ( java.io.IOException ee ) 
                {
                  throw new RuntimeException(
                     "Unexpected exception " + ee.toString() );
                }
         }
       }
	   finally {
             // _output is still null if _request itself failed, so closing is skipped in that
             // case.
             if ( null != _output ) {
                 try{
                       _output.close();
                 } catch ( java.io.IOException err ) 
                 {
                     throw new RuntimeException(
                        "Unexpected exception " + err.toString() 
					         );
                 }
             }

             // Releases the reply stream after every attempt; _input is null when no reply was
             // received.
             _releaseReply(_input);
       }
     }
   {
      // Asks the ORB for the colocated servant; a null result means a local call cannot be made
      // and is reported as UNKNOWN.
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getFile",_opsClass);
   if (_so==null)
       throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
   // The servant is cast to ChannelOperations and called directly, with no marshalling of
   // arguments or results.
   csfs.remote.ChannelOperations _self = (csfs.remote.ChannelOperations) _so.servant;
   try {
      return _self.getFile();
   }
   finally {
      // Runs whether the servant returns or throws, so every successful preinvoke is paired with a
      // postinvoke.
      _servant_postinvoke(_so);
   }
}
  }

    public void close(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
     while(!_is_local()) {
       org.omg.CORBA.portable.InputStream _input = null;
       org.omg.CORBA.portable.OutputStream _output = null;

       try {
         _output = _request ( "close", true );
         _input = this._invoke(_output);

       }
       catch( org.omg.CORBA.portable.RemarshalException ignore) {
           // Jumps back to the loop test after the finally block has closed the output and
           // released the reply, so the request is sent again.
           continue;
	   }
       catch( org.omg.CORBA.portable.ApplicationException err ) {

         String _id = err.getId();

         try {
           if (_id.equals("IDL:csfs/remote/ServerException:1.0")) 
		          throw csfs.remote.ServerExceptionHelper.read (err.getInputStream ());
   
           if (_id.equals("IDL:csfs/remote/InvalidStateException:1.0")) 
		          throw csfs.remote.InvalidStateExceptionHelper.read (err.getInputStream ());
   
           throw new RuntimeException("Unexpected exception " + _id );
         }
         finally {
              try{
                  err.getInputStream().close();
              } catch ( java.io.IOException ee ) 
                {
                  throw new RuntimeException(
                     "Unexpected exception " + ee.toString() );
                }
         }
       }
	   finally {
             if ( null != _output ) {
                 try{
                       _output.close();
                 } catch ( java.io.IOException err ) 
                 {
                     throw new RuntimeException(
                        "Unexpected exception " + err.toString() 
					         );
                 }
             }

             _releaseReply(_input);
       }
        // Reached after one attempt that neither threw nor asked to remarshal, ending the call
        // since close returns nothing.
        return;
     }
   {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("close",_opsClass);
   if (_so==null)
       throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
   csfs.remote.ChannelOperations _self = (csfs.remote.ChannelOperations) _so.servant;
   try {
        _self.close();
   }
   finally {
      _servant_postinvoke(_so);
   }
}
  }

    public boolean isOpen(  ) 
	throws csfs.remote.ServerException, 
csfs.remote.InvalidStateException 

{
     while(!_is_local()) {
       org.omg.CORBA.portable.InputStream _input = null;
       org.omg.CORBA.portable.OutputStream _output = null;

       try {
         _output = _request ( "isOpen", true );
         _input = this._invoke(_output);

            // The reply body holds only the boolean result, read directly from the input stream.
            return _input.read_boolean();
		 
       }
       catch( org.omg.CORBA.portable.RemarshalException ignore) {
	   }
       catch( org.omg.CORBA.portable.ApplicationException err ) {

         String _id = err.getId();

         try {
           if (_id.equals("IDL:csfs/remote/ServerException:1.0")) 
		          throw csfs.remote.ServerExceptionHelper.read (err.getInputStream ());
   
           if (_id.equals("IDL:csfs/remote/InvalidStateException:1.0")) 
		          throw csfs.remote.InvalidStateExceptionHelper.read (err.getInputStream ());
   
           throw new RuntimeException("Unexpected exception " + _id );
         }
         finally {
              try{
                  err.getInputStream().close();
              } catch ( java.io.IOException ee ) 
                {
                  throw new RuntimeException(
                     "Unexpected exception " + ee.toString() );
                }
         }
       }
	   finally {
             if ( null != _output ) {
                 try{
                       _output.close();
                 } catch ( java.io.IOException err ) 
                 {
                     throw new RuntimeException(
                        "Unexpected exception " + err.toString() 
					         );
                 }
             }

             _releaseReply(_input);
       }
     }
   {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isOpen",_opsClass);
   if (_so==null)
       throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
   csfs.remote.ChannelOperations _self = (csfs.remote.ChannelOperations) _so.servant;
   try {
      return _self.isOpen();
   }
   finally {
      _servant_postinvoke(_so);
   }
}
  }

} // class _ChannelStub
