/*
 * Runs a remote file server's root directory through a JUnit suite over CORBA. Each test instance
 * reads a stringified object reference from the file named by the IOR_FILE property, narrows it to
 * a FileServer and keeps that server's root RemoteFile. Tests build trees under the root with
 * createDirectory and createFile, then check full names, lookups, channels, hashes, sizes, copies
 * and mount points. They also check that each error reports, in its name field, the path it
 * concerns. setUp refuses to run unless the root is empty and tearDown empties it again, so every
 * test starts from a blank root.
 */
package csfs.test;

import csfs.impl.util.SystemProperties;
import csfs.remote.ClosedChannelException;
import csfs.remote.FileAlreadyExistsException;
import csfs.remote.FileInUseException;
import csfs.remote.FileNotFoundException;
import csfs.remote.FileServer;
import csfs.remote.FileServerHelper;
import csfs.remote.InvalidPathException;
import csfs.remote.InvalidStateException;
import csfs.remote.NotDirectoryException;
import csfs.remote.NotEmptyException;
import csfs.remote.NotFileException;
import csfs.remote.OctetSequenceHolder;
import csfs.remote.RandomAccessChannel;
import csfs.remote.ReadChannel;
import csfs.remote.RemoteFile;
import csfs.remote.ServerException;
import csfs.remote.WriteChannel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Vector;

import junit.framework.TestCase;

import org.omg.CORBA.ORB;

public class TestRemoteFileDefaultServantImpl extends TestCase
{
  // JUnit makes an instance for each test: they share one ORB.
  private static ORB orb;

  /**
   * Runs once per test method, so the IOR file is read and the server resolved again for every
   * test; only the ORB is created once. Only the first line of the file is used as the reference.
   * Any failure here, such as a missing file or an unset property, propagates out of the
   * constructor and the test instance is never built.
   */
  public TestRemoteFileDefaultServantImpl() throws Exception
  {
    // The first instance creates the ORB with no arguments and no properties; later instances find
    // it set and reuse it.
    if (orb == null)
      orb = ORB.init((String[])null, null);

    final String iorFile = SystemProperties.getProperty("IOR_FILE");
    final BufferedReader br = new BufferedReader(new FileReader(iorFile));
    // string_to_object turns the stringified reference into an object proxy; narrow then checks
    // that it is a FileServer before treating it as one.
    final org.omg.CORBA.Object obj = orb.string_to_object(br.readLine());
    br.close();

    final FileServer fileServer = FileServerHelper.narrow(obj);

    // The root's full name is the empty array, as the errors caught on it in testRemove and
    // testSize expect.
    this.root = fileServer.getRoot();
  }

  // Started by the test run: a server whose IOR is written to this suite's IOR_FILE.
  public static junit.framework.Test suite() throws Exception
  {
    return ServerProcess.around(TestRemoteFileDefaultServantImpl.class, "suite", 11000);
  }

  protected void setUp() throws Exception
  {
    super.setUp();

    // A leftover entry would change results such as the eight entries counted in testGetChildren,
    // so the test aborts with an exception rather than run on a tree it did not build.
    if (this.root.getChildren().length > 0)
    {
      throw new Exception("There are files inside root! Can not perform the test in this situation!!!");
    }
  }

  protected void tearDown() throws Exception
  {
    // Removes each top-level entry together with its subtree. A removal failure, such as a file
    // still held by an open channel, propagates out of tearDown and errors the test.
    final RemoteFile[] children = this.root.getChildren();
    for (int i = 0; i < children.length; ++i)
    {
      recursiveRemove(children[i]);
    }
    super.tearDown();
  }

  // Collects the whole tree breadth-first, then removes it from the deepest entries up.
  private void recursiveRemove(final RemoteFile treeRoot) throws Exception
  {
    // Raw Vector used as a queue whose read position is index; entries are never taken out, so
    // after the loop it holds every node in breadth-first order, each parent before its children.
    final Vector elements = new Vector();

    elements.add(treeRoot);
    int index = 0;
    // The size grows as children are appended, so the loop ends only once every directory found
    // has been expanded. Example: directory A holding directory B holding file f gives [A, B, f].
    while(index < elements.size())
    {
      final RemoteFile remoteFile = (RemoteFile)elements.elementAt(index);
      ++index;

      if (remoteFile.isDirectory())
      {
        final RemoteFile[] children = remoteFile.getChildren();
        elements.addAll(Arrays.asList(children));
      }
    }

    // Walking backwards removes f, then B, then A, so each directory is already empty when its
    // turn comes. Any exception stops the loop and leaves the entries not yet reached in place.
    for (int i = elements.size()-1; i != -1; --i)
    {
      final RemoteFile remoteFile = (RemoteFile)elements.elementAt(i);
      remoteFile.remove();
    }
  }

  // Element-wise comparison of two paths; returns the result instead of asserting.
  private boolean assertEquals(final String[] expected, final String[] actual)
  {
    boolean response = true;
    // Arrays of different lengths are unequal at once; otherwise the loop stops at the first
    // element that differs. Two empty arrays compare equal, and a null element in expected throws
    // NullPointerException.
    if (expected.length == actual.length)
    {
      for(int i = 0; i < expected.length && response; ++i)
      {
        response = expected[i].equals(actual[i]);
      }
    }

    else
    {
      response = false;
    }
    // The name shadows TestCase.assertEquals but asserts nothing, so callers must wrap the result
    // in assertTrue for a mismatch to fail.
    return response;
  }

