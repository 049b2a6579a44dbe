/*
 * Fills a KnownTransferMethodMap with the copy methods this process offers, each under a name
 * paired with the address clients should contact. The two CORBA methods are always registered with
 * an empty address. The FTP, SCP and NIO methods are added only when ENABLE_EXTRA_COPY_METHODS is
 * exactly "true", and for each NIO variant the matching listening server thread is built here.
 * Every server is configured and registered before any of them is started.
 */
package csfs.datatransfer;

import csfs.datatransfer.blockingnio.BlockingNIOMethod;
import csfs.datatransfer.blockingnio.BlockingNIOServer;
import csfs.datatransfer.corba.CORBAMethod;
import csfs.datatransfer.corba.SegmentedCORBAMethod;
import csfs.datatransfer.ftp.JavaFTPdMethod;
import csfs.datatransfer.ftp.PureFTPdMethod;
import csfs.datatransfer.nonblockingnio.NonBlockingNIOMethod;
import csfs.datatransfer.nonblockingnio.NonBlockingNIOServer;
import csfs.datatransfer.scp.SCPMethod;
import csfs.datatransfer.streamblockingnio.StreamBlockingNIOMethod;
import csfs.datatransfer.streamblockingnio.StreamBlockingNIOServer;
import csfs.impl.util.SystemProperties;

public class CopyMethodsInitializer {
    	
	public static void initialize(KnownTransferMethodMap methods, String host) {
		methods.addMethod("CORBA", "", new CORBAMethod());
		methods.addMethod("SegmentedCORBA", "", new SegmentedCORBAMethod());
		
		if ("true".equals(SystemProperties.getProperty("ENABLE_EXTRA_COPY_METHODS"))) {
			// Copy servers run three priority steps below the caller. With the default priority 5
			// this gives 2, and BlockingNIOServer then runs each of its receiver threads one step
			// lower still, at 1.
			int copyServerPriority = Thread.currentThread().getPriority() - 3;
	    	
	    	String rootDir = SystemProperties.getProperty("ROOT_DIR");

            int port = SystemProperties.getIntProperty("PURE_FTP_PORT");
            // FTP entries carry "host:port", while the SCP entry below carries the bare host name.
            methods.addMethod("PureFTPd", host + ":" + port, new PureFTPdMethod());
            port = SystemProperties.getIntProperty("JAVA_FTP_PORT");
            methods.addMethod("JavaFTPd", host + ":" + port, new JavaFTPdMethod());
            methods.addMethod("SCP", host, new SCPMethod());

			port = SystemProperties.getIntProperty("NON_BLOCKING_NIO_PORT");
			NonBlockingNIOServer copyServer = new NonBlockingNIOServer(rootDir, port);
			copyServer.setPriority(copyServerPriority);
			methods.addMethod("NON_BLOCKING_NIO", host + ":" + port, new NonBlockingNIOMethod());
	
			port = SystemProperties.getIntProperty("BLOCKING_NIO_PORT");
			// A buffer size of 0 leaves the socket buffers at their system defaults; the other
			// three blocking servers take their size from the *_BUFFER_SIZE properties.
			BlockingNIOServer blockingCopyServerDefault = new BlockingNIOServer(rootDir, port, 0);
			blockingCopyServerDefault.setPriority(copyServerPriority);
			// BlockingNIOMethod turns the text after the 'x' in each BLOCKING_NIO name into the
			// property for its own socket buffers, so BLOCKING_NIOxLARGE_BUFFER makes the client
			// read LARGE_BUFFER_SIZE.
			methods.addMethod("BLOCKING_NIOxDEFAULT", host + ":" + port, new BlockingNIOMethod());
	
			port = SystemProperties.getIntProperty("BLOCKING_NIO_SMALL_BUFFER_PORT");
			BlockingNIOServer blockingCopyServerSmallBuffer = new BlockingNIOServer(rootDir, port,
					SystemProperties.getIntProperty("SMALL_BUFFER_SIZE"));
			blockingCopyServerSmallBuffer.setPriority(copyServerPriority);
			methods.addMethod("BLOCKING_NIOxSMALL_BUFFER", host + ":" + port, new BlockingNIOMethod());
	
			port = SystemProperties.getIntProperty("BLOCKING_NIO_REGULAR_BUFFER_PORT");
			BlockingNIOServer blockingCopyServerRegularBuffer = new BlockingNIOServer(rootDir, port,
					SystemProperties.getIntProperty("REGULAR_BUFFER_SIZE"));
			blockingCopyServerRegularBuffer.setPriority(copyServerPriority);
			methods.addMethod("BLOCKING_NIOxREGULAR_BUFFER", host + ":" + port, new BlockingNIOMethod());
	
			port = SystemProperties.getIntProperty("BLOCKING_NIO_LARGE_BUFFER_PORT");
			BlockingNIOServer blockingCopyServerLargeBuffer = new BlockingNIOServer(rootDir, port,
					SystemProperties.getIntProperty("LARGE_BUFFER_SIZE"));
			blockingCopyServerLargeBuffer.setPriority(copyServerPriority);
			methods.addMethod("BLOCKING_NIOxLARGE_BUFFER", host + ":" + port, new BlockingNIOMethod());

			port = SystemProperties.getIntProperty("STREAM_BLOCKING_NIO_PORT");
			StreamBlockingNIOServer streamBlockingCopyServer = new StreamBlockingNIOServer(rootDir, port);
			streamBlockingCopyServer.setPriority(copyServerPriority);
			methods.addMethod("STREAM_BLOCKING_NIO", host + ":" + port, new StreamBlockingNIOMethod());
		
			// BlockingNIOServer binds inside run, so a port that is already in use is logged by
			// that thread rather than thrown from here.
			blockingCopyServerDefault.start();
			blockingCopyServerSmallBuffer.start();
			blockingCopyServerRegularBuffer.start();
			blockingCopyServerLargeBuffer.start();
			streamBlockingCopyServer.start();
			copyServer.start();
		}
    }

}
