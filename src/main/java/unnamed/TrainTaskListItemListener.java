package unnamed;

import com.norbenex.client.business.train.TrainTaskListActivity;
import com.norbenex.client.business.train.model.TrainTaskInfo;

/**
 * TrainTaskListActivity 的列表项点击：查看这一天的任务
 */
public class TrainTaskListItemListener implements DataLoader.Callback<TrainTaskInfo> {

	final TrainTaskListActivity activity;

	public TrainTaskListItemListener(TrainTaskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(TrainTaskInfo item) {
		activity.presenter.openTask(item);
	}
}
