package unnamed;

import android.widget.Toast;

import com.norbenex.client.business.settings.history.TeamHistoryDetailActivity;

public class ToastRunnable implements Runnable {
	final TeamHistoryDetailActivity activity;
	final String message;

	public ToastRunnable(TeamHistoryDetailActivity activity, String message) {
		super();
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
