package csfs.impl.performancetracker;

import java.util.HashMap;

/**
 * Tracks the data transfer performance.
 */
public class DataTransferPerformanceTracker {
    private static DataTransferPerformanceTracker instance;

    private HashMap history;

    private DataTransferPerformanceTracker(){
        resetTransferRateData();
    }

    public synchronized static DataTransferPerformanceTracker getInstance(){
        if(instance == null){
            instance = new DataTransferPerformanceTracker();
        }
        return instance;
    }

    public synchronized void update(String destination,long bytes,long time){
		System.out.println("destination="+destination+",bytes="+bytes+"time="+time);
        DataTransferInfo info = (DataTransferInfo) history.get(destination);
        if(info == null){
            info = new DataTransferInfo();
            history.put(destination,info);
        }
        info.update(bytes,time);
    }

    /**
	 * @param destination the host whose transfer rate is requested.
     * @return the average transfer rate of the specified host
     * @exception UnavailableInformationException if no data is available for host <code>destination</code>.
     */
    public synchronized double getAverageTransferRateToSpecificHost(String destination) throws UnavailableInformationException{
        DataTransferInfo info = (DataTransferInfo) history.get(destination);
        if(info == null){
            throw new UnavailableInformationException("No data available for host: "+destination);
        }
        return info.getAverageTransferRate();
    }

    /**
     * @return the average transfer rate
     * @exception UnavailableInformationException if no information is available.
     */
    public synchronized double getAverageTransferRate() throws UnavailableInformationException{
		if(history.size() == 0){
			throw new UnavailableInformationException("No data available!");
		}
		double totalBytes=0;
		double totalTime = 0;
        DataTransferInfo[] infos = (DataTransferInfo[]) history.values().toArray(new DataTransferInfo[0]);
        for(int i=0;i<infos.length;i++){
			totalBytes+=infos[i].getTotalBytesTransferred();
			totalTime+=infos[i].getTotalTime();
        }
        return totalBytes/(totalTime/1000);
    }


	public synchronized void resetTransferRateData(){
		System.out.println("Reset called!");
		history = new HashMap();
	}
}
