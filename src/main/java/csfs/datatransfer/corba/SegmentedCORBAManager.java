/*
 * Runs a set of CopySegment tasks in parallel and blocks until each one has reported. addSegment
 * must be called for every segment before copyFile, since copyFile starts only the threads already
 * listed. counter and exception are shared with the worker threads and are touched only inside the
 * synchronized methods.
 */
package csfs.datatransfer.corba;

import csfs.remote.RandomAccessChannel;

import java.io.File;
import java.util.ArrayList;

/**
 * Here takes place the logic of the segmented CORBA implementation.
 *
 */
public class SegmentedCORBAManager {
    private ArrayList<Thread> threads;
    private int counter;
    private Exception exception;

    public SegmentedCORBAManager() {
        threads = new ArrayList<Thread>();
    }

    public void addSegment(long offset, long size, File localFile, RandomAccessChannel destination, int bufferSize) {
        threads.add(new Thread(new CopySegment(this, offset, size, localFile, destination, bufferSize)));
    }

    /**
     * wait releases this object's monitor so workers can enter notifyEnd; the while loop rechecks
     * the count after each wakeup. If several segments fail, only the last reported exception is
     * kept and rethrown.
     */
    public synchronized void copyFile() throws Exception {
        for (int i = 0; i < threads.size(); i++) {
            threads.get(i).start();
        }

        while (counter < threads.size()) {
            wait();
        }

        if (exception != null) {
            exception.printStackTrace();
            throw exception;
        }
    }

    /**
     * Each worker calls this once, so counter reaches threads.size() when all have ended.
     */
    public synchronized void notifyEnd(Exception exc) {
        if (exc != null) {
            exception = exc;
        }

        counter++;
        notify();
    }
}
