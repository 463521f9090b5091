package unnamed;

import com.norbenex.client.business.train.TrainHistoryListActivity;
import com.norbenex.client.customview.swipelistview.SwipeMenuListView;

/**
 * 训练历史列表项的滑动菜单：删除
 */
public class TrainHistoryMenuCreator implements SwipeMenuListView.SwipeMenuCreator {

	final TrainHistoryListActivity activity;

	public TrainHistoryMenuCreator(TrainHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		TrainHistoryListActivity.addDeleteMenu(activity, menu);
	}
}
