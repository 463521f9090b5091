package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainTaskInfo;

/**
 * 运动页的训练卡片：界面与presenter之间的约定
 */
public interface SportTrainContract {

	interface TrainView extends MvpView {
		void setTaskInfo(TrainTaskInfo taskInfo);

		void setDistance(float distance);

		void setProgress(int progress);

		void showLoading();

		void hideLoading();

		void showToast(String msg);

		Context getViewContext();
	}
}
