/*
 * A started service with no binding (onBind returns null) that uploads the app's logs through
 * Logger and then stops itself. The work runs synchronously in onStart and needs a logged-in user
 * and uploads not disabled in UserInfoProvider.
 */
package com.norbenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger;
import unnamed.NetworkMonitor;
import unnamed.UserInfoProvider;
import unnamed.UserManager;

public class UploadLogsService extends Service {

    public static final String TAG = UploadLogsService.class.getSimpleName();

    public UploadLogsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        handleIntent(intent);
        super.onStart(intent, startId);
    }

    private void handleIntent (Intent intent) {
        // A null intent ends the service without uploading anything.
        if (intent == null) {
            stopSelf();
            return;
        }
        if (null != UserManager.getInstance() && UserManager.getInstance().isLoggedIn()) {
            try {
                uploadLogs();
            } catch (Exception e) {
                Logger.info(TAG, e.toString());
            }
        } else {
            Logger.debug(TAG, "onReceiver Upload Record... user  not login");
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void uploadLogs () {
        // Uploads disabled in UserInfoProvider end the service before the network is checked.
        if (null != UserInfoProvider.getInstance() && UserInfoProvider.getInstance().isUploadDisabled()) {
            stopSelf();
            return;
        }
        // When the network is available, the logs upload whatever their size.
        if (NetworkMonitor.getInstance().isNetworkAvailable()) {
           Logger.uploadLogs();
        } else {
            // 否则仅在日志不超过512000字节时上传
            if (Logger.getLogSize() <= 512000L) {
                Logger.uploadLogs();
            }
        }
        stopSelf();
    }
}
