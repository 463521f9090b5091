/*
 * Receives clicks from the detail screen's comment list. A user-name click opens that user's
 * profile; a comment click stores it as the reply target, then shows the delete dialog when the
 * current user wrote it, or otherwise prepares the keyboard to reply. The more-replies click does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.timeline.PostCommentView;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.metadata.UserInfo;

public class PostCommentActionCallback implements PostCommentView.CommentActionListener {

	final SharingDetailActivity activity;

	public PostCommentActionCallback(SharingDetailActivity activity) {
		this.activity = activity;
	}

	// 点击用户名
	@Override
	public void onUserClick(UserInfo user) {
		SharingDetailActivity.openUserProfile(activity, user);
	}

	// 点击评论内容:若用户为当前用户，则弹出删除回复对话框，
	// 否则设置键盘评论框的回复提示语
	@Override
	public void onCommentClick(PostComment comment, View anchor) {
		// The reply target is stored before the check, so it is set even when the delete dialog is
		// shown.
		SharingDetailActivity.setReplyComment(activity, comment);
		if (SharingDetailActivity.getReplyComment(activity) != null) {
			UserInfo currUser = UserManager.peekInstance().getCurrentUser();
			// With no current user, the reply branch is taken.
			if (currUser != null && currUser.getId() == comment.getUserId()) {
				SharingDetailActivity.showDeleteCommentDialog(activity, comment.getPostCommentId(), anchor);
			} else {
				SharingDetailActivity.getKeyboardView(activity).onSetEditTextHint(
						String.format(activity.getString(R.string.comment_reply_format_label),
								comment.getNickName()));
				SharingDetailActivity.getKeyboardView(activity).onSetEditFocus(true);
			}
		}
	}

	// 点击“更多回复”
	@Override
	public void onMoreClick() {
	}
}
