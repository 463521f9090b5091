package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainInfo;
import java.util.List;

/**
 * 训练计划列表：界面与presenter之间的约定
 */
public interface TrainListContract {

	interface View extends MvpView {
		void showTrainList(List<TrainInfo> trainInfos);

		void showLoading();

		void hideLoading();

		void showToast(String toast);

		Context getContext();
	}
}
