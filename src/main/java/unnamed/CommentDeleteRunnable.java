/*
 * Applies a comment-deletion result on the detail screen. On success it removes the anchored
 * comment view, clears the anchor, lowers the post's comment count by one and shows it, then posts
 * an EventCommentModify.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.EventCommentModify;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;

import de.greenrobot.event.EventBus;

public class CommentDeleteRunnable implements Runnable {

	final SharingDetailActivity activity;
	final int resultCode;
	final long commentId;

	public CommentDeleteRunnable(SharingDetailActivity activity, int resultCode, long commentId) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.commentId = commentId;
	}

	@Override
	public void run() {
		// Result code 0 means success; any other code, or a null comment or anchor view, leaves
		// the screen untouched and posts no event.
		if (resultCode == 0
				&& SharingDetailActivity.getCommentView(activity) != null
				&& SharingDetailActivity.getAnchorView(activity) != null) {
			SharingDetailActivity.getCommentView(activity).removeCommentView(
					SharingDetailActivity.getAnchorView(activity), commentId);
			SharingDetailActivity.getContentView(activity).invalidate();
			// With the anchor cleared, a repeated result fails the check above, so the view is not
			// removed twice.
			SharingDetailActivity.setAnchorView(activity, null);
			// The count drops by one locally, e.g. 5 becomes 4, and the label is refreshed from
			// that new value.
			SharingDetailActivity.getSharingInfo(activity).getPost()
					.setPostCommentCount(SharingDetailActivity.getSharingInfo(activity).getPost().getPostCommentCount() - 1);
			SharingDetailActivity.getCommentCountView(activity).setText(
					SharingDetailActivity.formatCount(activity, SharingDetailActivity.getSharingInfo(
                            activity).getPost().getPostCommentCount()));

			// 发布删除评论/回复事件
			EventCommentModify event = new EventCommentModify(commentId,
					1,
					SharingDetailActivity.getSharingInfo(activity).getPost().getPostId(),
					null);
			// The event carries the comments still displayed after the removal.
			event.mLastPostComment = SharingDetailActivity.getCommentView(activity).getDisplayedComments();
			EventBus.getDefault().post(event);
		}
	}
}
