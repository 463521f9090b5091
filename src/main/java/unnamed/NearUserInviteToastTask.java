/*
 * Runs on the UI thread with an invite result code. It always hides the progress indicator and
 * then shows a short toast; only code 0 also closes the activity.
 */
package unnamed;

import android.widget.Toast;

class NearUserInviteToastTask implements Runnable {
    final NearUserInviteCallback callback;
    final int resultCode;

    NearUserInviteToastTask(NearUserInviteCallback nearuserinvitecallback, int i) {
        callback = nearuserinvitecallback;
        resultCode = i;
    }

    public void run() {
        callback.activity.hideProgress();
        if (resultCode == 0) {
            // Duration 0 is Toast.LENGTH_SHORT. After a failure the screen stays open.
            Toast.makeText(callback.activity, "\u9080\u8BF7\u6210\u529F", 0).show();
            callback.activity.finish();
            return;
        } else {
            Toast.makeText(callback.activity, "\u53D1\u9001\u9080\u8BF7\u5931\u8D25", 0).show();
            return;
        }
    }
}
