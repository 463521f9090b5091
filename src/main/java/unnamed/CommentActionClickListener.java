/*
 * Click handler that asks the detail screen's presenter to delete the comment with the stored id.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class CommentActionClickListener implements View.OnClickListener {

	final SharingDetailActivity activity;
	final View view;
	final long id;

	public CommentActionClickListener(SharingDetailActivity activity, View view, long id) {
		this.activity = activity;
		this.view = view;
		this.id = id;
	}

	@Override
	public void onClick(View view) {
		// Records this comment's view as the anchor first, so the later delete result knows which
		// view to remove.
		SharingDetailActivity.setAnchorView(activity, this.view);
		SharingDetailActivity.getPresenter(activity).deletePostComment(this.id);
	}
}
