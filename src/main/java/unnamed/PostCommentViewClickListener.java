/*
 * Click handler on the comment view that calls its listener's onMoreClick; with no listener set,
 * the click is ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.PostCommentView;

public class PostCommentViewClickListener implements View.OnClickListener {

	final PostCommentView commentView;

	public PostCommentViewClickListener(PostCommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onClick(View view) {
		if (PostCommentView.getListener(commentView) != null) {
			PostCommentView.getListener(commentView).onMoreClick();
		}
	}
}
