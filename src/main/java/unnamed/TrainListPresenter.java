package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainHistoryListActivity;
import com.norbenex.client.business.train.TrainTaskListActivity;
import com.norbenex.client.business.train.TrainningActivity;
import com.norbenex.client.business.train.model.TrainInfo;
import com.norbenex.subscriber.respparam.RespTrainList;

/**
 * 训练计划列表：向服务器查询可参加的训练计划(queryTrainList)；点开一项看它的任务，已参加的进训练主界面
 */
public class TrainListPresenter extends MvpPresenter<TrainListContract.View> {

	private boolean released = false;

	public void loadTrains() {
		if (view == null) {
			return;
		}
		view.showLoading();
		TrainManager.getInstance().request(view.getContext(), "queryTrainList", new Object(),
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
						view.showTrainList(resp == null ? null : resp.getTrainList());
					}
				});
	}

	/** 点开一个训练计划 */
	public void openTrain(TrainInfo info) {
		if (view == null || info == null) {
			return;
		}
		TrainManager manager = TrainManager.getInstance();
		boolean joined = manager.getTrainPlan() != null && manager.getTrainPlan().getTrain() != null
				&& trainIdOf(manager.getTrainPlan().getTrain()) == trainIdOf(info);
		Intent intent = new Intent(view.getContext(), joined ? TrainningActivity.class : TrainTaskListActivity.class);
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

	/** 训练计划的ID：列表项带 trainId 时用它，否则用 id */
	static long trainIdOf(TrainInfo info) {
		return info.getTrainId() != 0 ? info.getTrainId() : info.getId();
	}
}
