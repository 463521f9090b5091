/*
 * Shows the given message as a short toast over the given activity when run, so it can be handed
 * to runOnUiThread or a handler.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.NorbenexActivity;

public class ShowToastRunnable implements Runnable {
    private NorbenexActivity activity = null;
    private String message = null;
    public ShowToastRunnable(NorbenexActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
