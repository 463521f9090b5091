/*
 * Shows a short toast with the given message in the given context when run; Toast needs a looper
 * thread, so this is meant to be posted there.
 */
package unnamed;

import android.widget.Toast;

import android.content.Context;

public class ToastRunnable implements Runnable {
	final Context activity;
	final String message;

	public ToastRunnable(Context activity, String message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
