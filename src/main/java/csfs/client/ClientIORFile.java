package csfs.client;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.RemoteFile;

import java.io.BufferedReader;
import java.io.FileReader;

import org.omg.CORBA.ORB;

public class ClientIORFile{
    
    public void go(String args[]){
        try{
            // initialize the orb
            ORB orb = ORB.init(args,null);
            
            // read the IOR from the file given as first argument
            BufferedReader br = new BufferedReader(new FileReader(args[0]));
            
            
            // convert the string to an object (see the specifics of the ORB class in CORBA)
            org.omg.CORBA.Object obj = orb.string_to_object(br.readLine());
            br.close();
            
            // use the helper class to cast the CORBA object
            FileServer fileServer = FileServerHelper.narrow(obj);
            
            // now we can invoke the interface on the servant
            RemoteFile root = fileServer.getRoot();
            root.createDirectory(new String[]{"dummyDir","..","bla"});
            
            System.out.println(fileServer.getProperty("ROOT_DIR"));
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    public static void main(String[] args){
        new ClientIORFile().go(args);
    }
    
}
