/*
 * Click handler that asks the presenter to report the post with the stored id, handing it a new
 * ReportCallback bound to the detail activity.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class CommentMenuClickListener implements View.OnClickListener {

	final SharingDetailActivity activity;
	final long id;

	public CommentMenuClickListener(SharingDetailActivity activity, long id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onClick(View view) {
		SharingDetailActivity.getPresenter(activity).reportPost(activity, id, activity.new ReportCallback());
	}
}
