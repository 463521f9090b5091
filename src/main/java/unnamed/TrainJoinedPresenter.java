package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainHistoryListActivity;
import com.norbenex.client.business.train.TrainningActivity;
import com.norbenex.client.business.train.model.TrainInfo;
import com.norbenex.subscriber.respparam.RespTrainList;

/**
 * 已参加的训练计划：向服务器查询(queryJoinedTrainList)，点开一项进训练主界面
 */
public class TrainJoinedPresenter extends MvpPresenter<TrainJoinedContract.View> {

	private boolean released = false;

	public void loadJoined() {
		if (view == null) {
			return;
		}
		view.showLoading();
		TrainManager.getInstance().request(view.getContext(), "queryJoinedTrainList", new Object(),
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						if (released || view == null) {
							return;
						}
						view.hideLoading();
						if (code != 0) {
							view.showToast(ErrorMessages.getMessage(code));
							return;
						}
						RespTrainList resp = TrainSyncManager.parse(data, RespTrainList.class);
						view.showJoinedList(resp == null ? null : resp.getTrainList());
					}
				});
	}

	public void openTrain(TrainInfo info) {
		if (view == null || info == null) {
			return;
		}
		Intent intent = new Intent(view.getContext(), TrainningActivity.class);
		intent.putExtra("intent_data", info);
		view.getContext().startActivity(intent);
	}

	public void openHistory() {
		if (view == null) {
			return;
		}
		view.getContext().startActivity(new Intent(view.getContext(), TrainHistoryListActivity.class));
	}

	public void release() {
		released = true;
	}
}
