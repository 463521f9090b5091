/*
 * Hands track points loaded for the team history map fragment to its static onTrackPointsLoaded.
 * Null or empty lists are dropped, so the fragment is called only when there is at least one
 * point.
 */
package unnamed;

import com.norbenex.client.business.settings.history.TeamHistoryDetailByMapFragment;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class TrackPointsCallback implements TrackPointListener {
	final TeamHistoryDetailByMapFragment fragment;

	public TrackPointsCallback(TeamHistoryDetailByMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onTrackPoints(List<TrackPoint> pointList) {
		if (pointList != null && !pointList.isEmpty()) {
			TeamHistoryDetailByMapFragment.onTrackPointsLoaded(fragment, pointList);
		}
	}
}
