/*
 * Downloads the APK with a GET request and a 2 second connect timeout, making sure the target
 * directory and file exist first, and copies the body to the APK path only when the server answers
 * 200. The progress percent comes from the output file's length on disk rather than from a byte
 * counter, and it is throttled through the service's state field. End of stream sends 12 and marks
 * the flag true. A break on the isDownloading flag sends 11. A non-200 reply and any exception
 * reaching either catch block each send 14.
 */
package unnamed;

import android.os.Message;

import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkHttpDownloadRunnable implements Runnable {
    final DownloadApkService service;

    public ApkHttpDownloadRunnable(DownloadApkService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(DownloadApkService.getDownloadUrl(service));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(true); //设置使用缓存
            conn.setConnectTimeout(2000); //设置超时时间
            conn.setRequestMethod("GET");
            // Reading the content length sends the request, so the response code read below
            // belongs to this same exchange.
            long total = conn.getContentLength(); //获取附件的长度

            // The parent folder of the APK path is created first, because createNewFile fails when
            // its directory is missing.
            String sdDir = new File(DownloadApkService.getApkPath()).getParent();
            File file = new File(sdDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            File outputFile = new File(DownloadApkService.getApkPath()); //设置附件的文件路径和名称
            if (!outputFile.exists()) {
                // A failure here is swallowed; the FileOutputStream opened below creates the file
                // itself when it does not exist.
                try {
                    outputFile.createNewFile();
                } catch (Exception e) {
                }
            }
            if (outputFile != null
                    && outputFile.length() < total) {
                //已经存在的一些文件，可能是之前下载了一半的文件，但是可能大小不一致，删除重新下载
                outputFile.delete();
                outputFile.createNewFile();
            }
            if (conn.getResponseCode() == 200) { //如果返回200表示服务器开始回送客户端数据
                InputStream is = conn.getInputStream();  //建立一个输入流，用于从服务器端读取数据.
                FileOutputStream fileOutput = new FileOutputStream(outputFile); //建立一个文件输出流
                byte[] buf = new byte[1024];  //创建一个缓冲区，用于临时存放数据
                int count = 0;
                try {
                    while ((count = is.read(buf)) != -1) {  //如果输入流的当前读取位置是文件的结尾，读取方法会返回一个-1
                        // The cancel check runs before the write, so the chunk just read is
                        // dropped when the flag is true.
                        if (DownloadApkService.isDownloading(service)) break; //用户取消下载,退出循环
                        //count为记录当前操作内容的大小
                        DownloadApkService.setProgress(service, (int)(((float) outputFile.length() / total) * 100)); //每次循环，获取当前的进度
                        // The percent set just above uses the file length before this chunk is
                        // written: with a total of 200000 and 3072 bytes already on disk it gives
                        // 1.
                        Message message = DownloadApkService.getHandler(service).obtainMessage();
                        message.what = 13; //进度值
                        message.arg1 = DownloadApkService.getProgress(service); //当前进度值
                        // Sends only when the percent has climbed at least one above the last sent
                        // value kept in state.
                        if (DownloadApkService.getProgress(service) >= DownloadApkService.getState(service) + 1) {
                            DownloadApkService.getHandler(service).sendMessage(message);
                            DownloadApkService.setState(service, DownloadApkService.getProgress(service));
                            if (DownloadApkService.getListener(service) != null) {
                                //自定义业务回调
                                DownloadApkService.getListener(service).onResult(DownloadApkService.getProgress(service));
                            }
                        }
                        fileOutput.write(buf, 0, count);      //将缓冲区的数据写入到输出流中
                    }
                    // After the loop the flag tells a cancel break (true) apart from end of stream
                    // (false); on completion the flag is set true only after 12 has been sent.
                    if (DownloadApkService.isDownloading(service)) {
                        Message message = new Message();
                        message.what = 11; //用户取消下载
                        DownloadApkService.getHandler(service).sendMessage(message);
                    } else {
                        //通知下载线程完成
                        DownloadApkService.getHandler(service).sendEmptyMessage(12);
                        DownloadApkService.setDownloading(service, true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 14; //下载异常
                    DownloadApkService.getHandler(service).sendMessage(message);
                } finally {
                    // Runs whether the copy finished, was cancelled or threw; an exception thrown
                    // while closing goes to the outer catch and sends 14.
                    if (is != null) {
                        is.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (fileOutput != null) {
                        fileOutput.flush();
                        fileOutput.close();
                    }
                }
            } else {
                // On a non-200 reply nothing is written, and the file prepared above is left in
                // place.
                conn.disconnect();
                Message message = new Message();
                message.what = 14; //下载异常
                DownloadApkService.getHandler(service).sendMessage(message);
            }
        } catch (Exception e) {
            // Catches failures outside the copy, such as a malformed URL, a connect timeout or a
            // directory or file error.
            Message message = new Message();
            message.what = 14; //下载异常
            DownloadApkService.getHandler(service).sendMessage(message);
        }
    }
}
