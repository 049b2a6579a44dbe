/*
 * Reads a stringified IOR from the file named by the first argument, which is where Server writes
 * it, turns it into a FileServer reference and requests its shutdown; any error, including a
 * missing argument, is only printed.
 */
package csfs.impl;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;

import java.io.BufferedReader;
import java.io.FileReader;

import org.omg.CORBA.ORB;

public class ClientIORFile {
  
  public static void main(String[] args) {
    try {
//      Instanciando cliente corba
      ORB orb = ORB.init(args, null);
      
      // A object reference do servidor é lida 
      // de um arquivo
      BufferedReader br1 = new BufferedReader(
          new FileReader(args[0]));

      // Only the first line of the file is used.
      org.omg.CORBA.Object obj1 = orb.string_to_object(br1.readLine());
      
      br1.close();
      
      FileServer fileServer1 = FileServerHelper.narrow(obj1);
      
      fileServer1.shutdown();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
}