  /**
   * Covers createDirectory for single and nested paths, duplicates, a path leaving the root, a
   * file used as parent, a parent removed through another reference, and names holding separators
   * or, on Windows, a question mark. Any exception not caught by an inner block is printed and
   * fails the test through the outer catch.
   */
  public void testCreateDirectory()
  {
    try
    {
      String[] nameA = { "A" };
      RemoteFile actualReturnA = this.root.createDirectory(nameA);
      String[] actualNameA = actualReturnA.getFullName();
      assertTrue(actualReturnA.isDirectory());
      // getFullName is the path from the root, which equals the requested path here because the
      // call is made on the root.
      assertTrue(assertEquals(nameA, actualNameA));

      try
      {
        this.root.createDirectory(nameA);
        fail();
      }
      catch (FileAlreadyExistsException exc)
      {
        // The duplicate error carries the full requested path in its name field.
        assertTrue(assertEquals(nameA, exc.name));
      }

      String[] nameA_A1 = { "A", "A1" };
      // A already exists, so only A1 is created inside it.
      RemoteFile actualReturnA_A1 = this.root.createDirectory(nameA_A1);
      String[] actualNameA_A1 = actualReturnA_A1.getFullName();
      assertTrue(actualReturnA_A1.isDirectory());
      assertTrue(assertEquals(nameA_A1, actualNameA_A1));

      try
      {
        this.root.createDirectory(nameA_A1);
        fail();
      }
      catch (FileAlreadyExistsException exc)
      {
        assertTrue(assertEquals(nameA_A1, exc.name));
      }

      String[] nameB_B1_B11 = { "B", "B1", "B11" };
      // B and B1 do not exist yet and are created on the way, which the duplicate check on { B, B1
      // } below relies on.
      RemoteFile actualReturnB_B1_B11 = this.root.createDirectory(nameB_B1_B11);
      String[] actualNameB_B1_B11 = actualReturnB_B1_B11.getFullName();
      assertTrue(actualReturnB_B1_B11.isDirectory());
      assertTrue(assertEquals(nameB_B1_B11, actualNameB_B1_B11));

      // Only a prefix of an existing path; the error names exactly this two-part path, not the
      // deeper B11.
      String[] partialDup = new String[] { "B", "B1" };
      try
      {
        this.root.createDirectory(partialDup);
        fail();
      }
      catch (FileAlreadyExistsException exc)
      {
        assertTrue(assertEquals(partialDup, exc.name));
      }

      // A single .. from the root would leave the tree, so it is rejected as an invalid path
      // rather than resolved.
      String[] outOfRoot = new String[] { ".." };
      try
      {
        this.root.createDirectory(outOfRoot);
        fail();
      }
      catch (InvalidPathException ex)
      {
        assertTrue(assertEquals(outOfRoot, ex.name));
      }

      String[] file = new String[] { "someDir", "anotherDir", "file" };
      final String[] dir = new String[] { "dir" };
      // createFile also creates someDir and anotherDir on the way; the file then serves as a
      // parent that is not a directory.
      final RemoteFile remoteFile = this.root.createFile(file);
      try
      {
        remoteFile.createDirectory(dir);
        fail();
      }
      catch (NotDirectoryException ex)
      {
        // The error names the file used as parent, not the requested child dir.
        assertTrue(assertEquals(file, ex.name));
      }

      String[] dirH = new String[] { "H" };
      try
      {
        // Two references to the same directory H: removing it through grabber leaves first
        // pointing at a deleted entry, so the next call on first is expected to raise
        // InvalidStateException carrying the path H.
        final RemoteFile first = this.root.createDirectory(dirH);
        final RemoteFile grabber = this.root.getChild(dirH);

        grabber.remove();
        first.createDirectory(new String[] { "dir" });

        fail();
      }
      catch (InvalidStateException ex)
      {
        assertTrue(assertEquals(dirH, ex.name));
      }
      catch (Exception exc)
      {
        fail();
        exc.printStackTrace();
      }

      // Depends on the os.name property of the JVM running this test; elsewhere names such as a?1
      // are not probed.
      if (System.getProperty("os.name").startsWith("Windows"))
      {
        String[] badName = new String[] { "a?1" };
        try
        {
          this.root.createDirectory(badName);
          fail();
        }
        catch (InvalidPathException ex)
        {
          assertTrue(assertEquals(badName, ex.name));
        }

        // someDirWrong does not exist; the error is still expected to carry the whole two-part
        // path, not just the bad component.
        String[] badName2 = new String[] { "someDirWrong", "a?1" };
        try
        {
          this.root.createDirectory(badName2);
          fail();
        }
        catch (InvalidPathException ex)
        {
          assertTrue(assertEquals(badName2, ex.name));
        }
      }
      // A component may not hold a slash, nor a backslash below, on any platform: each element
      // must be a single name.
      String[] wrongDirSlash = new String[] { "dir1/dir2" };
      try
      {
        this.root.createDirectory(wrongDirSlash);
        fail();
      }
      catch (InvalidPathException ex)
      {
        assertTrue(assertEquals(wrongDirSlash, ex.name));
      }
      String[] wrongDirBackSlash = new String[] { "dir1\\dir2" };
      try
      {
        this.root.createDirectory(wrongDirBackSlash);
        fail();
      }
      catch (InvalidPathException ex)
      {
        assertTrue(assertEquals(wrongDirBackSlash, ex.name));
      }
    }

    catch(Exception exc)
    {
      exc.printStackTrace();
      fail();
    }
  }

