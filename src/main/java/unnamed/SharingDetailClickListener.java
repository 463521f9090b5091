/*
 * Click listener that opens the profile of the post user shown in the given sharing detail
 * activity, read from the activity at click time.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class SharingDetailClickListener implements View.OnClickListener {
    final SharingDetailActivity activity;

    public SharingDetailClickListener(SharingDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SharingDetailActivity.openUserProfile(this.activity, SharingDetailActivity.getPostUser(this.activity));
    }
}
