/*
 * Broadcast receiver bound to a DownloadApkService. When an intent's action equals the service's
 * pause action, it reports the string "cancel" to the service's listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

public class DownloadCancelReceiver extends BroadcastReceiver {
    final DownloadApkService service;

    public DownloadCancelReceiver(DownloadApkService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadApkService.getPauseAction(service))) {
            DownloadApkService.getListener(service).onResult("cancel");
        }

    }
}
