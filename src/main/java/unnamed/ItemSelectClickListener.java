/*
 * Click handler that asks the detail screen's presenter to delete the post whose id was captured
 * when the listener was built.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class ItemSelectClickListener implements View.OnClickListener {

	final SharingDetailActivity activity;
	final long id;

	public ItemSelectClickListener(SharingDetailActivity activity, long id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onClick(View view) {
		SharingDetailActivity.getPresenter(activity).deletePost(id);
	}
}
