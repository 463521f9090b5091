package unnamed;

import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

/**
 * 运动记录列表的presenter: 修改记录标题并保存到本地数据库
 */
public class HistoryPresenter {
	private HistoryContract.HistoryView view;
	private RequestSender dataManager;

	public void attachView(HistoryContract.HistoryView view) {
		this.view = view;
		this.dataManager = new DataHelperImpl();
	}

	/** 修改记录的标题 */
	public void renameRecord(UserExerciseInfo record, String title) {
		if (record == null || view == null) {
			return;
		}
		view.showProgress();
		String oldTitle = record.getTitle();
		record.setTitle(title);
		int result;
		if (record instanceof UserTeamExerciseInfo) {
			result = dataManager.getTeamExerciseDelegate().saveTeamExercise((UserTeamExerciseInfo) record);
		} else {
			result = dataManager.getExerciseInfoDelegate().saveExercise(record);
		}
		view.hideProgress();
		if (result == 0) {
			view.onRecordRenamed(record);
		} else {
			record.setTitle(oldTitle);
			view.showMessage("修改失败");
		}
	}
}
