/*
 * Runs each client program as its own JVM against freshly started servers, then checks what the
 * program printed and what it left on disk. The run helper starts a program with the test class
 * path, sends its combined output to a file in the given directory, and waits for it to end. Tests
 * that start their servers inside a try block stop them in finally. Tests whose client shuts the
 * servers down instead check that each one ends.
 */
package csfs.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The client programs, each run as its main against real servers. */
public class ClientProgramsTest {

	/** Runs a main class in a new JVM in dir, and returns what it printed. */
	private static String run(File dir, String hostsFile, String main, String... args) throws Exception {
		List<String> command = ServerProcess.java();
		// The hosts file option has to come before the main class name, because anything after
		// that name is passed to the program rather than to the JVM.
		if (hostsFile != null)
			command.add("-Djdk.net.hosts.file=" + hostsFile);
		command.add(main);
		command.addAll(Arrays.asList(args));
		File out = new File(dir, main + ".out");
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out)
				.start();
		// If the program is still running after five minutes, it is killed and reaped before the
		// test fails, so no stray JVM keeps writing to the output file.
		if (!process.waitFor(5, TimeUnit.MINUTES)) {
			process.destroyForcibly().waitFor();
			throw new AssertionError(main + " did not end");
		}
		String output = new String(Files.readAllBytes(out.toPath()));
		// Any "Exception" in the combined stdout and stderr fails the test, with the whole output
		// as the message, even when the program exited normally.
		assertFalse(output, output.contains("Exception"));
		return output;
	}

	private static byte[] randomFile(File file, int size) throws Exception {
		byte[] data = new byte[size];
		// The generator is seeded with the size, so every call with the same size writes the same
		// bytes, and a failing comparison can be reproduced.
		new Random(size).nextBytes(data);
		Files.write(file.toPath(), data);
		return data;
	}

	@Test
	public void implClientIORFileShutsServerDown() throws Exception {
		ServerProcess server = new ServerProcess("ior-shutdown", 14000, "--DEBUG_MODE=TRUE");
		// No stop in finally here: the client is expected to shut this debug-mode server down, and
		// ended() waits up to 10 s for that.
		run(server.dir, null, "csfs.impl.ClientIORFile", server.ior.getPath());
		assertTrue(server.ended());
	}

	@Test
	public void clientIORFileCreatesDirectory() throws Exception {
		ServerProcess server = new ServerProcess("ior-client", 14010);
		try {
			String output = run(server.dir, null, "csfs.client.ClientIORFile", server.ior.getPath());
			assertTrue(output, output.contains(server.root.getPath()));
			assertTrue(new File(server.root, "bla").isDirectory());
		} finally {
			server.stop();
		}
	}

	@Test
	public void corbalocClients() throws Exception {
		ServerProcess first = new ServerProcess("corbaloc-1", 10000, "--DEBUG_MODE=TRUE",
				"--ENABLE_EXTRA_COPY_METHODS=false");
		ServerProcess second = new ServerProcess("corbaloc-2", 10001, "--DEBUG_MODE=TRUE",
				"--ENABLE_EXTRA_COPY_METHODS=false");
		// Creates an empty file under this exact name in the first server's root before the client
		// runs.
		new File(first.root, "sd_128MB_16_09_2004.zip.108036107").createNewFile();
		String output = run(first.dir, null, "csfs.client.ClientCorbaloc", "127.0.0.1");
		assertTrue(output, output.contains(first.root.getPath()));
		run(first.dir, null, "csfs.impl.ClientCorbaloc", "127.0.0.1");
		// Each ended() call waits up to 10 s, so both servers must end by themselves after the
		// second client.
		assertTrue(first.ended());
		assertTrue(second.ended());
	}

	@Test
	public void singleServerCopy() throws Exception {
		File hosts = new File("target/servers/hosts").getAbsoluteFile();
		hosts.getParentFile().mkdirs();
		Files.write(hosts.toPath(), ("127.0.0.2 source-host.example\n127.0.0.3 target-host.example\n127.0.0.1 localhost "
				+ InetAddress.getLocalHost().getHostName() + "\n").getBytes());
		String hostsOption = "-Djdk.net.hosts.file=" + hosts;
		ServerProcess source = new ServerProcess("source-host", 10000, hostsOption, "--OAIAddr=source-host.example",
				"--ENABLE_EXTRA_COPY_METHODS=false");
		ServerProcess target = new ServerProcess("target-host", 10000, hostsOption, "--OAIAddr=target-host.example",
				"--ENABLE_EXTRA_COPY_METHODS=false");
		try {
			// 200 KB of seeded data under the name "1GB", which is then compared byte for byte
			// with the copy in the target's root.
			byte[] data = randomFile(new File(source.root, "1GB"), 200 * 1024);
			run(source.dir, hosts.getPath(), "csfs.client.TestClientSingleServerCopy");
			assertArrayEquals(data, Files.readAllBytes(new File(target.root, "1GB").toPath()));
		} finally {
			source.stop();
			target.stop();
		}
	}

	@Test
	public void randomAccessOfLocalAndRemoteFile() throws Exception {
		ServerProcess server = new ServerProcess("random-access", 14020);
		try {
			// On a system whose separator is '/', this backslashed name stays a single file name
			// inside server.dir, the working directory the client is started in.
			randomFile(new File(server.dir, "H:\\csfs\\teste.bin"), 1024 * 1024);
			assertTrue(run(server.dir, null, "csfs.client.RandomAccessTest").contains("FINISHED"));
			randomFile(new File(server.root, "teste.bin"), 1024 * 1024);
			assertTrue(run(server.dir, null, "csfs.client.RandomAccessTest", server.ior.getPath()).contains("FINISHED"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void nonBlockingNIOPair() throws Exception {
		File dir = new File("target/servers/nio").getAbsoluteFile();
		dir.mkdirs();
		File file = new File(dir, "sent");
		byte[] data = randomFile(file, 100 * 1024);
		List<String> command = ServerProcess.java();
		command.addAll(Arrays.asList("csfs.datatransfer.nonblockingnio.NonBlockingNIOServer", "14030"));
		Process server = new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(new File(dir, "server.out")).start();
		try {
			// The bare NIO server gets no readiness check, so 1.5 s is given for it to start
			// listening on 14030.
			Thread.sleep(1500);
			run(dir, null, "csfs.datatransfer.nonblockingnio.NonBlockingNIOClient", "-s", "127.0.0.1", "-p", "14030",
					"-f", file.getPath());
			// The received data is expected next to the sent file, under the same name with
			// ".copy" appended.
			assertArrayEquals(data, Files.readAllBytes(new File(dir, "sent.copy").toPath()));
		} finally {
			server.destroy();
			server.waitFor();
		}
	}
}
