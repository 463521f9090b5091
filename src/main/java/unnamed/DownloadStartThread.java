/*
 * Thread that starts the download off the caller's thread by calling
 * DownloadApkService.triggerStartDownload with the service held by the given binder.
 */
package unnamed;

import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

public class DownloadStartThread extends Thread {

    final DownloadApkService.DownloadBinder serviceTask;

    public DownloadStartThread(DownloadApkService.DownloadBinder serviceTask) {
        this.serviceTask = serviceTask;
    }

    @Override
    public void run() {
        DownloadApkService.triggerStartDownload(serviceTask.service);
    }

}
