/*
 * Runnable that calls StartActivity.startAutoLogin on its captured activity each time it runs, so
 * the auto-login step can be passed to anything that runs a Runnable.
 */
package unnamed;

import com.norbenex.client.StartActivity;

public class StartActivityRunnable implements Runnable {

    final StartActivity activity;

    public StartActivityRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartActivity.startAutoLogin(activity);
    }
}
