package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainInfo;
import java.util.List;

/**
 * 已参加的训练计划：界面与presenter之间的约定
 */
public interface TrainJoinedContract {

	interface View extends MvpView {
		void showJoinedList(List<TrainInfo> trainInfos);

		void showLoading();

		void hideLoading();

		void showToast(String toast);

		Context getContext();
	}
}
