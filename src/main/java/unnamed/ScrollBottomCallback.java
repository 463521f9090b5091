/*
 * Loads the next page of comments when the scroll view reports reaching the bottom, but only if
 * more comments may exist and no load is already running.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.customview.listview.CustomScrollView;

public class ScrollBottomCallback implements CustomScrollView.OnScrollBottomListener {

	final SharingDetailActivity activity;

	public ScrollBottomCallback(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollBottom(boolean isScrollBottom) {
		if (isScrollBottom) {
			if (SharingDetailActivity.hasMoreComments(activity)
					&& !SharingDetailActivity.isLoadingComments(activity)) {
				SharingDetailActivity.loadComments(activity);
			}
		}
	}
}
