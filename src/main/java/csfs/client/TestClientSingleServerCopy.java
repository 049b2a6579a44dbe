/*
 * Copies a file named "1GB" from the root of one file server to a newly created file of the same
 * name on another server. Both servers are located through corbaloc URLs built from a host and a
 * port.
 */
package csfs.client;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.RemoteFile;

import org.omg.CORBA.ORB;

public class TestClientSingleServerCopy {

	public static void main(String[] args) {
		try{
            // initialize the orb
            ORB orb = ORB.init(args,null);
            
            String sourceHost = "source-host.example";
            int sourcePort = 10000;
            
            // The object key repeats host and port after "CSFSMgr". For example, host h and port
            // 10000 give ".../CSFSMgrh10000/FileServerPOA/FileServer".
            String corbalocSource = "corbaloc::1.2@"+sourceHost+":"+sourcePort+"/CSFSMgr"+sourceHost+sourcePort+"/FileServerPOA/FileServer";
            
            org.omg.CORBA.Object sourceObj = orb.string_to_object(corbalocSource);
            FileServer sourceFileServer = FileServerHelper.narrow(sourceObj);
            
            
            String targetHost = "target-host.example";
            int targetPort = 10000;
            
            String corbalocTarget = "corbaloc::1.2@"+targetHost+":"+targetPort+"/CSFSMgr"+targetHost+targetPort+"/FileServerPOA/FileServer";
            
            org.omg.CORBA.Object targetObj = orb.string_to_object(corbalocTarget);
            FileServer targetFileServer = FileServerHelper.narrow(targetObj);
            
            String file = "1GB";
            
            RemoteFile source = sourceFileServer.getRoot().getChild(new String[]{file});
            RemoteFile target = targetFileServer.getRoot().createFile(new String[]{file});
            // The source performs the copy, given the target reference and the string
            // "CORBA-32768" as passed.
            source.copyTo(target, "CORBA-32768");
			
		}catch(Exception ex){
			// Any failure, local or raised by a server, only prints a stack trace.
			ex.printStackTrace();
		}
	}

}
