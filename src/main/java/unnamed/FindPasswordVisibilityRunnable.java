/*
 * Switches between the two steps of the find-password screen. When visible is true, step 2 is
 * shown and step 1 is set to GONE; when false, the reverse. So exactly one step layout is on
 * screen.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.settings.login.FindPasswordActivity;

public class FindPasswordVisibilityRunnable implements Runnable {

    final FindPasswordActivity activity;
    final boolean visible;

    public FindPasswordVisibilityRunnable(FindPasswordActivity activity, boolean visible){
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        FindPasswordActivity.getStep1Layout(activity).setVisibility(
        		visible ? View.GONE : View.VISIBLE);
        FindPasswordActivity.getStep2Layout(activity).setVisibility(
        		visible ? View.VISIBLE : View.GONE);
    }
}
