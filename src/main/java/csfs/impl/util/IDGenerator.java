package csfs.impl.util;

/**
 * Provides unique identifiers for objects of type <code>Object</code>.
 */
public class IDGenerator {
    private static long nextId=0;

    public static long nextId(){
        nextId++;
        return nextId;
    }

}
