/*
 * Click handler that calls praisePost on the detail activity with the position captured at
 * construction.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class SharingPhotoClickListener implements View.OnClickListener {

	final SharingDetailActivity activity;
	final int position;

	public SharingPhotoClickListener(SharingDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		SharingDetailActivity.praisePost(activity, position);
	}
}
