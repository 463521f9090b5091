/*
 * On a broadcast whose action equals the service's cancel action, removes notification 0, asks the
 * binder to pause and then cancel, and reports "cancel" to the listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

public class DownloadStopReceiver extends BroadcastReceiver {
    final DownloadApkService service;

    public DownloadStopReceiver(DownloadApkService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadApkService.getCancelAction(service))) {
            DownloadApkService.getNotificationManager(service).cancel(0);
            DownloadApkService.getBinder(service).pauseDownload();

            DownloadApkService.getBinder(service).cancelDownload();

            // The binder's state is read after pause and cancel have run, so whether stopSelf is
            // called depends on what those two calls leave in isDownloading.
            if (DownloadApkService.getBinder(service) != null
                    && DownloadApkService.getBinder(service).isDownloading()) {
                service.stopSelf();
            }
            DownloadApkService.getListener(service).onResult("cancel");
        }
    }
}
