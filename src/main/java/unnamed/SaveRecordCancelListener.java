/*
 * Dialog button handler that calls saveRecord with false on the save-record activity. The button
 * pressed and the dialog itself are not examined.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.sport.SaveRecordActivity;

public class SaveRecordCancelListener implements android.content.DialogInterface.OnClickListener {
    final SaveRecordActivity activity;

    public SaveRecordCancelListener(SaveRecordActivity saverecordactivity) {
        activity = saverecordactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        SaveRecordActivity.saveRecord(activity, false);
    }
}
