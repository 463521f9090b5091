/*
 * Links the pull list's refresh and load-more gestures to the timeline's load listener. Pulling
 * down calls onStart, and load-more calls onEnd once at least one post exists.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.TimelineListView;
import com.norbenex.client.customview.listview.XListView;

public class TimelineRefreshListener implements XListView.OnXListViewListener {

	final TimelineListView timelineView;

	@Override
	public void onRefresh() {
		
		Logger.debug(TimelineListView.getLogTag(), "onRefresh");
		
		TimelineListView.getLoadListener(timelineView).onStart();
	}

	@Override
	public void onLoadMore() {
		
		Logger.debug(TimelineListView.getLogTag(), "onLoadMore");

		long lastPostId = TimelineListView.getAdapter(timelineView).getLastPostId();
		
		// A negative id means no post is loaded, so both list indicators are stopped instead of a
		// page being requested.
		if (lastPostId < 0) {
			
			Logger.warn(TimelineListView.getLogTag(), "no page yet, please pull down to refresh first.");
			
			TimelineListView.getListView(timelineView).stopRefresh();
			
			TimelineListView.getListView(timelineView).stopLoadMore();
			
		} else {
			
			// The refreshing flag is set before loading, so TimelineLoadMoreListener skips
			// repeated triggers.
			TimelineListView.setRefreshing(timelineView, true);
			
			TimelineListView.getLoadListener(timelineView).onEnd();
		}
	}
	
	public TimelineRefreshListener(TimelineListView timelinelistview) {
		timelineView = timelinelistview;
	}

}
