/*
 * Reacts to a dialog closing on the photo-with-record screen; dismissing triggers no action.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.go.timeline.record.TakePhotoWithRecordAcivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    final TakePhotoWithRecordAcivity activity;
    public DialogDismissListener(TakePhotoWithRecordAcivity activity) {
        this.activity = activity;
    }
	@Override
	public void onDismiss(DialogInterface dialog) {
	}

}
