/*
 * Forwards each FileServer call to a server object over CORBA. When the object is remote, each
 * method writes the operation name and arguments into a request, sends it with _invoke, and reads
 * the typed reply. When the object is colocated, each method calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException sends control back to the
 * _is_local check to try again. A user exception whose repository ID names ServerException is
 * rebuilt by ServerExceptionHelper and thrown; any other ID, and any IOException while closing a
 * stream, becomes a RuntimeException.
 */
package csfs.remote;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * ObjectImpl supplies the delegate-backed _request, _invoke, _releaseReply, _is_local and servant
 * pre/post calls that every method here builds on.
 */
public class _FileServerStub extends ObjectImpl implements FileServer
{
	 /**
	  * The one repository ID this proxy reports for its type; the same array object is returned by
	  * each _ids call.
	  */
	 private String[] ids = {"IDL:csfs/remote/FileServer:1.0"};
	 @Override
	 public String[] _ids() { return ids; }

	 /**
	  * Passed as the expected type to every _servant_preinvoke call below, matching the cast of
	  * $so.servant to FileServerOperations.
	  */
	 public final static Class _opsClass = FileServerOperations.class;

	/* begin of operations  */

	@Override
	public void setProperty(java.lang.String arg0, java.lang.String arg1) throws ServerException
	{
	   // Remote path. A RemarshalException leaves the try without a return, so control comes back
	   // here, re-checks locality and rebuilds the request from scratch rather than reusing the
	   // old stream.
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        // The true flag marks the request as expecting a response, so _invoke either returns a
	        // reply stream or throws; without a reply a ServerException could not come back to the
	        // caller.
	        $out = _request("setProperty",true);
	        // Arguments go out in parameter order, arg0 before arg1; the receiving side reads them
	        // by position, so swapping these two writes would swap the values it sees.
	        $out.write_string(arg0);
	        $out.write_string(arg1);

	        // A void operation carries no result, so $in is kept only so that the finally below
	        // can release it.
	        $in = _invoke($out);
	        return;
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        // The ID names the user exception the server raised and chooses between the one
	        // declared exception and a generic failure.
	        String $id = $ax1.getId();
	        try
	        {
	          // Exact string match: only this ID becomes a ServerException that callers can catch
	          // as declared. For any other ID, the message reads "Unexpected exception " followed
	          // by that ID.
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            // Reads the exception's contents from the reply stream; this must happen before
	            // the finally below closes that stream.
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          // Runs after the exception above has been built. If close fails, the
	          // RuntimeException thrown here replaces the pending one, because an exception thrown
	          // from a finally block supersedes the one already in flight.
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        // $out is still null if _request itself threw, so the check skips closing a stream
	        // that was never created.
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        // Reached on every exit from the try: a return, a retry after remarshal, or a thrown
	        // exception. On the last two paths, $in may still be null because _invoke never
	        // returned.
	        _releaseReply($in);
	      }
	   }
	   // Reached only once _is_local reports true; the colocated servant is looked up by this
	   // operation's name.
	   ServantObject $so = _servant_preinvoke("setProperty",_opsClass);
	   // A null ServantObject makes the call fail with a CORBA UNKNOWN system exception; the code
	   // does not fall back to the remote loop.
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // Direct call: the arguments pass as Java references with no marshalling, and a
	       // ServerException from the servant reaches the caller unchanged.
	       $self.setProperty(arg0,arg1);
	     }
	     finally
	     {
	       // Pairs with the preinvoke above on every exit, including when the servant throws.
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public void shutdown() throws ServerException
	{
	   // Same retry loop as setProperty, but the request carries only the operation name.
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("shutdown",true);

	        // The method returns only after the server's reply or exception comes back, because
	        // the request was marked as expecting a response.
	        $in = _invoke($out);
	        return;
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            // A ServerException raised by the server's shutdown is rethrown here as the
	            // declared checked type instead of a RuntimeException.
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("shutdown",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // Locally, shutdown runs on the caller's thread inside the preinvoke/postinvoke pair.
	       $self.shutdown();
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public java.lang.String getCopyServerAddress(java.lang.String arg0) throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("getCopyServerAddress",true);
	        // The one string argument is written as given; the stub makes no null or empty check
	        // of its own before write_string.
	        $out.write_string(arg0);

	        $in = _invoke($out);
	        // The result is read before the finally below releases the reply; returning from
	        // inside the try still runs that finally.
	        return  $in.read_string();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getCopyServerAddress",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // The value comes straight from the servant, and postinvoke still runs in the finally
	       // after it is computed.
	       return $self.getCopyServerAddress(arg0);
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public java.lang.String getMemoryStatus(boolean arg0) throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("getMemoryStatus",true);
	        // The flag travels as a single CDR boolean octet; for example, getMemoryStatus(true)
	        // sends the operation name plus that one value and reads back one string.
	        $out.write_boolean(arg0);

	        $in = _invoke($out);
	        // The status text is whatever single string the server wrote; the stub neither parses
	        // nor checks it.
	        return  $in.read_string();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getMemoryStatus",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // The local result returns without marshalling, so the flag passed here reaches the
	       // servant as the same Java boolean.
	       return $self.getMemoryStatus(arg0);
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public java.lang.String getName() throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        // Argument-free query; the only payload is the operation name.
	        $out = _request("getName",true);

	        $in = _invoke($out);
	        // One string is read back; reading any other type here would misread the reply.
	        return  $in.read_string();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getName",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       return $self.getName();
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public java.lang.String getFileSeparator() throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        // Same pattern as getName: no arguments, one string result.
	        $out = _request("getFileSeparator",true);

	        $in = _invoke($out);
	        // The separator arrives as a string rather than a char, so a separator longer than one
	        // character passes through intact.
	        return  $in.read_string();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getFileSeparator",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       return $self.getFileSeparator();
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public void resetTransferRateData() throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("resetTransferRateData",true);

	        // Nothing is read from the reply; success is shown only by _invoke returning without
	        // an ApplicationException.
	        $in = _invoke($out);
	        return;
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("resetTransferRateData",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // Local reset acts directly on the servant, with no reply stream involved.
	       $self.resetTransferRateData();
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public java.lang.String getProperty(java.lang.String arg0) throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("getProperty",true);
	        // The single argument is written before _invoke; a call such as getProperty(k) sends
	        // one string and reads one string back.
	        $out.write_string(arg0);

	        $in = _invoke($out);
	        // The returned value is exactly the string the server wrote; the stub applies no
	        // default when nothing is found.
	        return  $in.read_string();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getProperty",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // The servant's value is returned as is, including any null it produces.
	       return $self.getProperty(arg0);
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public RemoteFile getRoot() throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("getRoot",true);

	        $in = _invoke($out);
	        // RemoteFileHelper reads the result from the reply, so it must consume exactly what
	        // the server wrote; the reply is released in the finally only after this read
	        // finishes.
	        return RemoteFileHelper.read($in);
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getRoot",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // Locally, the servant's own RemoteFile is returned without being written to or read
	       // from a stream.
	       return $self.getRoot();
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public long getUsedMemory() throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("getUsedMemory",true);

	        $in = _invoke($out);
	        // Read as a signed 64-bit longlong, so any value in Java's long range comes through
	        // unchanged, negatives included.
	        return  $in.read_longlong();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getUsedMemory",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       return $self.getUsedMemory();
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public double getAverageTransferRateToHost(java.lang.String arg0) throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("getAverageTransferRateToHost",true);
	        // The host argument goes out as one string ahead of the call; the stub does no checks
	        // on its contents.
	        $out.write_string(arg0);

	        $in = _invoke($out);
	        // The rate comes back as an IDL double, which maps directly to a Java double, so
	        // fractions and special values such as NaN are kept.
	        return  $in.read_double();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getAverageTransferRateToHost",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // The local call returns the servant's double directly, with no encoding step.
	       return $self.getAverageTransferRateToHost(arg0);
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}

	@Override
	public long getFreeSpace() throws ServerException
	{
	   while (!_is_local())
	   {
	      InputStream $in = null;
	      OutputStream $out = null;
	      try
	      {
	        $out = _request("getFreeSpace",true);

	        $in = _invoke($out);
	        // Reads an unsigned 64-bit value into a signed long. Values up to 2^63 - 1 read
	        // normally, but a value of 2^63 or more has its top bit set and reads as negative; for
	        // example, 2^64 - 1 becomes -1.
	        return  $in.read_ulonglong();
	      }
	      catch (RemarshalException $rm)
	      {
	      }
	      catch (ApplicationException $ax1)
	      {
	        String $id = $ax1.getId();
	        try
	        {
	          if ($id.equals("IDL:csfs/remote/ServerException:1.0"))
	          {
	            throw ServerExceptionHelper.read($ax1.getInputStream());
	          }
	          else
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $id);
	          }
	        }
	        finally
	        {
	          try{ $ax1.getInputStream().close(); }
	          catch (java.io.IOException $x2)
	          {
	            throw new RuntimeException
	              ("Unexpected exception " + $x2.toString());
	          }
	        }
	      }
	      finally
	      {
	        if ($out != null)
	        {
		       try{ $out.close(); }
		       catch (java.io.IOException $x1)
		       {
			       throw new RuntimeException
			         ("Unexpected exception " + $x1.toString());
		       }
	        }
	        _releaseReply($in);
	      }
	   }
	   ServantObject $so = _servant_preinvoke("getFreeSpace",_opsClass);
	   if (null == $so)
	   {
	     throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
	   }
	   else
	   {
	     FileServerOperations $self = (FileServerOperations) $so.servant;
	     try
	     {
	       // The local path returns the servant's long directly, so the signed and unsigned
	       // question above never arises here.
	       return $self.getFreeSpace();
	     }
	     finally
	     {
	       _servant_postinvoke($so);
	     }
	   }
	}
}