  /**
   * Repeats the createDirectory checks for createFile. Declared exceptions escape and error the
   * test, while the removed-parent block turns any other exception into a failure.
   */
  public void testCreateFile() throws InvalidPathException, InvalidStateException, FileAlreadyExistsException, NotDirectoryException, ServerException
  {
    String[] fileA = new String[] { "a" };
    RemoteFile actualReturnFileA = this.root.createFile(fileA);
    String[] actualFileA = actualReturnFileA.getFullName();
    assertFalse(actualReturnFileA.isDirectory());
    // A newly created file reports isDirectory false and its full path from the root.
    assertTrue(assertEquals(fileA, actualFileA));

    try
    {
      this.root.createFile(fileA);
      fail();
    }
    catch (FileAlreadyExistsException exc)
    {
      assertTrue(assertEquals(fileA, exc.name));
    }

    String[] fileDir1_Dir2_A = new String[] { "dir1", "dir2", "a" };
    // dir1 and dir2 are created as directories on the way, which lets { dir1, a } below sit next
    // to dir1/dir2.
    RemoteFile actualReturnFileDir1_Dir2_A = this.root.createFile(fileDir1_Dir2_A);
    String[] actualFileDir1_Dir2_A = actualReturnFileDir1_Dir2_A.getFullName();
    assertFalse(actualReturnFileDir1_Dir2_A.isDirectory());
    assertTrue(assertEquals(fileDir1_Dir2_A, actualFileDir1_Dir2_A));

    try
    {
      this.root.createFile(fileDir1_Dir2_A);
      fail();
    }
    catch (FileAlreadyExistsException exc)
    {
      assertTrue(assertEquals(fileDir1_Dir2_A, exc.name));
    }

    String[] fileDir1_A = new String[] { "dir1", "a" };
    RemoteFile actualReturnFileDir1_A = this.root.createFile(fileDir1_A);
    String[] actualFileDir1_A = actualReturnFileDir1_A.getFullName();
    assertFalse(actualReturnFileDir1_A.isDirectory());
    assertTrue(assertEquals(fileDir1_A, actualFileDir1_A));

    try
    {
      this.root.createFile(fileDir1_A);
      fail();
    }
    catch (FileAlreadyExistsException exc)
    {
      assertTrue(assertEquals(fileDir1_A, exc.name));
    }

    // The first .. already goes above the root; the error still reports all three components as
    // given.
    String[] outOfRoot = new String[] { "..", "root", ".." };
    try
    {
      this.root.createFile(outOfRoot);
      fail();
    }
    catch (InvalidPathException ex)
    {
      assertTrue(assertEquals(outOfRoot, ex.name));
    }

    String[] file = new String[] { "someDir", "anotherDir", "file" };
    final String[] anotherFile = new String[] { "anotherFile" };
    final RemoteFile remoteFile = this.root.createFile(file);
    try
    {
      remoteFile.createFile(anotherFile);
      fail();
    }
    catch (NotDirectoryException ex)
    {
      // As in the directory test, the error names the file used as parent, not anotherFile.
      assertTrue(assertEquals(file, ex.name));
    }

    String[] dirJ = new String[] { "J" };
    try
    {
      // Same stale-reference pattern as in testCreateDirectory: first refers to J after grabber
      // has removed it.
      final RemoteFile first = this.root.createDirectory(dirJ);
      final RemoteFile grabber = this.root.getChild(dirJ);

      grabber.remove();
      first.createFile(new String[] { "file" });

      fail();
    }
    catch (InvalidStateException ex)
    {
      assertTrue(assertEquals(dirJ, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    if (System.getProperty("os.name").startsWith("Windows"))
    {
      String[] badName = new String[] { "a?1" };
      try
      {
        this.root.createFile(badName);
        fail();
      }
      catch (InvalidPathException ex)
      {
        assertTrue(assertEquals(badName, ex.name));
      }

      String[] badName2 = new String[] { "someDirWrong", "a?1" };
      try
      {
        this.root.createFile(badName2);
        fail();
      }
      catch (InvalidPathException ex)
      {
        assertTrue(assertEquals(badName2, ex.name));
      }
    }

    // Separator characters inside one component are rejected for files just as for directories.
    String[] wrongDirSlash = new String[] { "dir1/dir2" };
    try
    {
      this.root.createFile(wrongDirSlash);
      fail();
    }
    catch (InvalidPathException ex)
    {
      assertTrue(assertEquals(wrongDirSlash, ex.name));
    }
    String[] wrongDirBackSlash = new String[] { "dir1\\dir2" };
    try
    {
      this.root.createFile(wrongDirBackSlash);
      fail();
    }
    catch (InvalidPathException ex)
    {
      assertTrue(assertEquals(wrongDirBackSlash, ex.name));
    }
  }

  /**
   * Builds a six-level path, then resolves parts of it from different starting points, checking
   * that full names are always reported from the root. It also covers lookups below a file, .. and
   * . steps, missing entries and leaving the root.
   */
  public void testGetChild() throws InvalidPathException, InvalidStateException, NotDirectoryException, FileNotFoundException, ServerException
  {
    String[] name = { "dir1", "dir2", "dir3", "dir4", "dir5", "file" };
    try
    {
      // A creation failure is only printed; the lookups below would then throw
      // FileNotFoundException, which the method declares.
      this.root.createFile(name);
    }
    catch (final Exception ex)
    {
      ex.printStackTrace();
    }

    String[] nameDir1_Dir2 = new String[] { "dir1", "dir2" };
    RemoteFile actualReturnDir1_Dir2 = this.root.getChild(nameDir1_Dir2);
    String[] actualNameDir1_Dir2 = actualReturnDir1_Dir2.getFullName();
    assertTrue(assertEquals(nameDir1_Dir2, actualNameDir1_Dir2));

    String[] nameDir3_Dir4_Dir5 = new String[] { "dir3", "dir4", "dir5" };
    // getChild resolves relative to the receiver, yet getFullName is rooted, so the expected name
    // starts with dir1 and dir2.
    RemoteFile actualReturnDir3_Dir4_Dir5 = actualReturnDir1_Dir2.getChild(nameDir3_Dir4_Dir5);
    String[] actualNameDir3_Dir4_Dir5 = actualReturnDir3_Dir4_Dir5.getFullName();
    String[] expectedNameDir3_Dir4_Dir5 = new String[]{ "dir1", "dir2", "dir3", "dir4", "dir5" };
    assertTrue(assertEquals(expectedNameDir3_Dir4_Dir5, actualNameDir3_Dir4_Dir5));

    String[] nameFile = new String[] { "file" };
    RemoteFile actualReturnFile = actualReturnDir3_Dir4_Dir5.getChild(nameFile);
    String[] actualNameFile = actualReturnFile.getFullName();
    assertTrue(assertEquals(name, actualNameFile));

    try
    {
      // Looking up below a file raises NotDirectoryException naming the file's full path.
      actualReturnFile.getChild(new String[]{"another"});
      fail();
    }
    catch(final NotDirectoryException ex)
    {
      assertTrue(assertEquals(name, ex.name));
    }

    // A lone .. resolves to the parent and must agree with getParent.
    RemoteFile parent = actualReturnDir3_Dir4_Dir5.getChild(new String[]{ ".." });
    String[] parentName = parent.getFullName();
    RemoteFile usualParent = actualReturnDir3_Dir4_Dir5.getParent();
    String[] usualParentName = usualParent.getFullName();
    assertTrue(assertEquals(usualParentName, parentName));

    // Trace from dir1/dir2/dir3/dir4/dir5: three .. steps reach dir1/dir2, the two . steps stay
    // there, then dir3, dir4 and dir5 lead back, so the result equals the start.
    RemoteFile circle = actualReturnDir3_Dir4_Dir5.getChild(new String[]{ "..", "..", "..", ".", ".", "dir3", "dir4", "dir5" });
    String[] circleName = circle.getFullName();
    assertTrue(assertEquals(expectedNameDir3_Dir4_Dir5, circleName));

    // On the root, a name holding * is expected to be reported as not found, not as an invalid
    // path.
    String[] strangeName = new String[] { "g*1" };
    try
    {
      this.root.getChild(strangeName);
      fail();
    }
    catch (final FileNotFoundException ex)
    {
      assertTrue(assertEquals(strangeName, ex.name));
    }

    String[] regularName = new String[]{"nonExistingDir", "nonExistingFile"};
    try
    {
      this.root.getChild((regularName));
      fail();
    }
    catch(final FileNotFoundException ex)
    {
      // Only the first element of the reported name is asserted, so either a name stopping at the
      // missing directory or the full two-part path passes.
      assertEquals(regularName[0], ex.name[0]);
    }

    String[] regularName2 = new String[] { "dir1", "nonExistingFile" };
    try
    {
      this.root.getChild((regularName2));
      fail();
    }
    catch(final FileNotFoundException ex)
    {
      // Here dir1 exists and only the last part is missing; the full two-part path is expected in
      // the error.
      assertTrue(assertEquals(regularName2, ex.name));
    }

    String[] outOfRoot = new String[] { ".." };
    try
    {
      // Unlike the .. lookups deeper down, .. on the root leaves the tree and raises
      // InvalidPathException.
      this.root.getChild(outOfRoot);
      fail();
    }
    catch (InvalidPathException ex)
    {
      assertTrue(assertEquals(outOfRoot, ex.name));
    }

    String[] dirH = new String[] { "H" };
    try
    {
      // Stale-reference pattern again: first still refers to H after grabber removed it.
      final RemoteFile first = this.root.createDirectory(dirH);
      final RemoteFile grabber = this.root.getChild(dirH);

      grabber.remove();
      first.getChild(new String[] { "dir" });

      fail();
    }
    catch (InvalidStateException ex)
    {
      assertTrue(assertEquals(dirH, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  /**
   * Builds a small tree, counts all entries by a breadth-first walk from the root, then checks
   * getChildren on a file and on a removed file.
   */
  public void testGetChildren() throws InvalidStateException, NotDirectoryException, ServerException
  {
    RemoteFile dirA = null;
    RemoteFile f = null;

    try
    {
      dirA = this.root.createDirectory(new String[]{"dirA"});
      dirA.createDirectory(new String[]{"dirB"});
      final RemoteFile dirC = dirA.createDirectory(new String[]{"dirC"});
      dirC.createFile(new String[]{"D", "E", "F"});

      f = dirA.createFile(new String[]{"file"});
    }

    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    int total = 0;
    // The root, dirA, dirB, dirC, D, E, F and file make 8; creating D/E/F under dirC adds three
    // entries because D and E are created as directories on the way.
    final int expected = 8;
    final Vector elements = new Vector();

    elements.add(this.root);
    // Consumes the queue from the front, unlike recursiveRemove; each node, the root included, is
    // counted once when taken out.
    while(elements.size() > 0)
    {
      final RemoteFile remoteFile = (RemoteFile) elements.elementAt(0);
      if (remoteFile.isDirectory())
      {
        RemoteFile[] children = remoteFile.getChildren();
        elements.addAll(Arrays.asList(children));
      }

      elements.remove(0);
      ++total;
    }

    assertEquals(expected, total);

    String[] filename = new String[]{ "dirA", "file" };
    try
    {
      // f was created under dirA, so its full name is { dirA, file }; asking a file for children
      // raises NotDirectoryException.
      f.getChildren();
      fail();
    }
    catch(NotDirectoryException ex)
    {
      assertTrue(assertEquals(filename, ex.name));
    }

    try
    {
      // After remove, InvalidStateException is expected rather than NotDirectoryException, so the
      // removed state takes precedence over the file-type check.
      f.remove();
      f.getChildren();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(filename, ex.name));
    }
    catch(Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  public void testGetFullName() throws InvalidStateException, ServerException
  {
    RemoteFile file = null;

    try
    {
      // fileA is the directory at A/B/C/D; E and then file extend it, so the file's full name has
      // six parts.
      final RemoteFile fileA = this.root.createDirectory(new String[]{"A", "B", "C", "D"});
      final RemoteFile fileB = fileA.createDirectory(new String[]{"E"});
      file = fileB.createFile(new String[]{"file"});
    }

    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    String[] name = new String[] { "A", "B", "C", "D", "E", "file" };
    String[] actual = file.getFullName();
    assertTrue(assertEquals(name, actual));

    try
    {
      // The removed file's error still carries its former full name.
      file.remove();
      file.getFullName();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(name, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }
  }

  /**
   * Checks that getName returns only the last component, then that it fails on removed entries.
   */
  public void testGetName() throws InvalidStateException, ServerException
  {
    RemoteFile probeDir = null;
    RemoteFile probeFile = null;

    String[] probeDirStr = { "A", "A1" };
    String[] probeFileStr = { "B", "B1" };
    try
    {
      probeDir = this.root.createDirectory(probeDirStr);
      probeFile = this.root.createFile(probeFileStr);
    }

    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    // A1 for the path { A, A1 } and B1 for { B, B1 }.
    assertEquals("A1", probeDir.getName());
    assertEquals("B1", probeFile.getName());

    try
    {
      probeFile.remove();
      probeFile.getName();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(probeFileStr, ex.name));
    }
    catch(Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      // A1 is an empty directory, so remove succeeds and the following getName raises
      // InvalidStateException with the old path.
      probeDir.remove();
      probeDir.getName();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(probeDirStr, ex.name));
    }
    catch(Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  /**
   * Walks up from { A, B } with getParent until it leaves the root, then checks getParent on a
   * removed directory.
   */
  public void testGetParent() throws InvalidPathException, InvalidStateException, ServerException
  {
    RemoteFile probe = null;
    RemoteFile parent = null;

    String[] probeStr = { "A", "B" };
    try
    {
      probe = this.root.createDirectory(probeStr);
    }

    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    parent = probe.getParent();
    assertEquals("A", parent.getName());

    // The second step reaches the root; the third, on the root, raises InvalidPathException whose
    // name is the single element .., as for getChild with .. on the root.
    parent = parent.getParent();
    try
    {
      parent = parent.getParent();
      fail();
    }
    catch(InvalidPathException ex)
    {
      assertTrue(assertEquals(new String[]{".."}, ex.name));
    }

    try
    {
      // B is an empty directory, so remove succeeds and the later getParent raises
      // InvalidStateException.
      probe.remove();
      probe.getParent();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(probeStr, ex.name));
    }
    catch(Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  /**
   * Writes the alphabet through one channel and checks reads, seek, skip, a second channel's
   * overwrite, clamping of out-of-range positions, growth by a write past the end, isOpen,
   * getFile, closed-channel errors, removal and the directory case.
   */
  public void testGetRandomAccessChannel() throws NotFileException, InvalidStateException, ServerException
  {
    RemoteFile file = null;

    String[] fileStr = { "A", "B", "C" };
    try
    {
      file = this.root.createFile(fileStr);
    }

    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    // 25 letters with no V, so the file is 25 bytes long.
    final String alphabet = "ABCDEFGHIJKLMNOPQRSTUWXYZ";
    try
    {
      final RandomAccessChannel raf = file.getRandomAccessChannel();
      // write takes a length and the bytes; the position is 25 afterwards, so a seek to 0 is
      // needed before reading.
      raf.write(alphabet.length(), alphabet.getBytes());

      OctetSequenceHolder buf = new OctetSequenceHolder(new byte[1]);
      raf.seek(0);
      raf.read(1, buf);
      assertEquals('A', buf.value[0]);

      // After reading A the position is 1; skipping 3 moves to 4, where E sits, and skip returns
      // the 3 bytes moved.
      long skip = raf.skip(3);
      assertEquals(3, skip);
      raf.read(1, buf);
      assertEquals('E', buf.value[0]);

      raf.seek(2);
      raf.read(1, buf);
      assertEquals('C', buf.value[0]);

      // A second channel on the same file writes NERY at 3 over D, E, F and G; reading through raf
      // then shows ABCNERYHIJ..., so both open channels see the same contents.
      final RandomAccessChannel another = file.getRandomAccessChannel();
      final String corruptAlphabet = "NERY";
      another.seek(3);
      another.write(corruptAlphabet.length(), corruptAlphabet.getBytes());

      raf.seek(0);

      // The holder's value becomes 25 bytes for the full-length read that follows.
      buf.value = new byte[25];
      raf.read(25, buf);
      assertEquals("ABCNERYHIJKLMNOPQRSTUWXYZ", new String(buf.value));

      another.close();
      raf.close();
    }
    catch (ClosedChannelException ex)
    {
      ex.printStackTrace();
    }

    try
    {
      final RandomAccessChannel raf = file.getRandomAccessChannel();
      // A negative seek is expected to clamp to 0, as the read of A right after shows.
      raf.seek(-10);

      OctetSequenceHolder buf = new OctetSequenceHolder(new byte[1]);
      raf.read(1, buf);
      assertEquals('A', buf.value[0]);

      // Seeking to 50 on the 25-byte file and writing 2 bytes grows it to 52; the bytes between 25
      // and 49 are not read by the test.
      raf.seek(50);
      raf.write(2, new byte[]{'%', '!'});
      raf.close();

      // The size is checked through a fresh lookup, not the reference held so far.
      final RemoteFile existingFile = this.root.getChild(new String[]{"A", "B", "C"});
      assertEquals(52, existingFile.size());
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      OctetSequenceHolder buf = new OctetSequenceHolder(new byte[1]);
      final RandomAccessChannel raf = file.getRandomAccessChannel();

      // A fresh channel starts at 0: skip 3 and writing DEFG restore positions 3 to 6 and leave
      // the position at 7. Back 2 reads F at 5, leaving 6; back 3 reads D at 3, leaving 4.
      raf.skip(3);
      raf.write(4, new byte[]{'D', 'E', 'F', 'G'});

      raf.skip(-2);
      raf.read(1, buf);
      assertEquals('F', buf.value[0]);

      raf.skip(-3);
      raf.read(1, buf);
      assertEquals('D', buf.value[0]);

      // skip(-50) from 4 clamps at 0 and reads A; skip(100) from 1 clamps at the end, 52, so back
      // 1 reads the '!' written at 51.
      raf.skip(-50);
      raf.read(1, buf);
      assertEquals('A', buf.value[0]);

      raf.skip(100);
      raf.skip(-1);
      raf.read(1, buf);
      assertEquals('!', buf.value[0]);

      raf.close();
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      OctetSequenceHolder buf = new OctetSequenceHolder(new byte[1]);
      final RandomAccessChannel raf = file.getRandomAccessChannel();

      // At the end, read returns 0 bytes read instead of failing.
      raf.skip(100);
      final int read = raf.read(1, buf);
      assertEquals(0, read);

      raf.skip(-1);
      raf.read(1, buf);
      assertEquals('!', buf.value[0]);

      raf.close();
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      final RandomAccessChannel raf = file.getRandomAccessChannel();
      boolean isOpen = raf.isOpen();
      assertEquals(true, isOpen);

      raf.close();
      isOpen = raf.isOpen();
      assertEquals(false, isOpen);

      // A second close on an already closed channel is expected to pass without an exception.
      raf.close();
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final RandomAccessChannel raf = file.getRandomAccessChannel();
      raf.close();

      // getFile still works after close, and the size is 52 from the earlier writes.
      RemoteFile fileFromRAF = raf.getFile();

      final String[] expectedFullName = file.getFullName();
      final String[] actualFullName = fileFromRAF.getFullName();

      assertTrue(assertEquals(expectedFullName, actualFullName));
      assertEquals(52, fileFromRAF.size());
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // After close, skip, seek, read and write each raise ClosedChannelException even with zero
      // lengths; the exception's ch field leads back to the channel's file, named C.
      final RandomAccessChannel raf = file.getRandomAccessChannel();
      raf.close();

      try
      {
        raf.skip(1);
        fail();
      }
      catch (ClosedChannelException exc)
      {
        assertEquals("C", exc.ch.getFile().getName());
      }

      try
      {
        raf.seek(1);
        fail();
      }
      catch (ClosedChannelException exc)
      {
        assertEquals("C", exc.ch.getFile().getName());
      }

      try
      {
        raf.read(0, new OctetSequenceHolder(new byte[0]));
        fail();
      }
      catch (ClosedChannelException exc)
      {
        assertEquals("C", exc.ch.getFile().getName());
      }

      try
      {
        raf.write(0, new byte[0]);
        fail();
      }
      catch (ClosedChannelException exc)
      {
        assertEquals("C", exc.ch.getFile().getName());
      }
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      // Once the file is removed, getRandomAccessChannel raises InvalidStateException with its old
      // path; A and A/B remain for tearDown.
      file.remove();
      file.getRandomAccessChannel();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(fileStr, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    String[] dirStr = { "dir1", "dir2", "dir3", "dirXYZ" };
    try
    {
      // The directory path is created fresh; asking a directory for a channel raises
      // NotFileException naming it.
      RemoteFile dir = this.root.createDirectory(dirStr);
      dir.getRandomAccessChannel();
      fail();
    }
    catch(NotFileException ex)
    {
      assertTrue(assertEquals(dirStr, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  /**
   * Fills the file through a write channel, then checks that read channels read sequentially from
   * 0, treat skips as the test expects, report 0 at the end, and fail when closed, removed or
   * opened on a directory.
   */
  public void testGetReadChannel() throws InvalidStateException, NotFileException, ServerException
  {
    RemoteFile file = null;

    final String alphabet = "ABCDEFGHIJKLMNOPQRSTUWXYZ";
    final String[] fileStr = { "A", "B", "C" };
    try
    {
      file = this.root.createFile(fileStr);
      final WriteChannel writer = file.getWriteChannel();
      writer.write(alphabet.length(), alphabet.getBytes());
      writer.close();
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final ReadChannel reader = file.getReadChannel();
      // Two read channels may be open at once; another is only opened and closed.
      final ReadChannel another = file.getReadChannel();

      OctetSequenceHolder buf = new OctetSequenceHolder(new byte[1]);
      reader.read(1, buf);
      assertEquals('A', buf.value[0]);

      reader.read(1, buf);
      assertEquals('B', buf.value[0]);

      reader.read(1, buf);
      assertEquals('C', buf.value[0]);

      reader.skip(5);
      reader.read(1, buf);
      assertEquals('I', buf.value[0]);

      buf.value = new byte[16];

      reader.read(16, buf);
      assertEquals("JKLMNOPQRSTUWXYZ", new String(buf.value));

      another.close();
      reader.close();
    }
    catch (ClosedChannelException ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final ReadChannel reader = file.getReadChannel();
      OctetSequenceHolder buf = new OctetSequenceHolder(new byte[1]);
      reader.read(1, buf);
      assertEquals('A', buf.value[0]);

      reader.read(1, buf);
      assertEquals('B', buf.value[0]);

      // After reading A and B, skip(-1) is followed by C, so the test expects a read channel not
      // to move back, unlike the random-access channel.
      reader.skip(-1);
      reader.read(1, buf);
      assertEquals('C', buf.value[0]);

      reader.skip(100);
      // Past the end, read reports 0 bytes.
      final int read3 = reader.read(1, buf);
      assertEquals(0, read3);
      reader.close();
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      final ReadChannel reader = file.getReadChannel();
      boolean isOpen = reader.isOpen();
      assertEquals(true, isOpen);

      reader.close();
      isOpen = reader.isOpen();
      assertEquals(false, isOpen);

      reader.close();
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final ReadChannel reader = file.getReadChannel();
      reader.close();

      RemoteFile fileFromRAF = reader.getFile();

      final String[] expectedFullName = file.getFullName();
      final String[] actualFullName = fileFromRAF.getFullName();

      assertTrue(assertEquals(expectedFullName, actualFullName));
      // 25 bytes: reading did not change the file.
      assertEquals(25, fileFromRAF.size());
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final ReadChannel reader = file.getReadChannel();
      reader.close();

      try
      {
        reader.skip(1);
        fail();
      }
      catch (ClosedChannelException exc)
      {
        assertEquals("C", exc.ch.getFile().getName());
      }

      try
      {
        reader.read(0, new OctetSequenceHolder(new byte[0]));
        fail();
      }
      catch (ClosedChannelException exc)
      {
        assertEquals("C", exc.ch.getFile().getName());
      }
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      file.remove();
      file.getReadChannel();
      fail();
    }
    catch(InvalidStateException ex)
    {
      // Element-wise check of the three expected parts only; extra elements in ex.name would not
      // fail here.
      for(int i = 0; i < fileStr.length; ++i)
      {
        assertEquals(fileStr[i], ex.name[i]);
      }
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    String[] dirStr = { "dir1", "dir2", "dir3", "dirXYZ" };
    try
    {
      RemoteFile dir = this.root.createDirectory(dirStr);
      dir.getReadChannel();
      fail();
    }
    catch(NotFileException ex)
    {
      assertTrue(assertEquals(dirStr, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  /**
   * Writes the same bytes three ways through one write channel while a second is open, reads them
   * back, and checks isOpen, getFile, the size after a fresh write channel, closed-channel errors,
   * removal and the directory case.
   */
  public void testGetWriteChannel() throws InvalidStateException, NotFileException, ServerException
  {
    RemoteFile file = null;

    // 26 characters, an even count, so the pairwise loop below can read charAt(i + 1) without
    // running past the end.
    final String alphabet = "ABCDEFGHIJKLMNOPQRSTUWXYZ!";
    final String[] fileStr = { "A", "B", "C" };
    try
    {
      file = this.root.createFile(fileStr);
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final WriteChannel writer = file.getWriteChannel();
      final WriteChannel another = file.getWriteChannel();

      // The alphabet is written one byte at a time, then all at once, then two at a time, so the
      // file holds it three times, 78 bytes, which the read loop checks with i modulo 26.
      for(int i = 0; i < alphabet.length(); ++i)
      {
        writer.write(1, new byte[]{(byte)alphabet.charAt(i)});
      }

      writer.write(alphabet.length(), alphabet.getBytes());
      for(int i = 0; i < alphabet.length(); i += 2)
      {
        writer.write(2, new byte[] { (byte)alphabet.charAt(i), (byte)alphabet.charAt(i + 1) });
      }

      another.close();
      writer.close();

      final ReadChannel reader = file.getReadChannel();
      OctetSequenceHolder buf = new OctetSequenceHolder(new byte[1]);
      for(int i = 0; i < 3*alphabet.length(); ++i)
      {
        reader.read(1, buf);
        assertEquals((byte)alphabet.charAt(i % alphabet.length()), buf.value[0]);
      }
      reader.close();
    }
    catch (ClosedChannelException ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final WriteChannel writer = file.getWriteChannel();
      boolean isOpen = writer.isOpen();
      assertEquals(true, isOpen);

      writer.close();
      isOpen = writer.isOpen();
      assertEquals(false, isOpen);

      writer.close();
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // Opening and closing a write channel without writing leaves the file empty, which the size
      // check of 0 below expects even though it held 78 bytes.
      final WriteChannel writer = file.getWriteChannel();
      writer.close();
      RemoteFile fileFromRAF = writer.getFile();

      final String[] expectedFullName = file.getFullName();
      final String[] actualFullName = fileFromRAF.getFullName();

      // Names are compared element by element only when the expected full name has three parts.
      if (expectedFullName.length == 3)
      {
        for(int i = 0; i < expectedFullName.length; ++i)
        {
          assertEquals(expectedFullName[i], actualFullName[i]);
        }
      }

      assertEquals(0, fileFromRAF.size());
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final WriteChannel writer = file.getWriteChannel();
      writer.close();

      try
      {
        // A zero-length write on a closed channel still raises ClosedChannelException.
        writer.write(0, new byte[0]);
        fail();
      }
      catch (ClosedChannelException exc)
      {
        assertEquals("C", exc.ch.getFile().getName());
      }
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      file.remove();
      file.getWriteChannel();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(fileStr, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    String[] dirStr = { "dir1", "dir2", "dir3", "dirXYZ" };
    try
    {
      RemoteFile dir = this.root.createDirectory(dirStr);
      dir.getWriteChannel();
      fail();
    }
    catch(NotFileException ex)
    {
      assertTrue(assertEquals(dirStr, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  /**
   * Compares the server's hash of a file with a local MD5 digest of the same bytes, before and
   * after emptying it, then checks hash on a directory and on a removed file.
   */
  public void testHash() throws InvalidStateException
  {
    RemoteFile file = null;

    final String alphabet = "ABCDEFGHIJKLMNOPQRSTUWXYZ";
    final String[] fileStr = { "A", "B", "C" };
    try
    {
      file = this.root.createFile(fileStr);
      final WriteChannel writer = file.getWriteChannel();
      writer.write(alphabet.length(), alphabet.getBytes());
      writer.close();
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      final MessageDigest digester = MessageDigest.getInstance("MD5");
      digester.update(alphabet.getBytes(), 0, alphabet.length());
      final byte[] digest = digester.digest();
      final byte[] hash = file.hash();

      // The loop runs over the digest length, 16 bytes for MD5, byte by byte against the server's
      // array.
      for(int i = 0; i < digest.length; ++i)
      {
        assertEquals(digest[i], hash[i]);
      }
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // Opening and closing a write channel empties the file, so its hash must then equal the MD5
      // of empty input.
      final WriteChannel writer = file.getWriteChannel();
      writer.close();

      try
      {
        final MessageDigest digester = MessageDigest.getInstance("MD5");
        digester.update(new byte[0], 0, 0);
        final byte[] digest = digester.digest();
        final byte[] hash = file.hash();

        for(int i = 0; i < digest.length; ++i)
        {
          assertEquals(digest[i], hash[i]);
        }
      }
      catch (final NoSuchAlgorithmException ex)
      {
        ex.printStackTrace();
      }
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    String[] parentFullName = null;
    try
    {
      // The parent is the directory A/B; parentFullName is set before hash so the catch can
      // compare it with the error's name.
      final RemoteFile parent = file.getParent();
      parentFullName = parent.getFullName();
      parent.hash();
      fail();
    }
    catch (NotFileException ex)
    {
      assertTrue(assertEquals(parentFullName, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      file.remove();
      file.hash();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(fileStr, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }
  }

  public void testIsDirectory() throws InvalidStateException, ServerException
  {
    RemoteFile file = null;

    final String[] fileStr = { "A", "B", "C" };
    try
    {
      file = this.root.createFile(fileStr);
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // A file is not a directory while its parent A/B, created on the way, is.
      assertEquals(false, file.isDirectory());
      assertEquals(true, file.getParent().isDirectory());
    }
    catch(InvalidPathException ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      file.remove();
      file.isDirectory();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(fileStr, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }
  }

  /**
   * Checks that a removed file cannot be looked up, an open read channel blocks removal, a
   * non-empty directory cannot be removed, a second remove fails, and removing the whole tree
   * stops on the root.
   */
  public void testRemove() throws FileInUseException, NotEmptyException, InvalidStateException, ServerException
  {
    RemoteFile file = null;

    final String[] fileStr = { "A", "B", "C" };
    try
    {
      file = this.root.createFile(fileStr);
      file.remove();
      // Expected to throw FileNotFoundException, which ends this block; file keeps the removed
      // reference until the next block replaces it.
      file = this.root.getChild(fileStr);
    }
    catch(FileNotFoundException ex)
    {
      assertTrue(true);
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    ReadChannel reader = null;
    try
    {
      file = this.root.createFile(fileStr);
      reader = file.getReadChannel();
      // With reader open, remove raises FileInUseException; the catch closes reader so the file
      // can be removed later.
      file.remove();
    }
    catch(FileInUseException ex)
    {
      reader.close();
      assertTrue(assertEquals(fileStr, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    String[] parentFullName = null;
    try
    {
      // The file still exists here, so its parent A/B is not empty.
      final RemoteFile parent = file.getParent();
      parentFullName = parent.getFullName();
      parent.remove();
      fail();
    }
    catch(NotEmptyException ex)
    {
      assertTrue(assertEquals(parentFullName, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // The first remove succeeds now that the reader is closed; the second raises
      // InvalidStateException with the old path.
      file.remove();
      file.remove();
      fail();
    }
    catch(InvalidStateException ex)
    {
      assertTrue(assertEquals(fileStr, ex.name));
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // The tree now holds A and A/B. recursiveRemove takes root, A, B and removes B, then A, then
      // tries the root itself, which raises FileInUseException with an empty name; A and B are
      // gone by then.
      recursiveRemove(this.root);
      fail();
    }
    catch (final FileInUseException ex)
    {
      assertTrue(assertEquals(new String[0], ex.name));
    }
    catch(Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  public void testSize() throws InvalidStateException, ServerException
  {
    RemoteFile file = null;

    final String alphabet = "ABCDEFGHIJKLMNOPQRSTUWXYZ";
    final String[] fileStr = { "A", "B", "C" };
    try
    {
      file = this.root.createFile(fileStr);
      final WriteChannel writer = file.getWriteChannel();
      writer.write(alphabet.length(), alphabet.getBytes());
      writer.close();
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // The 25 written bytes give size 25.
      assertEquals(alphabet.length(), file.size());
    }
    catch (NotFileException ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // The root is a directory, so size raises NotFileException with an empty name.
      this.root.size();
      fail();
    }
    catch (final NotFileException ex)
    {
      assertTrue(assertEquals(new String[0], ex.name));
    }
  }

  /**
   * The directory D/E/F/G/H is attached under A/B/C as the relative path M/mnt. Lookups through
   * A/B/C/M/mnt reach the mounted directory, and entries created there report their real path
   * under D.
   */
  public void testAddMountPoint() throws InvalidStateException, NotDirectoryException, FileAlreadyExistsException, InvalidPathException, ServerException
  {
    final RemoteFile mountDir = this.root.createDirectory(new String[]{ "A", "B", "C" });
    final RemoteFile mountPoint = this.root.createDirectory(new String[]{ "D", "E", "F", "G", "H" });
    final String[] mntStr = { "M", "mnt" };
    mountDir.addMountPoint(mntStr, mountPoint);

    final String[] realFile = new String[] { "D", "E", "F", "G", "H", "file" };
    try
    {
      final String[] mntDir = new String[] { "A", "B", "C", "M", "mnt" };
      final RemoteFile file = this.root.getChild(mntDir);

      // A file created through the mount reports its real path D/E/F/G/H/file, not
      // A/B/C/M/mnt/file.
      final RemoteFile fileInMount = file.createFile(new String[] { "file" });
      final String[] fileInMountFullName = fileInMount.getFullName();
      assertTrue(assertEquals(realFile, fileInMountFullName));
    }
    catch(final FileNotFoundException ex)
    {
      fail();
      ex.printStackTrace();
    }

    // The mount path counts as existing for both createFile and createDirectory.
    final String[] probe = new String[] { "A", "B", "C", "M", "mnt" };
    try
    {
      this.root.createFile(probe);
      fail();
    }
    catch (FileAlreadyExistsException ex)
    {
      assertTrue(true);
      assertTrue(assertEquals(probe, ex.name));
    }
    try
    {
      this.root.createDirectory(probe);
      fail();
    }
    catch (final FileAlreadyExistsException ex)
    {
      assertTrue(true);
      assertTrue(assertEquals(probe, ex.name));
    }

    final String[] mountPointStr = mountPoint.getFullName();
    try
    {
      // Resolving the mount path gives the target directory, which now holds file, so
      // NotEmptyException names the target's real path.
      final RemoteFile mnt = this.root.getChild(probe);
      mnt.remove();
      fail();
    }
    catch (NotEmptyException exc)
    {
      assertTrue(assertEquals(mountPointStr, exc.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    try
    {
      final RemoteFile fileInMount = this.root.getChild(realFile);
      final String[] fileInMountFullName = fileInMount.getFullName();
      assertTrue(assertEquals(realFile, fileInMountFullName));
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      // The mount is detached at the end; a failure is only printed.
      mountDir.removeMountPoint(mntStr);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * removeMountPoint returns the directory that was mounted; an empty path raises
   * InvalidPathException with an empty name, and a plain file raises FileNotFoundException because
   * it is no mount point.
   */
  public void testRemoveMountPoint() throws InvalidStateException, NotDirectoryException, FileAlreadyExistsException, InvalidPathException, ServerException
  {
    final String[] mntStr = new String[]{ "A", "mnt" };
    final String[] targetStr = new String[]{ "B", "C" };
    final RemoteFile target = this.root.createDirectory(targetStr);

    this.root.addMountPoint(mntStr, target);
    try
    {
      final RemoteFile removed = this.root.removeMountPoint(mntStr);

      final String[] expectedName = target.getFullName();
      final String[] actualName = removed.getFullName();

      assertTrue(assertEquals(expectedName, actualName));
    }
    catch (final Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    try
    {
      this.root.removeMountPoint(new String[0]);
      fail();
    }
    catch (final InvalidPathException ex)
    {
      final String[] emptyName = new String[0];
      assertTrue(assertEquals(emptyName, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }

    final String[] regularFile = new String[]{"false_mount"};
    this.root.createFile(regularFile);

    try
    {
      this.root.removeMountPoint(regularFile);
      fail();
    }
    catch (final FileNotFoundException ex)
    {
      assertTrue(assertEquals(regularFile, ex.name));
    }
  }

  /**
   * Both copy tests run the same checks and differ only in the method string handed to copyTo.
   */
  public void testCopyTo_UsingNIO() throws InvalidStateException, NotFileException, ServerException
  {
    copyDirTest("NON_BLOCKING_NIO");
    copyFile("NON_BLOCKING_NIO");
  }

  public void testCopyTo_UsingCORBA() throws InvalidStateException, NotFileException, ServerException
  {
    copyDirTest("CORBA-4096");
    copyFile("CORBA-4096");
  }

  /**
   * copyTo from a directory raises NotFileException naming the source, { dir }.
   */
  private void copyDirTest(final String method) throws InvalidStateException, NotFileException
  {
    final String[] dirStr = { "dir" };
    try
    {
      final RemoteFile dir = this.root.createDirectory(dirStr);
      final RemoteFile target = this.root.createDirectory(new String[]{"targetDir"});

      dir.copyTo(target, method);
      fail();
    }
    catch(NotFileException ex)
    {
      assertTrue(assertEquals(dirStr, ex.name));
    }
    catch (Exception exc)
    {
      fail();
      exc.printStackTrace();
    }
  }

  /**
   * Copies a 25-byte file into three existing empty files and compares hashes, then builds a
   * 1048576-byte file and copies it too.
   */
  private void copyFile(final String method) throws InvalidStateException, NotFileException, ServerException
  {
    RemoteFile source = null;
    RemoteFile target1 = null;
    RemoteFile target2 = null;
    RemoteFile target3 = null;

    final String alphabet = "ABCDEFGHIJKLMNOPQRSTUWXYZ";
    try
    {
      source = this.root.createFile(new String[]{"A", "B", "C"});
      final WriteChannel writer = source.getWriteChannel();
      writer.write(alphabet.length(), alphabet.getBytes());
      writer.close();

      target1 = this.root.createFile(new String[]{"T1"});
      target2 = this.root.createFile(new String[]{"T2"});
      target3 = this.root.createFile(new String[]{"T3"});
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    source.copyTo(target1, method);
    source.copyTo(target2, method);
    source.copyTo(target3, method);

    final byte[] sourceHash = source.hash();
    final byte[] target1Hash = target1.hash();
    final byte[] target2Hash = target2.hash();
    final byte[] target3Hash = target3.hash();

    // The loop runs over the source hash length and indexes each target hash at the same
    // positions.
    for(int i = 0; i < sourceHash.length; ++i)
    {
      assertEquals(sourceHash[i], target1Hash[i]);
      assertEquals(sourceHash[i], target2Hash[i]);
      assertEquals(sourceHash[i], target3Hash[i]);
    }

    RemoteFile bigOne = null;
    try
    {
      bigOne = this.root.createFile(new String[]{"BigOne"});
      // A random-access channel first writes 1024 single A bytes and then the chunk, 2048 bytes;
      // the write channel opened next empties the file, so only its 1024 chunk writes remain: 1024
      // times 1024 is 1048576 bytes.
      final RandomAccessChannel raf = bigOne.getRandomAccessChannel();

      final byte[] chunk = new byte[1024];
      final byte[] small = new byte[] { 'A' };
      for(int i = 0; i < chunk.length; ++i)
      {
        // Chunk byte i is the digit character for i modulo 10, so the chunk reads 0123456789
        // repeated and ends with 3 at index 1023.
        chunk[i] = (byte)((i%10) + '0');
        raf.write(1, small);
      }
      raf.write(chunk.length, chunk);
      raf.close();

      final WriteChannel writer = bigOne.getWriteChannel();
      for(int i = 0; i < 1024; ++i)
      {
        writer.write(chunk.length, chunk);
      }
      writer.close();

      assertEquals(1024*chunk.length, bigOne.size());
    }
    catch(Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    RemoteFile bigTarget = null;
    try
    {
      bigTarget = this.root.createFile(new String[] { "BigTarget" });
      bigOne.copyTo(bigTarget, method);
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }

    final byte[] bigOneHash = bigOne.hash();
    final byte[] bigTargetHash = bigTarget.hash();

    // Hash lengths are compared first, so a hash of different length fails instead of indexing out
    // of range.
    if (bigOneHash.length == bigTargetHash.length)
    {
      for(int i = 0; i < bigOneHash.length; ++i)
      {
        assertEquals(bigOneHash[i], bigTargetHash[i]);
      }
    }

    else
    {
      fail();
    }
  }

  /**
   * Opens one read, one write and one random-access channel and drops them without closing, so
   * each file refuses removal. After sleeping for twice the INACTIVITY_LIMIT property all three
   * removals are expected to succeed, which passes only if the server has released the idle
   * channels by then.
   */
  public void testLeasing() throws InvalidStateException, NotFileException
  {
    try
    {
      RemoteFile fileReadChannel = null;
      fileReadChannel = this.root.createFile(new String[]{"fileReadChannel"});
      fileReadChannel.getReadChannel();

      RemoteFile fileWriteChannel = null;
      fileWriteChannel  = this.root.createFile(new String[]{"fileWriteChannel"});
      fileWriteChannel.getWriteChannel();

      RemoteFile fileRandomAccessChannel = null;
      fileRandomAccessChannel = this.root.createFile(new String[]{"fileRandomAccessChannel"});
      fileRandomAccessChannel.getRandomAccessChannel();

      int excCount = 0;
      try
      {
        fileReadChannel.remove();
        fail();
      }
      catch (FileInUseException ex)
      {
        ++excCount;
      }

      try
      {
        fileWriteChannel.remove();
        fail();
      }
      catch (FileInUseException ex)
      {
        ++excCount;
      }

      try
      {
        fileRandomAccessChannel.remove();
        fail();
      }
      catch (FileInUseException ex)
      {
        ++excCount;
      }

      assertEquals(3, excCount);

      if (excCount > 0)
      {
        // The printed unit is ms; for example a limit of 5000 gives a 10000 ms sleep.
        long time = SystemProperties.getIntProperty("INACTIVITY_LIMIT")*2;
        System.out.println("testLeasing: sleeping for a while: "+time+" ms");

        Thread.sleep(time);
      }

      fileReadChannel.remove();
      fileWriteChannel.remove();
      fileRandomAccessChannel.remove();
    }
    catch (Exception ex)
    {
      fail();
      ex.printStackTrace();
    }
  }

  public void testGetFileServer() throws InvalidStateException, ServerException
  {
    // Only checks that the server reached through the root returns a non-null name.
    assertNotNull(this.root.getFileServer().getName());
  }

  public void testShutdown()
  {
    try
    {
      // Asks the server reached through the root to shut down; any exception is printed and the
      // test still passes.
      this.root.getFileServer().shutdown();
    }
    catch (final Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * The server's root directory for this instance, set in the constructor and used by setUp,
   * tearDown and every test.
   */
  private RemoteFile root = null;
}
