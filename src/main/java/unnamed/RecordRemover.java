package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 记录删除后从列表中移除
 */
public class RecordRemover implements Runnable {
	final CyclingHistoryActivity activity;
	final UserExerciseInfo record;

	public RecordRemover(CyclingHistoryActivity activity, UserExerciseInfo record) {
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void run() {
		CyclingHistoryActivity.applyRemoval(activity, record);
	}
}
