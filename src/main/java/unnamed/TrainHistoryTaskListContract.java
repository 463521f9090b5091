package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import java.util.List;

/**
 * 训练历史的任务列表：界面与presenter之间的约定
 */
public interface TrainHistoryTaskListContract {

	interface View extends MvpView {
		void showTaskList(List<TrainTaskInfo> taskInfos);

		void showLoading();

		void hideLoading();

		void showToast(String toast);

		Context getContext();
	}
}
