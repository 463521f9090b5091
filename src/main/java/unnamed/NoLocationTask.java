/*
 * Runnable that closes the activity's progress dialog and shows a toast saying the user's position
 * could not be found.
 */
package unnamed;

import com.norbenex.client.business.chat.AroundUsersActivity;

public class NoLocationTask implements Runnable {
    final AroundUsersActivity activity;

    public NoLocationTask(AroundUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgressDialog();

        AroundUsersActivity.showToast(activity, "没有定位到您的位置!");
    }
}
