/*
 * Descriptors enter through setFileDescriptor and leave only through removeFileDescriptor, which
 * lowers the file's count, closes the descriptor and drops it. inUse answers from the counts and
 * takes a file key, not a channel key.
 */
package csfs.impl.filetracker;

import java.io.Closeable;
import java.io.IOException;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the open descriptor of each channel and counts how many channels
 * use each file. Channel keys are the file key followed by '_' and a suffix.
 */
public class FileTracker {
	private static FileTracker instance;
	private Hashtable fileUsage;
	private Hashtable channelFileDescriptor;
	
	protected FileTracker() {
		fileUsage = new Hashtable();
		channelFileDescriptor = new Hashtable();
	}
	
	public static FileTracker getInstance() {
		if(instance == null) {
			instance = new FileTracker();
			System.out.println("Why don't you use the FileTrackerLeasing?!");
		}
		
		return instance;
	}
	
	public void setFileDescriptor(String key, Object fileDescriptor) {
		// Objects that are not Closeable are neither stored nor counted. Storing twice under one
		// key counts the file again and replaces the earlier descriptor.
		if(fileDescriptor instanceof Closeable) {
			String file = key.substring(0, key.lastIndexOf('_'));
			incUsersCount(file);
			channelFileDescriptor.put(key, fileDescriptor);
		}
	}

	public Object getFileDescriptor(String key) {
		return channelFileDescriptor.get(key);
	}
        
        public void removeFileDescriptor(String key) {
            if(channelFileDescriptor.containsKey(key)) {
		String file = key.substring(0, key.lastIndexOf('_'));
		decUsersCount(file);
		// Closing must come before the remove, since closeFileDescriptor fetches the descriptor
		// through getFileDescriptor.
		closeFileDescriptor(key);
                channelFileDescriptor.remove(key);
            }
	}
	
	public boolean inUse(String key) {
		Object count = fileUsage.get(key);
		return count != null;
	}
	
	private void closeFileDescriptor(String key) {
		try {
			Closeable fd = (Closeable) getFileDescriptor(key);
			fd.close();
		}

		catch(IOException ex) {
			Logger.global.log(Level.SEVERE, ex.getMessage(), ex);
		}
	}
	
	private void incUsersCount(String key) {
		Integer count = (Integer) fileUsage.get(key);
		
		if(count == null)
			count = new Integer(1);
		
		else
			count = new Integer(count.intValue() + 1);
		
		fileUsage.put(key, count);
	}
	
	private void decUsersCount(String key) {
		Integer count = (Integer) fileUsage.get(key);
		
		// A count of 1 drops the entry, so inUse turns false; a count of 3 becomes 2.
		if(count.intValue() == 1)
			fileUsage.remove(key);
		
		else
			fileUsage.put(key, new Integer(count.intValue() - 1));
	}
	
	public int totalOpenFileDescriptors() {
		return channelFileDescriptor.size();
	}
}
