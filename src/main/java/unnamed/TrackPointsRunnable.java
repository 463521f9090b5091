/*
 * Runs on the UI thread after track points load and updates the ride detail view held by the
 * parent callback. With points, it stores a copy in the view and fills the speed chart from the
 * ride's distance, maximum speed and distance at maximum speed. It draws the points on the map
 * only when the view type is SAVE and a map view exists. With a null or empty list, it hides the
 * chart and shows the no-distance tip.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.settings.history.CyclingDetailView;

import java.util.ArrayList;
import java.util.List;

class TrackPointsRunnable implements Runnable {
	
	/**
	 * 父级回调对象
	 */
	final CyclingDetailLoadCallback parent;
	
	/**
	 * 轨迹点数据列表
	 */
	final List trackPoints;
	
	TrackPointsRunnable(CyclingDetailLoadCallback parent, List trackPoints) {
		this.parent = parent;
		this.trackPoints = trackPoints;
	}

	@Override
	public void run() {
		if (this.trackPoints != null && !this.trackPoints.isEmpty()) {
			CyclingDetailView.accessSetTrackPoints(parent.view, new ArrayList(this.trackPoints));
			HistoryChartBuilder.fillSpeedChart(CyclingDetailView.accessContext(parent.view), CyclingDetailView.accessChartView(parent.view), 
					trackPoints, this.parent.info.getDistance(), this.parent.info.getMaxSpeed(), this.parent.info.getDistanceForMaxSpeed());
			CyclingDetailView.accessChartLayout(parent.view).setFocusable(true);
			if (CyclingDetailView.accessViewType(parent.view) != CyclingDetailView.ViewType.SAVE
					|| CyclingDetailView.accessMapView(parent.view) == null) {
				return;
			}
			CyclingDetailView.accessShowTrackPoints(parent.view, this.trackPoints);
		} else {
			CyclingDetailView.accessChartView(parent.view).setVisibility(View.GONE);
			CyclingDetailView.accessNoDistanceTip(parent.view).setVisibility(View.VISIBLE);
		}
	}

}
