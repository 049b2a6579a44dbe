package csfs.impl.filetracker;

/**
 * Background thread that periodically asks the FileTrackerLeasing to
 * remove the descriptors whose lease has expired.
 */
public class FileTrackerLeasingThread extends Thread {
    private FileTrackerLeasing fileTracker;
    private int sleepTime;
    
    public FileTrackerLeasingThread(FileTrackerLeasing fileTracker, int sleepTime) {
        super();
        this.fileTracker = fileTracker;
        this.sleepTime = sleepTime;
    }
    
    public void run() {
        try {
            while(true) {
                sleep(sleepTime);
                fileTracker.verifyObjectValidity();
            }
        }
        
        catch(InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
