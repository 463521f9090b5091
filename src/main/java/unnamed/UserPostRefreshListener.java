/*
 * Connects the user-post list's pull-to-refresh and load-more gestures to the screen's loading
 * methods.
 */
package unnamed;

import com.norbenex.client.business.homepage.UserPostActivity;
import com.norbenex.client.customview.listview.XListView;

public class UserPostRefreshListener implements XListView.OnXListViewListener {

	final UserPostActivity activity;

	public UserPostRefreshListener(UserPostActivity userPostActivity) {
		activity = userPostActivity;
	}

	@Override
	public void onRefresh() {
		Logger.info(activity.tag, "onRefresh");
		UserPostActivity.refreshNewest(activity);
	}

	@Override
	public void onLoadMore() {
		Logger.info(activity.tag, "onLoadMore");
		// A negative last post id means the adapter holds no page yet.
		long lastPostId = UserPostActivity.getAdapter(activity).getLastPostId();
		if (lastPostId < 0) {
			Logger.error(activity.tag, "no page yet, please pull down to refresh first.");
			// The load-more indicator is stopped before a full refresh is started in its place.
			activity.listView.stopLoadMore();
			UserPostActivity.refreshNewest(activity);
		} else {
			// Asks for posts after the last one shown.
			UserPostActivity.loadMore(activity, lastPostId);
		}
	}
}
