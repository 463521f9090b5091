package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainDayShowActivity;
import com.norbenex.client.business.train.model.TrainTaskInfo;

import java.util.List;

/**
 * 训练历史的任务列表：任务随 intent 带来，点开一天看它的任务
 */
public class TrainHistoryTaskListPresenter extends MvpPresenter<TrainHistoryTaskListContract.View> {

	@SuppressWarnings("unchecked")
	public void loadTasks(Intent intent) {
		if (view == null || intent == null) {
			return;
		}
		Object data = intent.getSerializableExtra("intent_data");
		if (data instanceof List) {
			view.showTaskList((List<TrainTaskInfo>) data);
		}
	}

	public void openTask(TrainTaskInfo task) {
		if (view == null || task == null) {
			return;
		}
		Intent intent = new Intent(view.getContext(), TrainDayShowActivity.class);
		intent.putExtra("intent_data", task);
		view.getContext().startActivity(intent);
	}

	public void release() {
	}
}
