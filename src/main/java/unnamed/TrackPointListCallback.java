package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

/**
 * Receives a complete list of track points in one call.
 */
public interface TrackPointListCallback
{
	void onPointsLoaded(List<TrackPoint> points);
}
