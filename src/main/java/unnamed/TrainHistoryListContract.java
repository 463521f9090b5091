package unnamed;

import android.content.Context;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;
import java.util.List;

/**
 * 训练历史列表：界面与presenter之间的约定
 */
public interface TrainHistoryListContract {

	interface View extends MvpView {
		void showHistoryList(List<TrainHistoryItemInfo> items);

		void appendHistoryList(List<TrainHistoryItemInfo> items);

		void removeHistoryItem(TrainHistoryItemInfo item);

		void showLoading();

		void hideLoading();

		void showToast(String toast);

		Context getContext();
	}
}
