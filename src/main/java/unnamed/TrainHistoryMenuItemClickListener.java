package unnamed;

import com.norbenex.client.business.train.TrainHistoryListActivity;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;
import com.norbenex.client.customview.swipelistview.SwipeMenuListView;

/**
 * 训练历史列表项的滑动菜单点击：删除这条历史
 */
public class TrainHistoryMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final TrainHistoryListActivity activity;

	public TrainHistoryMenuItemClickListener(TrainHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		TrainHistoryItemInfo item = TrainHistoryListActivity.getAdapter(activity).getItem(position);
		if (index == 0 && item != null) {
			activity.presenter.deleteHistory(item);
		}
		return false;
	}
}
