/*
 * Downloads the file at the service's download URL into the service's APK path, reporting progress
 * through the service's handler and listener. Each pass reads up to 1024 bytes, updates the
 * service's progress percentage and posts a what=1 message carrying it, but only when the
 * percentage has risen past the stored state. A read that returns no bytes sends message 12, sets
 * the downloading flag and ends the loop; a MalformedURLException or IOException sends message 14
 * instead.
 */
package unnamed;

import android.os.Message;

import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApkDownloadRunnable implements Runnable {

    final DownloadApkService service;

    public ApkDownloadRunnable(DownloadApkService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(DownloadApkService.getDownloadUrl(service));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            final int length = conn.getContentLength();
            final InputStream is = conn.getInputStream();

            File file = new File("/sdcard/");
            if (!file.exists()) {
                file.mkdirs();
            }
            String apkFilePath = DownloadApkService.getApkPath();
            File apkFile = new File(apkFilePath);
            // An existing file shorter than the reported length is deleted and recreated empty
            // before writing starts.
            if (apkFile != null
                    && apkFile.length() < length) {
                //已经存在的一些文件，可能是之前下载了一半的文件，但是可能大小不一致，删除重新下载
                apkFile.delete();
                apkFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(apkFile);
            byte[] buf = new byte[1024];
            int ch = -1;
            int process = 0;
            while (true) {

                ch = is.read(buf);
                process += ch;
                // Example: 51200 of 102400 bytes read gives (51200f / 102400) * 100 = 50.
                DownloadApkService.setProgress(service, (int)(((float) process / length) * 100));

                Message message = DownloadApkService.getHandler(service).obtainMessage();
                message.what = 1;
                message.arg1 = DownloadApkService.getProgress(service);
                // The state holds the last reported percentage, so the message and listener fire
                // once per whole-point gain: with state 49, progress 50 sends, while 49.6
                // truncated to 49 does not.
                if (DownloadApkService.getProgress(service) >= DownloadApkService.getState(service) + 1) {
                    DownloadApkService.getHandler(service).sendMessage(message);
                    DownloadApkService.setState(service, DownloadApkService.getProgress(service));
                    if (DownloadApkService.getListener(service) != null) {
                        //自定义业务回调
                        DownloadApkService.getListener(service).onResult(DownloadApkService.getProgress(service));
                    }
                }
                if (ch <= 0) {
                    //通知下载线程完成
                    DownloadApkService.getHandler(service).sendEmptyMessage(12);
                    DownloadApkService.setDownloading(service, true);
                    break;
                }
                fos.write(buf, 0, ch);
                // Once the service's downloading flag reads true, the loop stops right after this
                // chunk is written.
                if (DownloadApkService.isDownloading(service)) {
                    break;
                }
            }
            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            DownloadApkService.getHandler(service).sendEmptyMessage(14);
        } catch (IOException e) {
            e.printStackTrace();
            DownloadApkService.getHandler(service).sendEmptyMessage(14);
        }
    }
}
