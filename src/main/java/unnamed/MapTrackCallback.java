/*
 * Receives a batch of track points and passes it to the map fragment's handleTrackPoints. Null or
 * empty batches are ignored, so the map keeps its current track.
 */
package unnamed;

import com.norbenex.client.business.sport.SaveRecordByMapFragment;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class MapTrackCallback implements TrackPointListener {
    final SaveRecordByMapFragment fragment;

    public MapTrackCallback(SaveRecordByMapFragment savebymapfragment) {
        fragment = savebymapfragment;
    }

    public void onTrackPoints(List<TrackPoint> list) {
        if ((list == null || list.isEmpty()) == false) {
            SaveRecordByMapFragment.handleTrackPoints(fragment, list);
        }
    }
}
