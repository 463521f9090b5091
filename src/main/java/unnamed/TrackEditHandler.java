/*
 * Saves the edited route and dismisses the progress dialog on any message, whatever its content,
 * but only while the activity has a progress dialog; otherwise the message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.track.TrackEditActivity;

public class TrackEditHandler extends Handler {
    final TrackEditActivity activity;

    public TrackEditHandler(TrackEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (TrackEditActivity.getProgressDialog(activity) != null) {
            TrackEditActivity.callSaveRoute(activity);
            TrackEditActivity.getProgressDialog(activity).dismiss();
        }
    }
}
