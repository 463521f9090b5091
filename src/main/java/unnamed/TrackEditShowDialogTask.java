/*
 * Builds and shows a confirm dialog on the edit activity with the given text as a black message.
 * The input field is hidden and cancelling is turned off, so the dialog stays until its own
 * buttons handle it.
 */
package unnamed;

import android.content.res.Resources;

import com.norbenex.client.R;
import com.norbenex.client.business.track.TrackEditActivity;

public class TrackEditShowDialogTask implements Runnable {
    final TrackEditActivity activity;
    final String text;

    public TrackEditShowDialogTask(TrackEditActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(text);
        Resources r = activity.getResources();
        dialog.setMessageColor(r.getColor(R.color.color_black));
        dialog.setCancelable(false);
        dialog.setInputVisible(false);
        dialog.show();
    }
}
