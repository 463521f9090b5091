/*
 * Relays events from one comment item up to its comment view's listener, adding the item view as
 * anchor on comment clicks. Each call is dropped when the comment view has no listener.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.timeline.PostCommentItemView;
import com.norbenex.client.business.go.timeline.PostCommentView;
import com.norbenex.client.metadata.UserInfo;

public class PostCommentItemCallback implements PostCommentItemListener {

	final PostCommentView commentView;
	final PostCommentItemView itemView;

	public PostCommentItemCallback(PostCommentView commentView, PostCommentItemView itemView) {
		this.commentView = commentView;
		this.itemView = itemView;
	}

	@Override
	public void onUserClick(UserInfo user) {
		if (PostCommentView.getListener(commentView) != null) {
			PostCommentView.getListener(commentView).onUserClick(user);
		}
	}

	@Override
	public void onCommentClick(PostComment comment) {
		if (PostCommentView.getListener(commentView) != null) {
			// The item view becomes the anchor later used to remove this comment's view after
			// deletion.
			PostCommentView.getListener(commentView).onCommentClick(comment, itemView);
		}
	}
}
