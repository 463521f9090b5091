package unnamed;

import com.norbenex.client.business.train.TrainListActivity;
import com.norbenex.client.business.train.model.TrainInfo;

/**
 * TrainListActivity 的列表项点击：打开这个训练计划
 */
public class TrainListItemListener implements DataLoader.Callback<TrainInfo> {

	final TrainListActivity activity;

	public TrainListItemListener(TrainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(TrainInfo item) {
		activity.presenter.openTrain(item);
	}
}
