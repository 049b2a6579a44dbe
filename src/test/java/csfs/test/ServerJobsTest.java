/*
 * Tests the server's file and server operations on real server processes started once for the
 * whole class. Most tests create files in the first server's root through RemoteFile calls and
 * check the result either through the same interface or directly on disk under the server's root
 * directory. The second server acts as a remote destination for moves and as the directory mounted
 * into the first server. Test order is not fixed, so each test uses file names of its own.
 */
package csfs.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import csfs.remote.FileInUseException;
import csfs.remote.FileNotFoundException;
import csfs.remote.FileServer;
import csfs.remote.InvalidPathException;
import csfs.remote.Metadata;
import csfs.remote.MetadataValue;
import csfs.remote.RemoteFile;
import csfs.remote.WriteChannel;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server's jobs beyond the first-commit suite, on real servers. */
public class ServerJobsTest {

	private static ServerProcess server;
	private static ServerProcess other;
	/**
	 * The first server's root, fetched once and shared by every test, so each test's files stay in
	 * the same directory.
	 */
	private static RemoteFile root;

	@BeforeClass
	public static void start() throws Exception {
		server = new ServerProcess("jobs", 13000);
		// Base ports are 10 apart because each server takes basePort through basePort + 8.
		other = new ServerProcess("jobs-other", 13010);
		root = server.root();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
		other.stop();
	}

	private static RemoteFile file(RemoteFile dir, String name, String content) throws Exception {
		RemoteFile file = dir.createFile(new String[] { name });
		WriteChannel writer = file.getWriteChannel();
		// The length passed is the number of characters, which matches the byte count only for the
		// ASCII content the tests use.
		writer.write(content.length(), content.getBytes());
		writer.close();
		return file;
	}

	/**
	 * Besides the expected InvalidPathException, the name must not show up among the directory's
	 * children, so a refused name leaves no file behind.
	 */
	private static void assertRefusedName(RemoteFile dir, String name) throws Exception {
		try {
			dir.createFile(new String[] { name });
			fail(name);
		} catch (InvalidPathException expected) {
		}
		for (RemoteFile child : dir.getChildren())
			assertFalse(child.getName().equals(name));
	}

	@Test
	public void lock() throws Exception {
		RemoteFile file = file(root, "locked", "x");
		assertTrue(file.tryLock());
		assertFalse(file.tryLock());
		// While the file is locked, the name of its lock file cannot be used for a new file.
		assertRefusedName(root, "locked.lock");
		assertTrue(file.unlock());
		assertTrue(file.tryLock());
		// Unlocking again at the end leaves the shared file unlocked for other tests.
		assertTrue(file.unlock());
	}

