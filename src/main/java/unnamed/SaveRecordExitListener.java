/*
 * Dialog button handler that runs the activity's back-press handling, so leaving takes the same
 * path as the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.sport.SaveRecordActivity;

public class SaveRecordExitListener implements android.content.DialogInterface.OnClickListener {
    final SaveRecordActivity activity;

    public SaveRecordExitListener(SaveRecordActivity saverecordactivity) {
        activity = saverecordactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.onBackPressed();
    }
}
