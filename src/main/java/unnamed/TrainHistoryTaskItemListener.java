package unnamed;

import com.norbenex.client.business.train.TrainHistoryTaskListActivity;
import com.norbenex.client.business.train.model.TrainTaskInfo;

/**
 * TrainHistoryTaskListActivity 的列表项点击：查看这一天的任务
 */
public class TrainHistoryTaskItemListener implements DataLoader.Callback<TrainTaskInfo> {

	final TrainHistoryTaskListActivity activity;

	public TrainHistoryTaskItemListener(TrainHistoryTaskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(TrainTaskInfo item) {
		activity.presenter.openTask(item);
	}
}