	@Test
	public void moveOnSameServer() throws Exception {
		RemoteFile file = file(root, "moving", "new content");
		RemoteFile destination = file(root, "moved", "old");
		assertTrue(file.moveTo(destination, "CORBA-4096"));
		// The destination held "old" (3 bytes); after the move it holds the source's 11 bytes.
		assertEquals("new content".length(), destination.size());
		try {
			root.getChild(new String[] { "moving" });
			fail();
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void moveToOtherServer() throws Exception {
		RemoteFile file = file(root, "travelling", "content");
		byte[] hash = file.hash();
		RemoteFile destination = other.root().createFile(new String[] { "arrived" });
		assertTrue(file.moveTo(destination, "CORBA-4096"));
		assertArrayEquals(hash, destination.hash());
		// The move must remove the source from the first server's disk, not just stop listing it.
		assertFalse(new File(server.root, "travelling").exists());
	}

	@Test
	public void moveOfFileInUseIsRefused() throws Exception {
		RemoteFile file = file(root, "busy", "content");
		RemoteFile destination = root.createFile(new String[] { "busyTarget" });
		// An open read channel marks the file as in use; the move must fail and the source keep
		// its 7 bytes of "content".
		file.getReadChannel();
		try {
			file.moveTo(destination, "CORBA-4096");
			fail();
		} catch (FileInUseException expected) {
		}
		assertEquals(7, file.size());
	}

	@Test
	public void createUnderNameWithRegexCharacters() throws Exception {
		// A directory name made of regex metacharacters; creating the nested path "sub/f" under it
		// must also create the missing sub directory.
		RemoteFile dir = root.createDirectory(new String[] { "a(b+" });
		dir.createFile(new String[] { "sub", "f" });
		assertTrue(new File(server.root, "a(b+/sub/f").isFile());
	}

	@Test
	public void truncateAndLastModified() throws Exception {
		RemoteFile file = file(root, "truncated", "0123456789");
		// Truncating from 10 bytes to 4 must return true and leave the size at 4.
		assertTrue(file.truncate(4));
		assertEquals(4, file.size());
		assertEquals(new File(server.root, "truncated").lastModified(), file.lastModified());
	}

	private static Metadata metadata(String field, String value) {
		MetadataValue v = new MetadataValue();
		// Only the string member of the union is set.
		v.theString(value);
		return new Metadata(field, v);
	}

	@Test
	public void metadata() throws Exception {
		RemoteFile file = file(root, "described", "x");
		file.setMetadata(new Metadata[] { metadata("author", "ana"), metadata("kind", "text") });
		file.updateMetadata(new Metadata[] { metadata("kind", "data"), metadata("size", "1") });
		Metadata[] found = file.getMetadata(new String[] { "kind", "size", "never" });
		assertEquals("data", found[0].value.theString());
		assertEquals("1", found[1].value.theString());
		// A field that was never set comes back with discriminator 0 rather than being left out of
		// the result.
		assertEquals(0, found[2].value.discriminator());
		// Three fields remain: author from the first call, kind (replaced) and size (added) from
		// the update.
		assertEquals(3, file.getAllMetadata().length);
		assertRefusedName(root, "described.csfs_metadata");
	}

	@Test
	public void executionPermission() throws Exception {
		file(root, "script", "exit 0").enableExecutionPermission();
		assertTrue(new File(server.root, "script").canExecute());
		file(root, "my script", "exit 0").enableExecutionPermission();
		assertTrue(new File(server.root, "my script").canExecute());
	}

	@Test
	public void fileServer() throws Exception {
		FileServer fileServer = server.fileServer();
		assertNotNull(fileServer.getName());
		assertTrue(fileServer.getFreeSpace() > 0);
		assertTrue(fileServer.getMemoryStatus(false).contains("HEAP USED"));
		assertTrue(fileServer.getUsedMemory() > 0);
		fileServer.setProperty("SOME_KEY", "some value");
		assertEquals("some value", fileServer.getProperty("SOME_KEY"));
		assertEquals("/", fileServer.getFileSeparator());
		// The NON_BLOCKING_NIO address must end in basePort + 1, the NON_BLOCKING_NIO_PORT that
		// ServerProcess passes to the server.
		assertTrue(fileServer.getCopyServerAddress("NON_BLOCKING_NIO").endsWith(":" + (server.port + 1)));
		try {
			fileServer.getCopyServerAddress("UNKNOWN");
			fail();
		} catch (org.omg.CORBA.SystemException expected) {
		}
	}

	@Test
	public void shutdown() throws Exception {
		ServerProcess debug = new ServerProcess("debug", 13020, "--DEBUG_MODE=TRUE");
		debug.fileServer().shutdown();
		// The shared server, started without debug mode, must still be alive after being asked to
		// shut down, so the other tests can keep using it.
		server.fileServer().shutdown();
		assertTrue(debug.ended());
		assertTrue(server.isAlive());
	}

	@Test
	public void mountPoint() throws Exception {
		RemoteFile remoteDir = other.root().createDirectory(new String[] { "shared" });
		file(remoteDir, "inside", "remote");
		assertTrue(root.addMountPoint(new String[] { "mnt" }, remoteDir));
		// The child is read through the mount point: its size is 6, the length of "remote", as
		// written on the other server.
		assertEquals(6, root.getChild(new String[] { "mnt", "inside" }).size());
		RemoteFile mounted = root.getChild(new String[] { "mnt" });
		assertEquals("inside", mounted.getChildren()[0].getName());
		// Removing the mount point returns the mounted directory, whose full name must match the
		// other server's directory.
		assertArrayEquals(remoteDir.getFullName(), root.removeMountPoint(new String[] { "mnt" }).getFullName());
		try {
			root.getChild(new String[] { "mnt" });
			fail();
		} catch (FileNotFoundException expected) {
		}
	}
}
