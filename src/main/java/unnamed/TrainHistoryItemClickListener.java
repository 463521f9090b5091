package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.train.TrainHistoryListActivity;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;

/**
 * 训练历史列表项点击：看这次训练的详情
 */
public class TrainHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final TrainHistoryListActivity activity;

	public TrainHistoryItemClickListener(TrainHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TrainHistoryItemInfo item = TrainHistoryListActivity.getAdapter(activity).getItem(position);
		if (item != null) {
			activity.presenter.openDetail(item);
		}
	}
}
