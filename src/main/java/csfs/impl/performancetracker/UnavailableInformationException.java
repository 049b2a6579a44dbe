package csfs.impl.performancetracker;

/**
 * Thrown when the information requested is not available.
 */
public class UnavailableInformationException extends Exception{

    public UnavailableInformationException(String msg){
        super(msg);
    }

}
