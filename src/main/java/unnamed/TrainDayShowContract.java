package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainTaskInfo;

/**
 * 某一天的训练任务(只读)：界面与presenter之间的约定
 */
public interface TrainDayShowContract {

	interface View extends MvpView {
		void showTaskInfo(TrainTaskInfo taskInfo);

		void showLoading();

		void hideLoading();

		void showMessage(String message);

		Context getContext();
	}
}
