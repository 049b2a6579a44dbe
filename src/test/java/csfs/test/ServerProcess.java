package csfs.test;

import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.RemoteFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.omg.CORBA.ORB;

/**
 * A csfs.impl.Server process on loopback, started by the tests with its own
 * directory under target/servers, ports from basePort on, and extra copy methods on.
 */
public class ServerProcess {

	public static final String INACTIVITY_LIMIT = "2000";
	private static ORB orb;

	public final File dir;
	public final File root;
	public final File ior;
	public final int port;
	private final Process process;

	/** overrides: --KEY=value arguments of the server, and -D options of its JVM. */
	public ServerProcess(String name, int basePort, String... overrides) throws Exception {
		dir = new File("target/servers/" + name).getAbsoluteFile();
		root = new File(dir, "root");
		ior = new File(dir, "ior");
		port = basePort;
		org.apache.commons.io.FileUtils.deleteDirectory(dir);
		root.mkdirs();
		// umask 000: the files the server creates can be written by the anonymous FTP user.
		List<String> command = new ArrayList<String>(Arrays.asList("sh", "-c", "umask 000; exec \"$@\"", "sh"));
		command.addAll(java());
		for (String option : overrides)
			if (option.startsWith("-D"))
				command.add(option);
		command.addAll(Arrays.asList("csfs.impl.Server", ior.getPath(),
				"--OAIAddr=127.0.0.1", "--OAPort=" + basePort,
				"--ROOT_DIR=" + root, "--SERVER_LOG=" + new File(dir, "server.log"),
				"--INACTIVITY_LIMIT=" + INACTIVITY_LIMIT, "--ENABLE_EXTRA_COPY_METHODS=true",
				"--NON_BLOCKING_NIO_PORT=" + (basePort + 1), "--BLOCKING_NIO_PORT=" + (basePort + 2),
				"--BLOCKING_NIO_SMALL_BUFFER_PORT=" + (basePort + 3),
				"--BLOCKING_NIO_REGULAR_BUFFER_PORT=" + (basePort + 4),
				"--BLOCKING_NIO_LARGE_BUFFER_PORT=" + (basePort + 5),
				"--STREAM_BLOCKING_NIO_PORT=" + (basePort + 6),
				"--PURE_FTP_PORT=" + (basePort + 7), "--JAVA_FTP_PORT=" + (basePort + 8)));
		for (String option : overrides)
			if (option.startsWith("--"))
				command.add(option);
		// The server's name ends in the second it started: one second apart, two servers never share it.
		Thread.sleep(1000);
		process = new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(new File(dir, "server.out")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0; i < 300 && ior.length() == 0; i++) {
			if (!process.isAlive())
				throw new IllegalStateException("server " + name + " ended: see " + dir);
			Thread.sleep(100);
		}
		Thread.sleep(200);
	}

	/** The command that starts a JVM with the test class path and the JNI libraries. */
	public static List<String> java() {
		return new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
	}

	public FileServer fileServer() throws Exception {
		if (orb == null)
			orb = ORB.init((String[]) null, null);
		String line = Files.readAllLines(ior.toPath()).get(0);
		return FileServerHelper.narrow(orb.string_to_object(line));
	}

	public RemoteFile root() throws Exception {
		return fileServer().getRoot();
	}

	public boolean isAlive() {
		return process.isAlive();
	}

	/** Waits up to 10 s for the server to end by itself; true once it has. */
	public boolean ended() throws Exception {
		return process.waitFor(10, java.util.concurrent.TimeUnit.SECONDS);
	}

	public void stop() throws Exception {
		process.destroy();
		process.waitFor();
	}

	/** Runs a JUnit 3 test class against a server whose IOR is the suite's IOR_FILE. */
	public static Test around(final Class<? extends junit.framework.TestCase> testClass, final String name,
			final int basePort) throws Exception {
		final ServerProcess server = new ServerProcess(name, basePort);
		csfs.impl.util.SystemProperties.setProperty("IOR_FILE", server.ior.getPath());
		csfs.impl.util.SystemProperties.setProperty("INACTIVITY_LIMIT", INACTIVITY_LIMIT);
		return new TestSetup(new TestSuite(testClass)) {
			protected void tearDown() throws Exception {
				server.stop();
			}
		};
	}
}
