/*
 * Tests copyTo between two servers for every copy method the source offers. It fills a new source
 * file with seeded random bytes, copies it to a new destination file by the named method, and
 * compares the two hashes. Before any test, setup creates ssh keys and an sshd configuration,
 * starts both servers, and then starts two pure-ftpd daemons and one sshd as child processes.
 * These daemons and both servers are shared by all tests and are stopped after the last test.
 */
package csfs.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import csfs.remote.FileServer;
import csfs.remote.RemoteFile;
import csfs.remote.WriteChannel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * copyTo by every registered method between two servers, with pure-ftpd and sshd
 * on loopback as the destination's host: each in a mount namespace of its own, so
 * that pure-ftpd's anonymous root is the destination's ROOT_DIR and sshd's runtime
 * directory is private.
 */
public class CopyMethodsTest {

	/**
	 * Every daemon started by daemon(), kept so that stop() can kill and reap each one.
	 */
	private static final List<Process> daemons = new ArrayList<Process>();
	private static ServerProcess source;
	private static ServerProcess destination;

	@BeforeClass
	public static void start() throws Exception {
		File ssh = new File("target/servers/ssh").getAbsoluteFile();
		ssh.mkdirs();
		// Keys are generated only when missing, with an empty passphrase so scp can use them
		// unattended; a non-zero ssh-keygen status fails setup.
		for (String key : new String[] { "hostkey", "userkey" })
			if (!new File(ssh, key).exists())
				assertEquals(0, new ProcessBuilder("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f",
						ssh + "/" + key).inheritIO().start().waitFor());
		// Authorizing the user key lets the source's scp, which passes -i userkey, log in to this
		// sshd.
		Files.copy(new File(ssh, "userkey.pub").toPath(), new File(ssh, "authorized_keys").toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// StrictModes no turns off sshd's ownership and permission checks on the key files under
		// target, and PidFile none keeps sshd from writing a pid file.
		Files.write(new File(ssh, "sshd_config").toPath(), ("ListenAddress 127.0.0.1:12100\n"
				+ "HostKey " + ssh + "/hostkey\nAuthorizedKeysFile " + ssh + "/authorized_keys\n"
				+ "PidFile none\nStrictModes no\nUsePAM no\nPermitRootLogin prohibit-password\n"
				+ "Subsystem sftp internal-sftp\n").getBytes());

		// BatchMode and the null known-hosts file make scp fail at once instead of prompting for a
		// password or a new host key.
		source = new ServerProcess("copy-source", 12000, "--SCP_BINARY=scp -P 12100 -i " + ssh
				+ "/userkey -o StrictHostKeyChecking=no -o UserKnownHostsFile=/dev/null -o BatchMode=yes -o LogLevel=ERROR");
		destination = new ServerProcess("copy-destination", 12010, "--USER=" + System.getProperty("user.name"));

		// Shell command substitution that expands, inside the daemon's shell, to the home
		// directory of the ftp account in the passwd database.
		String ftpHome = "\"$(getent passwd ftp | cut -d: -f6)\"";
		// Both pure-ftpd instances listen on destination.port + 7 and + 8 (12017 and 12018), the
		// PURE_FTP_PORT and JAVA_FTP_PORT that ServerProcess gives the destination.
		for (int port : new int[] { destination.port + 7, destination.port + 8 })
			daemon("mount --bind " + destination.root + " " + ftpHome + " && exec /usr/sbin/pure-ftpd -S 127.0.0.1," + port
					+ " -e -M", new File(destination.dir, "pure-ftpd-" + port + ".out"));
		// The tmpfs is mounted over /run only inside this mount namespace, so sshd gets its own
		// empty /run/sshd without changing the host's.
		daemon("mount -t tmpfs tmpfs /run && mkdir /run/sshd && exec /usr/sbin/sshd -D -e -f " + ssh
				+ "/sshd_config", new File(ssh, "sshd.out"));
		// The daemons report no readiness, so one second is allowed for them to start listening
		// before any test copies.
		Thread.sleep(1000);
	}

	private static void daemon(String script, File log) throws Exception {
		Process daemon = new ProcessBuilder("unshare", "-m", "sh", "-c", script).redirectErrorStream(true)
				.redirectOutput(log).start();
		// The shutdown hook kills the daemon even if the test JVM exits without running stop().
		Runtime.getRuntime().addShutdownHook(new Thread(daemon::destroy));
		daemons.add(daemon);
	}

	@AfterClass
	public static void stop() throws Exception {
		for (Process daemon : daemons) {
			daemon.destroy();
			daemon.waitFor();
		}
		source.stop();
		destination.stop();
	}

	/** Copies a new file of 300 KB to a new file on the destination by the method, and compares hashes. */
	private static void copy(String method) throws Exception {
		copy(method, method, 300 * 1024);
	}

	/**
	 * Each method's content is seeded by its name's hash, so it differs between methods but is the
	 * same on every run; size 0 writes an empty array.
	 */
	private static void copy(String method, String name, int size) throws Exception {
		byte[] data = new byte[size];
		new Random(method.hashCode()).nextBytes(data);
		RemoteFile file = source.root().createFile(new String[] { name });
		WriteChannel writer = file.getWriteChannel();
		writer.write(data.length, data);
		writer.close();
		RemoteFile target = destination.root().createFile(new String[] { name });
		// copyTo must return true, and the hashes must then match, so a copy that reports success
		// but changes the bytes still fails.
		assertTrue(method, file.copyTo(target, method));
		assertArrayEquals(method, file.hash(), target.hash());
	}

	@Test
	public void corba() throws Exception {
		copy("CORBA-32768");
	}

	@Test
	public void segmentedCorba() throws Exception {
		copy("SegmentedCORBA-32768-4");
	}

	@Test
	public void nonBlockingNio() throws Exception {
		copy("NON_BLOCKING_NIO");
	}

	/**
	 * An empty file must still complete by NON_BLOCKING_NIO within 60 s instead of waiting for
	 * data that never comes.
	 */
	@Test(timeout = 60000)
	public void emptyFileByNonBlockingNio() throws Exception {
		copy("NON_BLOCKING_NIO", "empty", 0);
	}

	@Test(timeout = 120000)
	public void namesWithAccentsAndBlanks() throws Exception {
		for (String method : new String[] { "BLOCKING_NIOxDEFAULT", "STREAM_BLOCKING_NIO-4", "SCP" })
			copy(method, "c\u00f3pia de " + method, 300 * 1024);
	}

	@Test
	public void blockingNio() throws Exception {
		for (String buffer : new String[] { "DEFAULT", "SMALL_BUFFER", "REGULAR_BUFFER", "LARGE_BUFFER" })
			copy("BLOCKING_NIOx" + buffer);
	}

	@Test
	public void streamBlockingNio() throws Exception {
		copy("STREAM_BLOCKING_NIO-4");
	}

	@Test
	public void ftp() throws Exception {
		copy("PureFTPd");
		copy("JavaFTPd");
	}

	@Test
	public void scp() throws Exception {
		copy("SCP");
	}

	@Test
	public void transferRate() throws Exception {
		FileServer server = source.fileServer();
		String host = destination.fileServer().getName();
		copy("CORBA-4096");
		assertTrue(server.getAverageTransferRateToHost(host) > 0);
		server.resetTransferRateData();
		// The average is compared with a delta of 0, so after the reset it must be exactly zero.
		assertEquals(0, server.getAverageTransferRateToHost(host), 0);
	}
}
