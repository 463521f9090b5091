package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainHistoryDetail;

/**
 * 训练历史详情：界面与presenter之间的约定
 */
public interface TrainHistoryDetailContract {

	interface View extends MvpView {
		void showHistoryDetail(TrainHistoryDetail detail);

		void showLoading();

		void hideLoading();

		void showMessage(String message);

		Context getContext();
	}
}
