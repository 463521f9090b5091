/*
 * Shows a long toast with the given gravity on the activity. It first cancels the toast the
 * activity stored last, so only one toast is visible at a time, and then stores the new toast in
 * its place.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.base.BaseActivity;

public class ToastRunnable2 implements Runnable {
    final BaseActivity activity;
    final String text;
    final int gravity;

    public ToastRunnable2(BaseActivity activity, String text, int gravity) {
        this.activity = activity;
        this.text = text;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        if (activity.toast != null) {
            activity.toast.cancel();
        }
        activity.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        activity.toast.setGravity(gravity, 0, 0);
        activity.toast.show();
    }
}
