/*
 * Click handler that ends the current ride through the activity's finishCyclingOf, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.sport.StopWatchChildActivity;

public class StopWatchClickListener implements android.view.View.OnClickListener {
    final StopWatchChildActivity activity;

    public StopWatchClickListener(StopWatchChildActivity stopwatchchildactivity) {
        activity = stopwatchchildactivity;
    }

    public void onClick(View view) {
        StopWatchChildActivity.finishCyclingOf(activity);
    }
}
