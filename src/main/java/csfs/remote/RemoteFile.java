package csfs.remote;

import org.omg.CORBA.portable.IDLEntity;

/**
 * A remote file is a file system abstraction.
 */
public interface RemoteFile extends RemoteFileOperations, org.omg.CORBA.Object, IDLEntity
{
}
