/*
 * Handles messages posted by the download service and keeps its notification with id 0 in step
 * with the download. Codes 11 and 14 remove the notification. Code 12 removes it and starts the
 * APK install. Code 13 carries the progress in arg1.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

public class DownloadApkHandler extends Handler {

	final DownloadApkService service;
	public DownloadApkHandler(final DownloadApkService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 11:
			DownloadApkService.getNotificationManager(service).cancel(0);
			break;
		// 下载完成，将要安装
		case 12:
			DownloadApkService.getNotificationManager(service).cancel(0);
			DownloadApkService.installApk(service);
			break;
		case 13:
			// Below 100 percent the custom view is updated in place: title, percent text, and a
			// determinate bar out of 100. For example, arg1 40 shows "40%".
			if (msg.arg1 < 100) {
				// 此处刷新滚动条
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(
						R.id.name,
						DownloadApkService.getContext(service).getString(R.string.app_name)
								+ DownloadApkService.getVersionInfo(service).getVersionName()
								+ " 正在下载...");
				contentView.setTextViewText(R.id.tv_progress, "" + msg.arg1
						+ "%");
				contentView.setProgressBar(R.id.progressbar, 100, msg.arg1,
						false);
			} else {
				// 如果进度100需要清除原来的contentview
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				// Dropping the custom view lets the notification use the standard layout set by
				// setLatestEventInfo below. FLAG_AUTO_CANCEL removes it when tapped.
				service.notification.contentView = null;
				Intent intent = new Intent(DownloadApkService.getContext(service), service
						.getApplicationContext().getClass());
				// The "completed" extra set to "yes" is carried by the PendingIntent that the
				// finished notification fires when tapped.
				intent.putExtra("completed", "yes");

				PendingIntent pendingIntent = PendingIntent.getActivity(
						DownloadApkService.getContext(service), 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(DownloadApkService.getContext(service),
						"下载完成", "文件已下载完毕", pendingIntent);
				// The service is marked stopped before stopSelf, so anything that checks that flag
				// sees the download as over.
				DownloadApkService.setStopped(service, true);
				service.stopSelf();
			}
			// Both progress branches re-post notification 0, so it shows either the refreshed
			// progress views or the finished layout.
			DownloadApkService.getNotificationManager(service).notify(0,
					service.notification);
			break;
		case 14:
			DownloadApkService.getNotificationManager(service).cancel(0);
			break;
		default:
			break;
		}

	}
}
