/*
 * Applies a search result page on the UI thread. It first ends the refresh or load-more animation,
 * then shows the posts, or a failure message when the error code is non-zero.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.SearchPostActivity;

import java.util.ArrayList;

public class SearchPostLoadRunnable implements Runnable {

	final int errorCode;
	final ArrayList list;
	final SearchPostActivity.PostsLoadedCallback outer;

	public SearchPostLoadRunnable(SearchPostActivity.PostsLoadedCallback callback, ArrayList list, int i) {
		this.outer = callback;

		this.list = list;
		errorCode = i;
	}

	public void run() {
		SearchPostActivity.getEmptyView(outer.activity).setMessage(SearchPostActivity.getEmptyHint(outer.activity));

		// A last post id of 0 means the first page, so a refresh ends; otherwise a load-more ends.
		if (SearchPostActivity.getLastPostId(outer.activity) == 0L) {
			SearchPostActivity.getListView(outer.activity).onRefreshComplete();
		} else {
			SearchPostActivity.getListView(outer.activity).onLoadComplete();
		}

		// A null list skips both the failure message and the post display.
		if (list != null) {
			if (errorCode != 0) {
				SearchPostActivity.getEmptyView(outer.activity).setMessage("加载失败");

				// pull up load more, then show toast hint.
				if (SearchPostActivity.getLastPostId(outer.activity) != 0L)
					SearchPostActivity.showTip(outer.activity, "加载失败");
			} else {
				SearchPostActivity.showPosts(outer.activity, SearchPostActivity.getLastPostId(outer.activity), list);
			}
		}
	}
}
