/*
 * Holds one process-wide list of track points. setTracks stores a copy and getTracks hands out a
 * fresh copy, so changes to either list do not reach the cache.
 */
package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹点缓存
 */
public class TrackPointCache {
	private static List<TrackPoint> tracks;

	public static synchronized void setTracks(List<TrackPoint> data) {
		// A null list throws here, and the previous tracks stay in place.
		tracks = new ArrayList<TrackPoint>(data);
	}

	public static List<TrackPoint> getTracks() {
		if (tracks == null) {
			return null;
		}
		else {
			return new ArrayList<TrackPoint>(tracks);
		}
	}
}
