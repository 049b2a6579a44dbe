/*
 * Serves the remote FileServer operations for one server process. The constructor fixes the server
 * name and fills a map of known transfer methods, which getCopyServerAddress and
 * getDataTransferMethod then only read. getRoot hands out references that a sibling
 * default-servant POA resolves. The property calls and shutdown share the process-wide
 * SystemProperties store, so a client can set DEBUG_MODE before asking for shutdown. Failures in
 * the free-space and transfer-rate calls reach clients as ServerException built by
 * ServerExceptionBuilder.
 */
package csfs.impl;

import csfs.datatransfer.CopyMethodsInitializer;
import csfs.datatransfer.DataTransferMethod;
import csfs.datatransfer.KnownTransferMethodMap;
import csfs.impl.performancetracker.DataTransferPerformanceTracker;
import csfs.impl.performancetracker.UnavailableInformationException;
import csfs.impl.util.ServerExceptionBuilder;
import csfs.impl.util.SystemProperties;
import csfs.impl.util.Util;
import csfs.remote.FileServerPOA;
import csfs.remote.RemoteFile;
import csfs.remote.RemoteFileHelper;
import csfs.remote.ServerException;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.io.FileSystemUtils;
import org.omg.CORBA.UserException;

/**
 * FileServer servant.
 */
public class FileServerImpl extends FileServerPOA {
	
    //To track memory consumption.
    MemoryMXBean memoryBean;
    
    //Server name.
    private String name;
    
    //Server save-files directory.
    private String homeDirectory;
    
    //Local host name.
    private String localHost;

    //Map containing pairs of 
    //(available DataTransferMethod, 
    //server which supports the
    //DataTransferMethod as a copy
    //method - responsible for copying
    //the remote files).
    private KnownTransferMethodMap map;
 
    /** Creates a new instance of FileServerImpl.
     * @param homeDirectory the default local server directory.
     */
    public FileServerImpl(String homeDirectory) {

        this.homeDirectory = homeDirectory;
        
        memoryBean = ManagementFactory.getMemoryMXBean();
    	
    	name = "UNKNOWN";
        
        try {
            // If the host lookup fails, name stays "UNKNOWN" and localHost stays null, and that
            // null is what CopyMethodsInitializer receives.
            name = InetAddress.getLocalHost().getHostName();
            localHost = name;
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }

        // Appends the epoch seconds modulo 1000, so two starts on one host usually get different
        // names; for example, 1234567 ms gives 1234 s, then 234, so the name becomes "host 234".
        name = name + " " + System.currentTimeMillis()/1000%1000;      
        
        map = new KnownTransferMethodMap();
        // The map is filled only here; later lookups never change it.
        CopyMethodsInitializer.initialize(map,localHost);
    }
    
	//See interface documentation.
    public String getName() {
    	
    	return name;
    }

    //See interface documentation.
    public RemoteFile getRoot() {
    	
        //Usa o poa para criar uma referência persistente à raiz
		org.omg.CORBA.Object o = null;
        try {
            // _poa() is FileServerPOA, whose parent in Server is the RootPOA. The sibling
            // RemoteFileDefaultServantPOA uses a default servant, so a reference with id "/" needs
            // no activation and that servant serves the root path. A missing POA or wrong policies
            // raise a UserException, which is turned into an unchecked RuntimeException.
            o = _poa().the_parent().
            	find_POA("RemoteFileDefaultServantPOA", false).
            	create_reference_with_id("/".getBytes(), 
            			RemoteFileHelper.type().id());
        } catch (UserException ex) {
            ex.printStackTrace();
            throw new RuntimeException("A misconfiguration problem occured!");
        }
        return RemoteFileHelper.narrow(o);
    }
    
    //See interface documentation.
    public String getCopyServerAddress(String method) {
    	
    	return map.getAddress(method);
    }
    
