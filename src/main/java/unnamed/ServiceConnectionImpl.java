package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

/**
 * 主界面与新版本下载服务的连接：连上后开始下载，进度交给主界面的结果监听器。
 */
public class ServiceConnectionImpl implements ServiceConnection {

	final NorbenexActivity activity;

	public ServiceConnectionImpl(NorbenexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		DownloadApkService.DownloadBinder binder = NorbenexActivity.setDownloadBinder(activity,
				(DownloadApkService.DownloadBinder) service);
		binder.setListener(NorbenexActivity.getResultCallback(activity));
		binder.startDownloadTask();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		NorbenexActivity.setDownloadBinder(activity, null);
	}
}
