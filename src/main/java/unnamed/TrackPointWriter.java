package unnamed;

import com.norbenex.client.metadata.TrackPoint;

/**
 * Contract for writing track points singly, then flushing, counting and closing.
 */
public interface TrackPointWriter
{
	public int write(TrackPoint point);
	
	public boolean flush();
	
	public int getCount();
	
	public boolean close();
}
