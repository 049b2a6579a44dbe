package csfs.impl.performancetracker;

/**
 * Contains information related to all data transfers made to a specific host.
 */
public class DataTransferInfo {
    private double totalBytesTransferred;
    private double totalTime;

    /**
     * Adds information about a given data transfer.
     * @param bytes the number of bytes transfered.
     * @param time the time taken to transfer the number of bytes given by <code>bytes</code>.
     */
    public void update(long bytes,long time){
        totalBytesTransferred+=bytes;
        totalTime+=time;
    }

    /**
     * Returns the average transfer rate associated with this host.
     * @return the average transfer rate in bytes/second.
     */
    public double getAverageTransferRate(){
        return totalBytesTransferred/(totalTime/1000);
    }

	/**
	 * Returns the total number of bytes transferred.
	 * @return the total number of bytes tranferred.
	 */
	public double getTotalBytesTransferred(){
		return totalBytesTransferred;
	}

	/**
	 * Returns the total time associated with the data transfers.
	 * @return the total time taken to perform all the data transfers associated with this object.
	 */
	public double getTotalTime(){
		return totalTime;
	}

}
