package csfs.impl.util;

import java.io.File;

/**
 * This class is used for locking and unlocking files.
 */
public class FileLocker {
    private static final String LOCK_FILE_SUFFIX = ".lock";

    /**
     * Tries to lock a given file.
     * @param file the file to be locked.
     * @return true if the file was successfully locked.
     */
    public boolean tryLock(File file) {
        File lock = getLockFile(file);
        return lock.mkdir();
    }

    /**
     * Unlocks a previously locked file.
     * @param file the file to be unlocked.
     * @return true if the file was successfully unlocked.
     */
    public boolean unlock(File file) {
        File lock = getLockFile(file);
		return lock.delete();
    }

    private File getLockFile(File file) {
        if (null == file) {
            throw new IllegalArgumentException("File is null.");
        }
        if(!file.isFile()){
            throw new IllegalArgumentException(file.getAbsolutePath()+" does not exists "
                    +"or is not a normal file.");
        }
        return new File(file.getParent(), file.getName() + LOCK_FILE_SUFFIX);
    }
    
        /**
         * Checks if a given filename is a lock file.
         * @param fileName a filename.
         * @return true if <code>fileName</code> is a lock file.
         */
        public boolean isLockFile(String fileName){
                return fileName.endsWith(LOCK_FILE_SUFFIX);
        }


}
