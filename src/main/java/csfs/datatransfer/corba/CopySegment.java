/*
 * Copies one byte range of a local file into a remote random access channel on its own thread,
 * then reports to its SegmentedCORBAManager. The file and the channel are both moved to the same
 * offset, so the bytes land at the same place in the remote file. Any exception is caught, printed
 * and passed to notifyEnd, and notifyEnd runs on both paths, so the manager's wait always gets a
 * report from this segment.
 */
package csfs.datatransfer.corba;

import csfs.remote.RandomAccessChannel;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Copies one segment of a local file to a remote random access channel
 * and reports the end of the copy to its manager.
 *
 */
class CopySegment implements Runnable {
    private long offset;
    private long size;
    private File localFile;
    private RandomAccessChannel destination;
    private int bufferSize;
    private SegmentedCORBAManager parent;

    public CopySegment(SegmentedCORBAManager parent, long offset, long size, File localFile, RandomAccessChannel destination, int bufferSize) {
        this.parent = parent;
        this.offset = offset;
        this.size = size;
        this.localFile = localFile;
        this.destination = destination;
        this.bufferSize = bufferSize;
    }

    public void run() {
        Exception exc = null;

        // The buffer size sets the chunk length; each pass fills the whole buffer unless the file
        // ends first, then writes what was read at the channel's current position.
        try {
            byte buffer[] = new byte[bufferSize];

            RandomAccessFile file = new RandomAccessFile(localFile, "r");

            file.seek(offset);
            destination.seek(offset);

            long read = 0;
            int bytesRead = 0;

            while (read < size && bytesRead != -1) {
                int localRead = 0;

                do {
                    bytesRead = file.read(buffer, localRead, buffer.length - localRead);

                    if (bytesRead != -1) {
                        localRead += bytesRead;
                    }
                } while (bytesRead != -1 && localRead != buffer.length);

                read += localRead;
                destination.write(localRead, buffer);
            }

            file.close();
            destination.close();
        } catch (Exception e) {
            exc = e;
            exc.printStackTrace();
        }

        // Called outside the try so a failed segment still counts as finished; exc is null on
        // success.
        parent.notifyEnd(exc);
    }
}
