/*
 * Track point listener that hands a non-empty point list to the fragment, which draws it as the
 * route track. A null or empty list makes no drawing call.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class TeamFragmentTrackCallback implements TrackPointListener {
    final TeamFragment fragment;

    public TeamFragmentTrackCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTrackPoints(List<TrackPoint> points) {
        if (points != null && !points.isEmpty()) {
            TeamFragment.invokeDrawRouteTrack(this.fragment, points);
        }
    }
}
