/*
 * Click handler on a comment item that passes the item's own comment to the item's listener, doing
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.PostCommentItemView;

public class PostCommentItemClickListener implements View.OnClickListener {

	final PostCommentItemView itemView;

	public PostCommentItemClickListener(PostCommentItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		if (PostCommentItemView.getListener(itemView) != null) {
			PostCommentItemView.getListener(itemView).onCommentClick(PostCommentItemView.getComment(itemView));
		}
	}
}
