/*
 * Adapts a remote RandomAccessChannel to RandomAccessWrapper. Reads pass through an
 * OctetSequenceHolder, so the bytes are found in holder.value, which getBuffer returns.
 */
package csfs.client;

import csfs.remote.OctetSequenceHolder;
import csfs.remote.RandomAccessChannel;

public class RandomAccessWrapperRemoteFile implements RandomAccessWrapper{
    private RandomAccessChannel raf;
    
    private OctetSequenceHolder holder;
    
    public RandomAccessWrapperRemoteFile(RandomAccessChannel raf, OctetSequenceHolder holder){
        this.raf = raf;
        this.holder = holder;
    }
    
    public void seek(long position) throws Exception{
        raf.seek(position);
    }
    
    public int read(int offset, int len) throws Exception{
    	
    	// The channel's read has no offset parameter, so a nonzero offset only prints a warning.
    	// The read still requests len bytes.
    	if(offset != 0)
    		System.out.println("Ooops! Something Wrong!");
        return raf.read(len,holder);
    }
    
    public long length() throws Exception{
        // The length comes from the size of the file behind the channel.
        return raf.getFile().size();
    }
    
    public byte[] getBuffer(){
        return holder.value;
    }
    
}
