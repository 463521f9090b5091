package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

/**
 * 把读到的一页运动记录加入列表
 */
public class HistoryListUpdater implements Runnable {
	final CyclingHistoryActivity activity;
	final List<UserExerciseInfo> records;
	final int count;

	public HistoryListUpdater(CyclingHistoryActivity activity, List<UserExerciseInfo> records, int count) {
		this.activity = activity;
		this.records = records;
		this.count = count;
	}

	@Override
	public void run() {
		CyclingHistoryActivity.appendHistory(activity, records, count);
	}
}
