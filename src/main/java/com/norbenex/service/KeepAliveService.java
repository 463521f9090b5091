package com.norbenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.KeepAliveLoop;

/**
 * 保活服务：一个线程每 30 秒记一次日志，直到服务销毁。
 */
public class KeepAliveService extends Service {

	private final String logTag = "KeepAliveService";

	private volatile boolean destroyed = false;

	public static boolean isDestroyed(KeepAliveService service) {
		return service.destroyed;
	}

	public static String getLogTag(KeepAliveService service) {
		return service.logTag;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(new KeepAliveLoop(this), logTag).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
}
