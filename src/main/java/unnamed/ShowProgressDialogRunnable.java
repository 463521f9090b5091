/*
 * Builds and shows a ConfirmDialog that holds only a message, in black text and with its buttons
 * hidden, so it works as a progress notice. It is a Runnable, so it can be posted to the UI
 * thread. No reference to the dialog is kept here.
 */
package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class ShowProgressDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String text;

    public ShowProgressDialogRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(text);
        dialog.setMessageColor(activity.getResources().getColor(R.color.color_black));
        dialog.hideButtons();
        dialog.show();
    }
}
