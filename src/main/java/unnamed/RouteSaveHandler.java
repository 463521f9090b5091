/*
 * Handles completion messages for the edit screen in the same way as RouteExportHandler: message 1
 * only dismisses the progress dialog, and message 0 also sets RESULT_OK, shows a toast and
 * finishes the screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.cyclingline.CyclingLineEditActivity;

public class RouteSaveHandler extends Handler {
    final CyclingLineEditActivity activity;

    public RouteSaveHandler(CyclingLineEditActivity ref) {
        this.activity = ref;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                // Message 1 is what TrackPointLoadListener sends to the activity's handler when no
                // track points arrive.
                case 1:
                    activity.dismissProgressDialog();
                    break;
                case 0:
                    activity.dismissProgressDialog();
                    // The result is set before finish so that the caller receives it; other codes
                    // are ignored.
                    activity.setResult(Activity.RESULT_OK);
                    CyclingLineEditActivity.showToast(activity, "路书导出成功");
                    activity.finish();
                    break;
            }
        }
    }
}
