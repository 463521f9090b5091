/*
 * Click handler that closes the MedalDetailActivity it was given, whichever view was clicked; that
 * activity must be non-null or onClick throws.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.medal.MedalDetailActivity;

public class FinishActivityClickListener implements View.OnClickListener {

    private MedalDetailActivity activity = null;

    public FinishActivityClickListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
