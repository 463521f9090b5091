/*
 * Downloads an APK update in an Android service. A client binds with a VersionInfo extra, which
 * sets the target file path and the download URL, and then drives the work through DownloadBinder.
 * Starting a download resets progress, posts an ongoing notification and runs a starter thread,
 * while the transfer itself runs on downloadThread with downloadRunnable. The static accessors let
 * any code that holds a service reference read and write the private fields, so progress, state,
 * flags, handler, listener and notification manager are shared with the helper objects built with
 * this service. Once the file exists at apkPath, installApkFile opens the package installer and
 * reports "finish" to the callback.
 */
package com.norbenex.client.business.settings.VersionUpdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.norbenex.client.R;
import com.norbenex.client.metadata.VersionInfo;

import java.io.File;

import unnamed.ApkDownloadRunnable;
import unnamed.ApkHttpDownloadRunnable;
import unnamed.DownloadApkHandler;
import unnamed.DownloadCancelReceiver;
import unnamed.DownloadStartThread;
import unnamed.DownloadStopReceiver;
import unnamed.ResultCallback;

/**
 * 功能：版本更新后台服务
 */
public class DownloadApkService extends Service {

    private int progress;// 当前进度
    private boolean downloading;
    /**
     * Message codes 11 to 14 for the handler. Within this class only msgCancel is sent, by
     * cancelDownload.
     */
    private final int msgProgress = 12;
    private final int msgCancel = 11;
    private final int msgError = 14;
    private final int msgFinish = 13;
    private String downloadUrl="";
    /**
     * Broadcast action fired by the notification's delete button and matched by the filter that
     * onCreate registers for cancelReceiver. pauseAction is only exposed through getPauseAction.
     */
    private String cancelAction = "action_cancel_download_apk";
    private String pauseAction = "action_pause_download_apk";
    /**
     * Static, so getApkPath works without an instance. It starts as the external storage root with
     * a trailing slash, and onStart or onBind replace it with the full file path, so the last
     * version handled wins.
     */
    private static String apkPath = Environment.getExternalStorageDirectory().getPath() + "/";
    private VersionInfo versionInfo;
    private Thread downloadThread; // 下载线程
    private boolean stopped = false;
    /**
     * Field initializers run during construction, so the service itself serves as the Context for
     * strings and startActivity.
     */
    private Context context = this;
    /**
     * The handler and both receivers are built with this service while the instance is being
     * constructed, before onCreate runs. Only cancelReceiver is registered here.
     */
    private Handler handler = new DownloadApkHandler(this);

    BroadcastReceiver cancelReceiver = new DownloadStopReceiver(this);
    BroadcastReceiver pauseReceiver = new DownloadCancelReceiver(this);

    /**
     * Starts at 0 and changes only through setState.
     */
    private int state = 0;
    private DownloadBinder binder;
    private ResultCallback listener;

    public Notification notification;
    private NotificationManager notificationManager;

    public static String getApkPath(){
        return apkPath;
    }

    public static String getDownloadUrl(DownloadApkService service){
        return service.downloadUrl;
    }

    public static int getProgress(DownloadApkService service){
        return service.progress;
    }

    /**
     * Each setter returns the value it just stored, so a caller can assign and read in one
     * expression.
     */
    public static int setProgress(DownloadApkService service, int progress){
        service.progress = progress;
        return service.progress;
    }

    public static int getState(DownloadApkService service){
        return service.state;
    }

    public static int setState(DownloadApkService service, int state){
        service.state = state;
        return service.state;
    }

    public static boolean isDownloading(DownloadApkService service){
        return service.downloading;
    }

    public static boolean setDownloading(DownloadApkService service, boolean downloading){
        service.downloading = downloading;
        return service.downloading;
    }

    public static boolean setStopped(DownloadApkService service, boolean stopped){
        service.stopped = stopped;
        return service.stopped;
    }

    public static Handler getHandler(DownloadApkService service){
        return service.handler;
    }

    public static ResultCallback getListener(DownloadApkService service){
        return service.listener;
    }

    public static NotificationManager getNotificationManager(DownloadApkService service){
        return service.notificationManager;
    }

    public static Context getContext(DownloadApkService service){
        return service.context;
    }

    public static VersionInfo getVersionInfo(DownloadApkService service){
        return service.versionInfo;
    }

    public static String getCancelAction(DownloadApkService service){
        return service.cancelAction;
    }

    public static String getPauseAction(DownloadApkService service){
        return service.pauseAction;
    }

    public static DownloadBinder getBinder(DownloadApkService service){
        return service.binder;
    }

    public static void installApk(DownloadApkService service){
        service.installApkFile();
    }