    public void shutdown() {
    	
       	// Nothing happens unless DEBUG_MODE is exactly "TRUE". The exit runs on a new thread after
       	// a 2-second sleep, so this call returns to the client before System.exit stops the JVM;
       	// an interrupted sleep is printed and the exit still happens.
       	if("TRUE".equals(SystemProperties.getProperty("DEBUG_MODE"))) {
    		     		
    		new Thread(new Runnable() {    			
    			
    			public void run() {
    				
    				try {
    					Thread.sleep(2000);
    				}
    				catch(Exception exc) {
    					exc.printStackTrace();
    				}
    				
    	            System.exit(0);    				
    			}
    		
    		}).start();
    	}
    }
    
    
    public long getFreeSpace() throws ServerException {
    	
    	try {
    	    // Any failure here, such as a missing home directory, is wrapped into a
    	    // ServerException.
    	    return FileSystemUtils.freeSpace(homeDirectory);
    	}
    	catch(Exception e) {
   
    		 throw ServerExceptionBuilder.createServerException(e);
    	 }
    	    
    }
    
    public void setProperty(String key,String value) throws ServerException {
    	
    	// Writes to the same store that Server fills from --key=value arguments and that shutdown
    	// reads.
    	SystemProperties.setProperty(key,value);
    }
    
    public String getProperty(String key) throws ServerException {
    	
    	return SystemProperties.getProperty(key);
    }
    
    public long getUsedMemory() throws ServerException {
    	
    	// A garbage collection is requested first so the used-heap figure counts less unreachable
    	// data; this can make the call slow.
    	memoryBean.gc();
    	return memoryBean.getHeapMemoryUsage().getUsed();
    }

    public String getMemoryStatus(boolean callGC) throws ServerException {
    	
    	if(callGC) {
    	  memoryBean.gc();
    	}
    	MemoryUsage heap = memoryBean.getHeapMemoryUsage();
    	MemoryUsage nonHeap = memoryBean.getNonHeapMemoryUsage();
        
        // The result is one line of tab-prefixed LABEL:value pairs, heap first, then non-heap; a
        // MAX of -1 means the JVM defines no limit.
        StringBuffer buf = new StringBuffer();
        buf.append("\tHEAP INIT:"); buf.append(heap.getInit());
        buf.append("\tHEAP COMMITTED:"); buf.append(heap.getCommitted());
        buf.append("\tHEAP USED:"); buf.append(heap.getUsed());
        buf.append("\tHEAP MAX:"); buf.append(heap.getMax());

        buf.append("\tNON-HEAP INIT:"); buf.append(nonHeap.getInit());
        buf.append("\tNON-HEAP COMMITTED:"); buf.append(nonHeap.getCommitted());
        buf.append("\tNON-HEAP USED:"); buf.append(nonHeap.getUsed());
        buf.append("\tNON-HEAP MAX:"); buf.append(nonHeap.getMax());
        
        return buf.toString();
    }

    public double getAverageTransferRateToHost(String fileServerName) throws ServerException {
    	
    	try {
      	  return DataTransferPerformanceTracker.getInstance().getAverageTransferRateToSpecificHost(fileServerName);
    	}
    	catch(UnavailableInformationException exc) {
    		// With no data for the host, 0 is returned, so callers cannot tell missing data from a
    		// zero rate.
    		System.out.println("Returning 0 to average request");
            return 0;
    	}
    	catch(Exception exc) {
    		throw ServerExceptionBuilder.createServerException(exc);
    	}
    }
    
    public void resetTransferRateData() throws ServerException {
    	
    	try {
    		DataTransferPerformanceTracker.getInstance().resetTransferRateData();
    	}
    	catch(Exception exc) {
    		throw ServerExceptionBuilder.createServerException(exc);
    	}
    }
    
    
    public DataTransferMethod getDataTransferMethod(String method) {
    	
    	return map.getMethod(method);
    }

    public String getFileSeparator() {
        
    	// Returns the single local separator character as a string.
    	return String.valueOf(Util.getLocalFileSeparator());
    }
    
}
