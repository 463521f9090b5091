package unnamed;

import com.norbenex.client.metadata.TrackPoint;

/**
 * Receives each track point in turn, then one end signal.
 */
public interface TrackListener
{
	public abstract void onPoint(TrackPoint point);
	
	public abstract void onEnd();
}
