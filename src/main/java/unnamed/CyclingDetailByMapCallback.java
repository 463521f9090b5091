/*
 * Receives loaded track points for the map detail screen and passes them to the fragment to draw;
 * a null or empty list draws nothing.
 */
package unnamed;

import com.norbenex.client.business.settings.history.CyclingDetailByMapFragment;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class CyclingDetailByMapCallback implements TrackPointListener {
	
	/**
	 * 骑行详情界面上下文对象
	 */
	final CyclingDetailByMapFragment fragment;
	
	public CyclingDetailByMapCallback(CyclingDetailByMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 轨迹点加载回调函数
	 */
	@Override
	public void onTrackPoints(List<TrackPoint> trackPoints) {
		if (trackPoints != null && !trackPoints.isEmpty()) {
			CyclingDetailByMapFragment.drawTrackPoints(fragment, trackPoints);
		}
	}

}
