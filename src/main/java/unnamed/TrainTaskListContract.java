package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import java.util.List;

/**
 * 训练计划的任务列表：界面与presenter之间的约定
 */
public interface TrainTaskListContract {

	interface View extends MvpView {
		void showTaskList(List<TrainTaskInfo> tasks);

		void showTrainDetail(TrainDetailInfo detailInfo);

		void closePage();

		void showLoading();

		void hideLoading();

		void showToast(String toast);

		Context getContext();
	}
}
