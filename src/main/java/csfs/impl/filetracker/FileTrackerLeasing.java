/*
 * Adds inactivity leases to the file tracker: each set or lookup pushes a key's expiry
 * INACTIVITY_LIMIT milliseconds ahead. A thread started in the constructor calls
 * verifyObjectValidity every INACTIVITY_LIMIT milliseconds and removes expired descriptors, which
 * closes them. An idle descriptor is therefore closed between one and two limits after its last
 * use. Set, get, remove and the sweep synchronize on the tracker.
 */
package csfs.impl.filetracker;

import csfs.impl.util.SystemProperties;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * FileTracker that gives each descriptor a lease, renewed on every access.
 * Descriptors whose lease has expired are removed by a background thread.
 */
public class FileTrackerLeasing extends FileTracker {
	/**
	 * This is separate from FileTracker's own field, so FileTracker.getInstance() would hand out a
	 * different, non-leasing tracker.
	 */
	private static FileTracker instance;
	private Hashtable leasing;
	private FileTrackerLeasingThread clock;
	private static final int INACTIVITY_LIMIT = SystemProperties.getIntProperty("INACTIVITY_LIMIT");
	
	protected FileTrackerLeasing() {
		super();
		leasing = new Hashtable();
		clock = new FileTrackerLeasingThread(this, FileTrackerLeasing.INACTIVITY_LIMIT);
		clock.start();
	}
	
	public static synchronized FileTracker getInstance() {
		if(instance == null) {
			instance = new FileTrackerLeasing();
		}
		
		return instance;
	}
	
	public synchronized void setFileDescriptor(String key, Object fileDescriptor) {
		super.setFileDescriptor(key, fileDescriptor);
		long time = System.currentTimeMillis();
		leasing.put(key, new Long(time + INACTIVITY_LIMIT));
	}
	
	public synchronized Object getFileDescriptor(String key) {
		Object response = super.getFileDescriptor(key);
		long time = System.currentTimeMillis();
		leasing.put(key, new Long(time + INACTIVITY_LIMIT));
		return response;
	}
	
	public synchronized void removeFileDescriptor(String key) {
		super.removeFileDescriptor(key);
		// This runs after the super call because closing reads the descriptor through the
		// overriding getFileDescriptor, which writes a fresh lease.
		leasing.remove(key);
	}
	
	public synchronized void verifyObjectValidity() {
		long currentTime = System.currentTimeMillis();
		Vector collected = new Vector();
		Iterator iter = leasing.keySet().iterator();
		
		while(iter.hasNext()) {
                    Object key = iter.next();
                    Long value = (Long) leasing.get(key);
                    if(value < currentTime)
                        collected.add(key);
		}
		
		// Keys are gathered first because removing entries while iterating the key set would break
		// the iterator.
		for(int i = 0; i < collected.size(); i++)
			removeFileDescriptor((String) collected.elementAt(i));
		
		if(collected.size() > 0) {
			Logger.global.info("FileTrackerLeasing decided to collect " + collected.size() + " objects!");
		}
	}
}
