package unnamed;

import android.widget.AbsListView;

import com.norbenex.client.business.train.TrainHistoryListActivity;

/**
 * 训练历史列表滚到底部(且上一页是满页)时加载下一页
 */
public class TrainHistoryScrollListener implements AbsListView.OnScrollListener {

	final TrainHistoryListActivity activity;

	public TrainHistoryScrollListener(TrainHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& TrainHistoryListActivity.isFullPage(activity)) {
			activity.presenter.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
