/*
 * Connects by corbaloc URL to two file servers on one host, on ports 10000 and 10001, asks each
 * for its root file, then asks both to shut down. Any failure, including a remote ServerException,
 * is printed rather than rethrown.
 */
package csfs.impl;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.ServerException;

import org.omg.CORBA.ORB;

public class ClientCorbaloc {
  
    public ClientCorbaloc() {
      	
    }
    
    public static void main(String[] args) {
    	try {
    		ORB orb = ORB.init(args, null);
    		
    		// The servers' host (their OAIAddr) is the first argument.
    		String host = args.length > 0 ? args[0] : "10.0.16.6";
    		// The object key joins the implementation name that Server builds ("CSFSMgr" + OAIAddr
    		// + OAPort, with no separator), the POA name and the servant id "FileServer", so these
    		// must stay in step with Server.
    		String corbaloc1 = "corbaloc::1.2@"+host+":10000/CSFSMgr"+host+"10000/FileServerPOA/FileServer";
    		String corbaloc2 = "corbaloc::1.2@"+host+":10001/CSFSMgr"+host+"10001/FileServerPOA/FileServer";
    		
    		org.omg.CORBA.Object obj1 = orb.string_to_object(corbaloc1);
    		org.omg.CORBA.Object obj2 = orb.string_to_object(corbaloc2);
    		
    		FileServer fileServer1 = FileServerHelper.narrow(obj1);
    		FileServer fileServer2 = FileServerHelper.narrow(obj2);
    		
    fileServer1.getRoot();
    fileServer2.getRoot();
    		
    fileServer1.shutdown();
    fileServer2.shutdown();
    	}
    	catch(Exception ex) {
    		System.out.println(ex.getMessage());
    		ex.printStackTrace();
    		
    		if(ex instanceof ServerException) {
    		  System.out.println("\nmessage="+((ServerException)ex).message);
    		}
    	}
    }
    
  
}
