package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取下一页运动记录, 只留下当前类型的记录
 */
public class NextPageLoader implements Runnable {
	final CyclingHistoryActivity activity;

	public NextPageLoader(CyclingHistoryActivity activity) {
		this.activity = activity;
	}

	/** dataType: -1全部, 0骑行, 1跑步, 2码表 */
	static boolean matches(UserExerciseInfo info, int dataType) {
		if (dataType == -1) {
			return true;
		}
		if (dataType == 2) {
			return info.getCyclingType() == 2 || info.getType() == 2;
		}
		return info.getCyclingType() == dataType && info.getType() != 2;
	}

	@Override
	public void run() {
		if (CyclingHistoryActivity.isLoading(activity)) {
			return;
		}
		CyclingHistoryActivity.setLoading(activity, true);
		ArrayList<UserExerciseInfo> page = new ArrayList<UserExerciseInfo>();
		int pageSize = CyclingHistoryActivity.getPageSize(activity);
		CyclingHistoryActivity.getDataManager(activity).getExerciseInfoDelegate()
				.queryExercises(page, -1L, -1L, pageSize, CyclingHistoryActivity.getOffset(activity));
		int dataType = CyclingHistoryActivity.getDataType(activity);
		List<UserExerciseInfo> result = new ArrayList<UserExerciseInfo>();
		for (UserExerciseInfo info : page) {
			if (matches(info, dataType)) {
				result.add(info);
			}
		}
		CyclingHistoryActivity.showHistory(activity, result, page.size());
	}
}
