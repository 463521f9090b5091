package unnamed;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 在后台删除一条运动记录: 个人记录删除, 约骑记录中已退出队伍的隐藏, 其余删除
 */
public class RecordDeleter implements Runnable {
	final CyclingHistoryActivity activity;
	final UserExerciseInfo record;

	public RecordDeleter(CyclingHistoryActivity activity, UserExerciseInfo record) {
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void run() {
		RequestSender dataManager = CyclingHistoryActivity.getDataManager(activity);
		int result;
		if (record.getType() == 1) {
			if (record.getTeamQuitFlag() == 1) {
				result = dataManager.getTeamExerciseDelegate().queryTeamExercise(record.getTag());
			} else {
				result = dataManager.getTeamExerciseDelegate().deleteTeamExercise(record.getTag());
			}
		} else {
			result = dataManager.getExerciseInfoDelegate().deleteExercise(record.getTag());
		}
		if (result == 0) {
			CyclingHistoryActivity.removeRecord(activity, record);
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CyclingHistoryActivity.showMessage(activity, "删除失败");
				}
			});
		}
	}
}
