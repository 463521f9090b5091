/*
 * Track listener that draws each incoming GPS track point onto the fragment's map view after
 * converting it to a map LatLng; null points, and points arriving while the map view is null, are
 * dropped.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.TrackPoint;

public class TrackPointListener3 implements TrackListener {

	final TeamFragment fragment;
	
	public TrackPointListener3(TeamFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * No work is needed when the track ends.
	 */
	@Override
	public void onEnd() {
	}

	@Override
	public void onPoint(TrackPoint trackPoint) {
		if (trackPoint != null) {	
			if (TeamFragment.getMapView(fragment) != null) {
				LatLng point = MapUtils.convertFromGps(trackPoint.getLatitude(), 
						trackPoint.getLongitude());
				TeamFragment.getMapView(fragment).addTrackPoint(point);
			}
		}
	}
}
