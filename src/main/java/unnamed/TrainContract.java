package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import java.util.List;

/**
 * 训练课程主界面：界面与presenter之间的约定
 */
public interface TrainContract {

	interface View extends MvpView {
		void setTitle(String title);

		void showLoading();

		void hideLoading();

		void showWeekPlans(List<List<TrainTaskInfo>> result);

		void showTaskDetail(TrainTaskInfo result);

		void startTask(TrainTaskInfo task);

		void showToast(String msg);

		Context getContext();

		void selectWeek(int index);

		void setStartButtonVisible(boolean isVisible);

		void closePage();

		void showTaskFree();
	}
}
