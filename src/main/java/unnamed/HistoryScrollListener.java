package unnamed;

import android.widget.AbsListView;

import com.norbenex.client.business.settings.history.CyclingHistoryActivity;

/**
 * 运动记录列表滚到底部时加载下一页
 */
public class HistoryScrollListener implements AbsListView.OnScrollListener {
	final CyclingHistoryActivity activity;

	public HistoryScrollListener(CyclingHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
				&& CyclingHistoryActivity.hasMore(activity) && !CyclingHistoryActivity.isLoading(activity)) {
			CyclingHistoryActivity.loadMore(activity);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
