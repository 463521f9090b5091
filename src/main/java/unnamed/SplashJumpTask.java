/*
 * Leaves the splash screen by starting StartActivity and then finishing the SplashActivity, so
 * going back does not return to the splash.
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.SplashActivity;
import com.norbenex.client.StartActivity;

public class SplashJumpTask implements Runnable {
    final SplashActivity activity;

    public SplashJumpTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity.getBaseContext(), StartActivity.class));
        activity.finish();
    }

}
