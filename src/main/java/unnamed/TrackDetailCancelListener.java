/*
 * Dialog button handler for the track detail screen that runs no code of its own, whichever button
 * is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.track.TrackDetailActivity;

public class TrackDetailCancelListener implements DialogInterface.OnClickListener {
    final TrackDetailActivity activity;

    public TrackDetailCancelListener(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
