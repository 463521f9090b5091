/*
 * Receives loaded track points for the ride detail view and clears the view's loading flag on the
 * calling thread. It then posts a TrackPointsRunnable holding this callback and the points to the
 * UI thread, which updates the chart and the map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.norbenex.client.business.settings.history.CyclingDetailView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

public class CyclingDetailLoadCallback implements TrackPointListener {
	
	/**
	 * 骑行详情视图对象
	 */
	final CyclingDetailView view;
	
	/**
	 * 骑行数据
	 */
	final UserExerciseInfo info;
	
	public CyclingDetailLoadCallback(CyclingDetailView view, UserExerciseInfo info) {
		this.view = view;
		this.info = info;
	}

	/**
	 * 轨迹点加载回调函数
	 */
	@Override
	public void onTrackPoints(List<TrackPoint> trackPoints) {
		CyclingDetailView.accessSetLoading(view, false);
		Context context = CyclingDetailView.accessContext(view);
		// The view's context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		Activity activity = (Activity) context;
		activity.runOnUiThread(new TrackPointsRunnable(this, trackPoints));
	}
	
}
