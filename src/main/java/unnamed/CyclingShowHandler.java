/*
 * Handler bound to the looper of the thread that constructs it. It reacts only to message what 1
 * by dismissing the activity's progress dialog; null messages and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.base.BaseActivity;

public class CyclingShowHandler extends Handler {
    final BaseActivity activity;

    public CyclingShowHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    activity.dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
