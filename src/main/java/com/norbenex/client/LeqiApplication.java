package com.norbenex.client;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.AppCleaner;
import unnamed.ChatGroupIconCache;
import unnamed.ChatSdkHelper;
import unnamed.CrashHandler;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.FontManager;
import unnamed.MapIconManager;
import unnamed.NetworkMonitor;
import unnamed.TeamManager;

/**
 * 应用入口：启动时初始化崩溃处理、外部 SDK、图片加载、文件目录、网络监听、聊天，以及 AppCleaner 管理的请求分发和数据库等。
 */
public class LeqiApplication extends Application {

	private static LeqiApplication instance;

	public static Context appContext;

	/** 可调试的构建（不上报错误、不上传日志） */
	public boolean debug = false;

	public static LeqiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		Logger.setDebugEnabled(debug);

		new CrashHandler().init(this);

		ShareSDK.initSDK(this);
		JPushInterface.init(this);
		SDKInitializer.initialize(this);
		MapIconManager.getInstance(this);
		FontManager.getInstance(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		ChatGroupIconCache.getInstance(this);
		FileUtils.setRootPath(getFilesDir().getAbsolutePath());
		FileUtils.initSdcardPath(FileUtils.getAppName(), FileUtils.getRootPath());

		NetworkMonitor.getInstance().init(this);
		TeamManager.getInstance(this, null);

		new ChatSdkHelper().init(this);
		AppCleaner.getInstance(this).init();
	}
}
