/*
 * Shows a short toast with the given message, using the photo-with-record activity as its context.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.business.go.timeline.record.TakePhotoWithRecordAcivity;

public class ShowToastTask implements Runnable {

	final TakePhotoWithRecordAcivity activity;
	final String message;
	public ShowToastTask(TakePhotoWithRecordAcivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	@Override
	public void run() {
		Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
	}

}
