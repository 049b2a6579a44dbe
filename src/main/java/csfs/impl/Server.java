package csfs.impl;

import csfs.impl.channel.NullWriteChannelDefaultServantImpl;
import csfs.impl.channel.RandomAccessChannelDefaultServantImpl;
import csfs.impl.channel.ReadChannelDefaultServantImpl;
import csfs.impl.channel.WriteChannelDefaultServantImpl;
import csfs.impl.util.SystemProperties;
import csfs.impl.util.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.ImplicitActivationPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;
import org.omg.PortableServer.ThreadPolicyValue;

/**
 * CSFS server bootstrap.
 */
public class Server {

	public static void main(String[] args) throws Exception {
		// Loading properties from "orb_init.properties"
		Properties orbProperties = new Properties();
		orbProperties.load(Server.class.getResourceAsStream("/orb_init.properties"));

		// Parameters passed on command line (--xxx=yyy ...) will override values set on properties file;
		// one without '=' is left to the ORB.
		for (int i = 0; i < args.length; i++) {

			int index = args[i].indexOf('=');

			if (args[i].startsWith("--") && index != -1) {

				orbProperties.setProperty(args[i].substring(2, index), args[i].substring(index + 1));
				SystemProperties.setProperty(args[i].substring(2, index), args[i].substring(index + 1));

			}

		}

		// Generate an implementation name identifying the server. 
		String hostName = orbProperties.getProperty("OAIAddr");
		String port = orbProperties.getProperty("OAPort");
		String implName = "CSFSMgr"+hostName+port;
		orbProperties.setProperty("jacorb.implname",implName);

		// Defines the server root directory.
		// It must be previously created.
		String rootDir = SystemProperties.getProperty("ROOT_DIR");

		if (rootDir == null) {

			System.err.println("ROOT_DIR n\u201eo foi informado.");
			System.exit(-1);
		}

		rootDir = Util.systemFileSeparatorToLocalFileSeparator(rootDir);

		File rootDirFile = new File(rootDir);

		if (!rootDirFile.exists()) {

			System.err.println("ROOT_DIR: " + rootDir + " n\u201eo existe!!");
			System.exit(-1);
		}

		if (!rootDirFile.isDirectory()) {

			System.err.println("ROOT_DIR: " + rootDir + " n\u201eo \u00c8 diret\u00dbrio!!");
			System.exit(-1);
		}

		// Normalizes root directory path thus resolving elements like: ".."
		rootDir = rootDirFile.getCanonicalPath();
		SystemProperties.setProperty("CANONICAL_ROOT_DIR", rootDir);

		// Configura logging
		Formatter f = new SimpleFormatter();

		Handler h = new FileHandler(SystemProperties.getProperty("SERVER_LOG"));
		h.setFormatter(f);

		Logger.global.addHandler(h);
		Logger.global.setUseParentHandlers(false);

		// Initializes the ORB.
		ORB orb = ORB.init(args, orbProperties);

		// Initializes the RootPOA
		POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));

		// Creates a FileServerPOA for the FileServer Servant.
		Policy[] fileServerPolicies = new org.omg.CORBA.Policy[7];

		// Using ORB Controlled Model Policy, meaning the ORB will control the thread pool
		fileServerPolicies[0] = rootPOA.create_thread_policy(ThreadPolicyValue.ORB_CTRL_MODEL);

		// Using persistent lifecycle policy, meaning that the lifecycle of the POA is not bound to the lifecycle of the server.
		fileServerPolicies[1] = rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);

		// Using UNIQUE ID policy, meaning the POAhas Id uniqueness for its servants
		fileServerPolicies[2] = rootPOA.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID);

		// Using USER ID policy, meaning that the user will control the assignment of Ids to the servant object
		fileServerPolicies[3] = rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);

		// Using NON-IMPLICIT Activation Policy, meaning servants must be activated explicitly
		fileServerPolicies[4] = rootPOA.create_implicit_activation_policy(ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION);

		// Using a RETAIN servant policy, meaning the servants should be kept in the Active Object Map of the POA.
		fileServerPolicies[5] = rootPOA.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN);

		// Using a request processing policy of USE_ACTIVE_OBJECT_MAP_ONLY, meaning a request to object not in AOM will be rejected.
		fileServerPolicies[6] = rootPOA.create_request_processing_policy(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY);

		// Creates under RootPOA the new POA "FileServerPOA"
		POA fileServerPOA = rootPOA.create_POA(
				"FileServerPOA",
				null, fileServerPolicies);

		// Destrói todas as policies
		for (int i = 0; i < fileServerPolicies.length; i++)
			fileServerPolicies[i].destroy();

		// Creates the FileServer Servant
		FileServerImpl servant = new FileServerImpl(SystemProperties.getProperty("ROOT_DIR"));

		// Activates the servant in the POA under a user-assigned id
		fileServerPOA.activate_object_with_id("FileServer".getBytes(), servant);

		// Creates a reference for containing the IOR created for the FileServer POA and printing it to the
		// named file.
		org.omg.CORBA.Object fileServerObj = fileServerPOA.servant_to_reference(servant);
		PrintWriter pw = new PrintWriter(new FileWriter(args[0]));
		pw.println(orb.object_to_string(fileServerObj));
		pw.flush();
		pw.close();

		// Creates a persistent POA for the RemoteFiles, where a single default Servant
		// serves multiple references.
		Policy[] policies = new org.omg.CORBA.Policy[7];

		// Using ORB Controlled Model Policy, meaning the ORB will control the thread pool
		policies[0] = rootPOA.create_thread_policy(ThreadPolicyValue.ORB_CTRL_MODEL);

		// Using persistent lifecycle policy, meaning that the lifecycle of the POA is not bound to the lifecycle of the server.
		policies[1] = rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);

		// Using UNIQUE ID policy, meaning the POA has Id uniqueness for its servants
		policies[2] = rootPOA.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID);

		// Using USER ID policy, meaning that the user will control the assignment of Ids to the servant object
		policies[3] = rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);

		// Using NON-IMPLICIT Activation Policy, meaning servants must be activated explicitly
		policies[4] = rootPOA.create_implicit_activation_policy(ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION);

		// Using a NON-RETAIN servant policy, meaning the servants will not be kept in the Active Object Map of the POA.
		policies[5] = rootPOA.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN);

		// Using a request processing policy of USE_DEFAULT_SERVANT
		policies[6] = rootPOA.create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT);

		// Creating the PERSISTENT RemoteFile Default Servant POA
		POA remoteFileDefaultServantPOA = rootPOA.create_POA("RemoteFileDefaultServantPOA", null, policies);

		// Destrói todas as policies
		for (int i = 0; i < policies.length; i++)
			policies[i].destroy();

		// Creates the RemoteFile Default Servant
		RemoteFileDefaultServantImpl remoteFileServant =
				new RemoteFileDefaultServantImpl(SystemProperties.getProperty("ROOT_DIR"), servant);

		// Sets the servant as the default servant of the POA.
		remoteFileDefaultServantPOA.set_servant(remoteFileServant);

		// Creating POA children for each Default Channel Servant type: ReadChannel, WriteChannel, RandomAccessChannel, NullWriteChannel

		Policy[] channelPolicies = new org.omg.CORBA.Policy[7];

		// Using ORB Controlled Model Policy, meaning the ORB will control the thread pool
		channelPolicies[0] = remoteFileDefaultServantPOA.create_thread_policy(ThreadPolicyValue.ORB_CTRL_MODEL);

		// Using a transient lifecycle policy, meaning that the lifecycle of the POA will be bound to the lifecycle of the server.
		channelPolicies[1] = remoteFileDefaultServantPOA.create_lifespan_policy(LifespanPolicyValue.TRANSIENT);

		// Using UNIQUE ID policy, meaning the POA has Id uniqueness for its servants
		channelPolicies[2] = remoteFileDefaultServantPOA.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID);

		// Using USER ID policy, meaning that the user will control the assignment of Ids to the servant object
		channelPolicies[3] = remoteFileDefaultServantPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);

		// Using NON-IMPLICIT Activation Policy, meaning servants must be activated explicitly
		channelPolicies[4] = remoteFileDefaultServantPOA.create_implicit_activation_policy(ImplicitActivationPolicyValue.NO_IMPLICIT_ACTIVATION);

		// Using a NON-RETAIN servant policy, meaning the servants will not be kept in the Active Object Map of the POA.
		channelPolicies[5] = remoteFileDefaultServantPOA.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN);

		// Using a request processing policy of USE_DEFAULT_SERVANT
		channelPolicies[6] = remoteFileDefaultServantPOA.create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT);

		// Creating readChannelDefaultServantPOA under RemoteFileDefaultServantPOA
		POA readChannelDefaultServantPOA = remoteFileDefaultServantPOA.create_POA("ReadChannelDefaultServantPOA", null, channelPolicies);

		// Creates the ReadChannel Default Servant.
		ReadChannelDefaultServantImpl readChannelServant = new ReadChannelDefaultServantImpl();

		// Sets the servant as the default servant of ReadChannelPOA children of RemoteFileDefaultServantPOA
		readChannelDefaultServantPOA.set_servant(readChannelServant);

		// Creates the WriteChannel POA under RemoteFileDefaultServantPOA
		POA writeChannelDefaultServantPOA = remoteFileDefaultServantPOA.create_POA("WriteChannelDefaultServantPOA", null, channelPolicies);

		// Creates the WriteChannel Default Servant.
		WriteChannelDefaultServantImpl writeChannelServant = new WriteChannelDefaultServantImpl();

		// Sets the servant as the default servant of WriteChannelPOA children of RemoteFileDefaultServantPOA
		writeChannelDefaultServantPOA.set_servant(writeChannelServant);

		// Creates the RandomAccessChannel POA under RemoteFileDefaultServantPOA
		POA randomAccessChannelDefaultServantPOA = remoteFileDefaultServantPOA.create_POA("RandomAccessChannelDefaultServantPOA", null, channelPolicies);

		// Creates the RandomAccessChannel Default Servant.
		RandomAccessChannelDefaultServantImpl randomAccessChannelServant = new RandomAccessChannelDefaultServantImpl();

		// Sets the servant as the default servant of RandomAccessChannelPOA children of RemoteFileDefaultServantPOA
		randomAccessChannelDefaultServantPOA.set_servant(randomAccessChannelServant);

		// Creates the NullWriteChannel POA under RemoteFileDefaultServantPOA
		POA nullWriteChannelDefaultServantPOA = remoteFileDefaultServantPOA.create_POA("NullWriteChannelDefaultServantPOA", null, channelPolicies);

		// Creates the NullWriteChannel Default Servant.
		NullWriteChannelDefaultServantImpl nullWriteChannelServant = new NullWriteChannelDefaultServantImpl();

		// Sets the servant as the default servant of NullWriteChannelPOA children of RemoteFileDefaultServantPOA
		nullWriteChannelDefaultServantPOA.set_servant(nullWriteChannelServant);
		
		//Destroying all Policies
		for (int i = 0; i < channelPolicies.length; i++) {
			channelPolicies[i].destroy();
		}

		// The following sequence activates all POAs from top to bottom
		rootPOA.the_POAManager().activate();
		fileServerPOA.the_POAManager().activate();
		remoteFileDefaultServantPOA.the_POAManager().activate();

		readChannelDefaultServantPOA.the_POAManager().activate();
		writeChannelDefaultServantPOA.the_POAManager().activate();
		randomAccessChannelDefaultServantPOA.the_POAManager().activate();
		nullWriteChannelDefaultServantPOA.the_POAManager().activate();
	
		Logger.global.info("ROOT_DIR = " + SystemProperties.getProperty("ROOT_DIR"));
		Logger.global.info("CANONICAL_ROOT_DIR = " + SystemProperties.getProperty("CANONICAL_ROOT_DIR"));

		// Starts waiting for client connections
		orb.run();

	}

}
