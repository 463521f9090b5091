/*
 * Applies the result of sending a comment on the UI thread. On success it clears the sending flag,
 * gives the pending comment its returned id, adds it to the comment view, resets the keyboard
 * input, scrolls down via handler message 2, raises the comment count by one and posts an
 * EventCommentModify. On failure it clears the flag, shows a toast and logs the code.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.EventCommentModify;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;

import de.greenrobot.event.EventBus;

public class CommentSendRunnable implements Runnable {

	final SharingDetailActivity activity;
	final long commentId;
	final int resultCode;

	public CommentSendRunnable(SharingDetailActivity activity, long commentId, int resultCode) {
		this.activity = activity;
		this.commentId = commentId;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		Logger.debug(SharingDetailActivity.getTag(activity), "commentId:" + commentId);
		if (resultCode == 0) {
			SharingDetailActivity.setSendingComment(activity, false);
			// Without a pending comment the success path only clears the sending flag; nothing is
			// added, counted or announced.
			if (SharingDetailActivity.getPendingComment(activity) != null) {
				// The id is set before adding, so the shown comment can later be deleted by its
				// id.
				SharingDetailActivity.getPendingComment(activity).setPostCommentId(commentId);
				SharingDetailActivity.getCommentView(activity).addComment(SharingDetailActivity.getPendingComment(activity));

				SharingDetailActivity.getKeyboardView(activity).onSetEditText("");
				SharingDetailActivity.getKeyboardView(activity).onSetEditTextHint(activity.getString(R.string.comment_max_leng_hint_str));
				SharingDetailActivity.getKeyboardView(activity).onSetEditFocus(false);

				if (SharingDetailActivity.getCommentView(activity).getVisibility() == View.GONE) {
					SharingDetailActivity.getCommentView(activity).setVisibility(View.VISIBLE);
				}

				// Message 2 makes the handler scroll the page fully down so the new comment is in
				// view.
				SharingDetailActivity.getHandler(activity).sendEmptyMessage(2);

				SharingDetailActivity.getSharingInfo(activity).getPost().setPostCommentCount(
						SharingDetailActivity.getSharingInfo(activity).getPost().getPostCommentCount() + 1);
				SharingDetailActivity.getCommentCountView(activity).setText(
						SharingDetailActivity.formatCount(activity, SharingDetailActivity.getSharingInfo(
                                activity).getPost().getPostCommentCount()));

				// 发布评论/回复事件
				EventBus.getDefault().post(new EventCommentModify(commentId, 0,
						SharingDetailActivity.getSharingInfo(activity).getPost().getPostId(),
						SharingDetailActivity.getPendingComment(activity)));
			}
		} else {
			SharingDetailActivity.setSendingComment(activity, false);
			SharingDetailActivity.showToastHint(activity, "回复失败");
			Logger.error(SharingDetailActivity.getTag(activity), "send comment failed! " + resultCode);
		}
	}
}
