package com.norbenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.BackStageRestartTask;
import unnamed.RecordUploader;

/**
 * 后台服务：每两分钟上传一次尚未上传的骑行记录。
 */
public class BackStageService extends Service {

	private Handler handler;

	private Runnable task;

	public static Handler getHandler(BackStageService service) {
		return service.handler;
	}

	public static Runnable getTask(BackStageService service) {
		return service.task;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		RecordUploader.getInstance(getApplicationContext());
		handler = new Handler();
		task = new BackStageRestartTask(this);
		handler.post(task);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(task);
		super.onDestroy();
	}
}
