/*
 * Applies a page of loaded comments on the UI thread: on success it sets the more-pages flag,
 * shows the comment view and appends the page, and on failure it logs the code. Either way the
 * loading flag is cleared, and message 1 is scheduled when detail parameters exist.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

import java.util.List;

public class CommentLoadRunnable implements Runnable {

	final SharingDetailActivity activity;
	final int resultCode;
	final List comments;

	public CommentLoadRunnable(SharingDetailActivity activity, int resultCode, List comments) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.comments = comments;
	}

	@Override
	public void run() {
		if (resultCode == 0) {
			// A full page, e.g. a size equal to the page size, means another page may exist; a
			// shorter or null list ends paging.
			if (comments != null && comments.size() >= SharingDetailActivity.getPageSize()) {
				SharingDetailActivity.setHasMoreComments(activity, true);
			} else {
				SharingDetailActivity.setHasMoreComments(activity, false);
			}

			if (SharingDetailActivity.getCommentView(activity).getVisibility() == View.GONE) {
				SharingDetailActivity.getCommentView(activity).setVisibility(View.VISIBLE);
			}
			SharingDetailActivity.getCommentView(activity).addComments(comments);
			SharingDetailActivity.setLoadingComments(activity, false);
		} else {
			SharingDetailActivity.setLoadingComments(activity, false);
			Logger.error(SharingDetailActivity.getTag(activity), "load comment failed! " + resultCode);
		}

		if (SharingDetailActivity.getDetailParam(activity) != null) {
			SharingDetailActivity.getHandler(activity).sendEmptyMessageDelayed(1, 100L);
		}
	}
}
