package unnamed;

import com.norbenex.client.business.settings.history.view.CyclingChartFragment;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

/**
 * 骑行图表页读取轨迹: 收集轨迹点和极值, 读完后画速度/海拔图
 */
public class ChartTrackReadCallback implements TrackReadCallBack {
	final CyclingChartFragment fragment;
	final List<TrackPoint> points;
	final CyclingChartFragment.TrackPointExtremes extremes;
	final UserExerciseInfo info;

	public ChartTrackReadCallback(CyclingChartFragment fragment, List points,
			CyclingChartFragment.TrackPointExtremes extremes, UserExerciseInfo info) {
		this.fragment = fragment;
		this.points = points;
		this.extremes = extremes;
		this.info = info;
	}

	@Override
	public void onReceiveTrack(TrackPoint trackPoint) {
		points.add(trackPoint);
		extremes.updateMaxElevation(trackPoint);
		extremes.updateMinElevation(trackPoint);
		extremes.updateMaxSpeed(trackPoint);
	}

	@Override
	public void onComplete() {
		if (points.isEmpty()) {
			CyclingChartFragment.getElevationChart(fragment).showEmpty();
			return;
		}
		CyclingChartFragment.getDataHolder(fragment).init(extremes.getMaxElevationPoint().getElevation(),
				extremes.getMinElevationPoint().getElevation(), extremes.getMaxSpeedPoint().getSpeed());
		CyclingChartFragment.getElevationChart(fragment).updateData(info, points);
	}

	@Override
	public void onError() {
		CyclingChartFragment.getElevationChart(fragment).showEmpty();
	}
}
