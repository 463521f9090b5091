/*
 * Connects the new-version activity to the APK download service. On connect it stores the binder,
 * sets the bound flag, attaches the activity's update listener, and starts the download. On
 * disconnect it only clears the bound flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norbenex.client.business.settings.NewVersionActivity;
import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

public class DownloadServiceConnection implements ServiceConnection {

	final NewVersionActivity activity;
	public DownloadServiceConnection(final NewVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		NewVersionActivity.setBound(activity, false);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		NewVersionActivity.setDownloadBinder(activity, (DownloadApkService.DownloadBinder) service);
		Logger.debug(NewVersionActivity.getLogTag(activity), "下载更新服务启动");
		NewVersionActivity.setBound(activity, true);
		// The listener is attached before startDownloadTask, so events raised once the task begins
		// reach the activity.
		NewVersionActivity.getDownloadBinder(activity).setListener(NewVersionActivity.getUpdateListener(activity));
		NewVersionActivity.getDownloadBinder(activity).startDownloadTask();
	}
}
