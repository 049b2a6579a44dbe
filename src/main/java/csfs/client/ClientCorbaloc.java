package csfs.client;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;

import org.omg.CORBA.ORB;

public class ClientCorbaloc{
    
    public static void main(String args[]){
        try{
            // initialize the orb
            ORB orb = ORB.init(args,null);
            
            // The server's host (its OAIAddr) is the first argument.
            String host = args.length > 0 ? args[0] : "10.0.16.150";
            String corbaloc = "corbaloc::1.2@"+host+":10000/CSFSMgr"+host+"10000/FileServerPOA/FileServer";
            // convert the string to an object (see the specifics of the ORB class in CORBA)
            org.omg.CORBA.Object obj = orb.string_to_object(corbaloc);
            // use the helper class to cast the CORBA object
            FileServer fileServer = FileServerHelper.narrow(obj);
        
            // now we can invoke the interface on the servant
            System.out.println(fileServer.getProperty("ROOT_DIR"));
            
            RemoteFile root = fileServer.getRoot();
            root.getChild(new String[]{"sd_128MB_16_09_2004.zip.108036107"});
            
        }catch(Exception ex){
            System.out.println(ex.getMessage());
            ex.printStackTrace();
            
            if(ex instanceof ServerException){
                System.out.println("\nmessage="+((ServerException)ex).message);
            }
        }
        
    }
    
}
