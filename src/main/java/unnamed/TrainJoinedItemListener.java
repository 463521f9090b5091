package unnamed;

import com.norbenex.client.business.train.TrainJoinedActivity;
import com.norbenex.client.business.train.model.TrainInfo;

/**
 * TrainJoinedActivity 的列表项点击：进入这个训练计划
 */
public class TrainJoinedItemListener implements DataLoader.Callback<TrainInfo> {

	final TrainJoinedActivity activity;

	public TrainJoinedItemListener(TrainJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(TrainInfo item) {
		activity.presenter.openTrain(item);
	}
}
