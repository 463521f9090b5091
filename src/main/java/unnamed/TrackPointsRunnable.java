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
			CyclingDetailView.assignTrackPoints(parent.view, new ArrayList(this.trackPoints));
			HistoryChartBuilder.fillSpeedChart(CyclingDetailView.contextOf(parent.view), CyclingDetailView.chartViewOf(parent.view), 
					trackPoints, this.parent.info.getDistance(), this.parent.info.getMaxSpeed(), this.parent.info.getDistanceForMaxSpeed());
			CyclingDetailView.chartLayoutOf(parent.view).setFocusable(true);
			if (CyclingDetailView.viewTypeOf(parent.view) != CyclingDetailView.ViewType.SAVE
					|| CyclingDetailView.mapViewOf(parent.view) == null) {
				return;
			}
			CyclingDetailView.showTrackPointsOf(parent.view, this.trackPoints);
		} else {
			CyclingDetailView.chartViewOf(parent.view).setVisibility(View.GONE);
			CyclingDetailView.noDistanceTipOf(parent.view).setVisibility(View.VISIBLE);
		}
	}

}
