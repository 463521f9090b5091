package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

/**
 * 统计当前类型全部运动记录的总里程和总时长
 */
public class FirstPageLoader implements Runnable {
	final CyclingHistoryActivity activity;

	public FirstPageLoader(CyclingHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<UserExerciseInfo> all = new ArrayList<UserExerciseInfo>();
		CyclingHistoryActivity.getDataManager(activity).getExerciseInfoDelegate()
				.queryExercises(all, -1L, -1L, Integer.MAX_VALUE, 0);
		int dataType = CyclingHistoryActivity.getDataType(activity);
		float distance = 0;
		long duration = 0;
		for (UserExerciseInfo info : all) {
			if (NextPageLoader.matches(info, dataType)) {
				distance += info.getDistance();
				duration += info.getDuration();
			}
		}
		final float totalDistance = distance;
		final long totalDuration = duration;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CyclingHistoryActivity.showTotals(activity, totalDistance, totalDuration);
			}
		});
	}
}
