package csfs.datatransfer.nonblockingnio;

import java.io.IOException;

/**
 * Base of the import states; remainingBytes counts the bytes still owed for the current field.
 */
public abstract class ImportState {
    protected ImportHandler handler; 
    protected long remainingBytes;
    
    public abstract void read() throws IOException;
    protected abstract void decRemainingBytes(long value) throws IOException;
}