    /**
     * Clears the downloading flag and spawns a new downloadThread.
     */
    public static void triggerStartDownload(DownloadApkService service){
        service.startDownload();
    }

    /**
     * 2.0start服务时，调用onStart()方法
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // The start intent must carry a VersionInfo under "versionInfo". The path becomes
        // <external storage>/<app name><version name>.apk, so version 2.1 gives .../<app
        // name>2.1.apk. Unlike onBind, this does not set downloadUrl.
        versionInfo = (VersionInfo)intent.getExtras().get("versionInfo");
        apkPath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name)+versionInfo.getVersionName()+".apk";
        super.onStart(intent, startId);
    }

    /**
     * 2.1bind服务时，调用onBind()方法
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Android runs onCreate before onBind, so the binder returned here is never null. This is
        // the only place downloadUrl is set.
        versionInfo = (VersionInfo)intent.getExtras().get("versionInfo");
        apkPath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name)+versionInfo.getVersionName()+".apk";
        downloadUrl = versionInfo.getDownLoadUrl();
        return binder;
    }
    /**
     * 销毁服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("downloadservice ondestroy");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("downloadservice onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        System.out.println("downloadservice onRebind");
    }

    /**
     * 服务第一次创建
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The binder must exist before the first onBind. The cancelAction receiver lets the
        // notification's delete button reach the service while it lives.
        binder = new DownloadBinder();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        IntentFilter cancelFilter = new IntentFilter();
        cancelFilter.addAction(cancelAction);
        registerReceiver(cancelReceiver, cancelFilter);
    }

    public class DownloadBinder extends Binder{
        /**
         * Lets whoever holds the binder reach the service instance.
         */
        public final DownloadApkService service = DownloadApkService.this;

        /**
         *开始下载
         */
        public void startDownloadTask(){
            // Starts only when no transfer thread exists or the previous one has ended.
            // downloadThread is assigned later, in startDownloadThread, not here.
            if (downloadThread == null || !downloadThread.isAlive()) {
                progress = 0;
                showNotification();
                // The starter thread receives this binder, not the service.
                Thread t = new DownloadStartThread(this);
                t.start();
            }
        }

        /**
         *暂停下载
         */
        public void pauseDownload(){
            // Sets the downloading flag to true. startDownload sets it back to false.
            downloading = true;
        }

        /**
         *得到当前应用的状态，是否暂停还是正在下载
         */
        public boolean isDownloading(){
            return downloading;
        }

        /**
         *取消下载
         */
        public void cancelDownload(){
            // Posts msgCancel (11), so the cancel is handled asynchronously by the handler and not
            // on the caller's thread.
            handler.sendEmptyMessage(msgCancel);
        }

        /**
         *设置回调
         */
        public void setListener(ResultCallback listener){
            DownloadApkService.this.listener = listener;
        }

    }

    private void startDownload() {
        // Each call creates a new Thread object. The only guard against a second transfer is the
        // one in startDownloadTask.
        downloading=false;
        startDownloadThread();
    }

    private void showNotification() {
        // Needs versionInfo, so a bind or start must come first. The notification id is 0, so each
        // call replaces the previous notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
        builder.setContent(rv);
        rv.setTextViewText(R.id.name, context.getString(R.string.app_name) + versionInfo.getVersionName()+" 准备下载...");
        // The delete button broadcasts cancelAction, using request code 0.
        rv.setOnClickPendingIntent(R.id.ivDelete, PendingIntent.getBroadcast(this, 0, new Intent(cancelAction), 0));
        Intent intent1 = new Intent(this, getApplicationContext().getClass());
        PendingIntent i1 = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.icon).setContentIntent(i1);
        // On API 21 and above, the small icon is swapped before build and the accent colour is
        // written to the built notification.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.drawable.title_logo);
        }
        notification = builder.build();
        if (Build.VERSION.SDK_INT >= 21) {
            notification.color = getResources().getColor(R.color.skin_color);
        }
        // An ongoing notification cannot be swiped away by the user.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(0, notification);
    }

    private Runnable updateRunnable = new ApkDownloadRunnable(this);
    private Runnable downloadRunnable = new ApkHttpDownloadRunnable(this);

    /**
     * 开启下载线程
     */
    private void startDownloadThread(){
        // This reference is what the guard in startDownloadTask checks.
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();

    }

    private void installApkFile() {
        File apkfile = new File(apkPath);
        // If nothing exists at apkPath, it returns silently and the listener is not called.
        if (!apkfile.exists()) {
            return;
        }
        //安装应用
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when starting an activity from a non-Activity context such as a
        // service.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
        // "finish" is reported once the installer has been launched, not when installation
        // completes.
        listener.onResult("finish");
    }


}
