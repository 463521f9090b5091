/*
 * Shows a splash screen, loads an optional remote splash image and schedules a jump task to run
 * after 2000 ms. If the launch intent shows that an existing task was only brought to the front,
 * the activity finishes at once and does neither. The image comes from the SplashManager's splash
 * data and is fetched through Universal Image Loader with memory caching turned off. The bitmap is
 * kept in a field that outside code reaches through static accessors, and onDestroy recycles it.
 * The Back key is swallowed, so the user cannot leave the splash early.
 */
package com.norbenex.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.norbenex.client.metadata.RespSplashData;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ChatGroupIconCache;
import unnamed.Logger;
import unnamed.SplashImageListener;
import unnamed.SplashJumpTask;
import unnamed.SplashManager;

public class SplashActivity extends Activity {

	private final String tag = getClass().getName();

	private ImageView imageView;

	private Bitmap bitmap;
	/**
	 * Created with the activity, so it posts to the main thread's looper; used only for the
	 * delayed jump.
	 */
	private Handler handler = new Handler();

	private DisplayImageOptions displayOptions;

	/**
	 * These static accessors give code outside the class access to the private bitmap and image
	 * view; setBitmap returns the value it stored.
	 */
	public static Bitmap getBitmap(SplashActivity activity) {
		return activity.bitmap;
	}

	public static Bitmap setBitmap(SplashActivity activity, Bitmap bitmap) {
		activity.bitmap = bitmap;
		return bitmap;
	}

	public static ImageView getImageView(SplashActivity activity) {
		return activity.imageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task is being
		// resumed, so the splash closes without loading an image or scheduling the jump.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}

		// Copies the cached options but turns off the memory cache, so the splash bitmap is not
		// kept in ImageLoader's memory cache.
		displayOptions = DisplayImageOptionsFactory.cachedOptions();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cloneFrom(displayOptions);
		builder.cacheInMemory(false);
		displayOptions = builder.build();
		
		// The context-taking getInstance is called here, before StartActivity later uses the
		// no-argument form.
		ChatGroupIconCache.getInstance(this);
		
		// 加载启动图片
		loadSplashImage();

		// 延时执行跳转任务
		handler.postDelayed(new SplashJumpTask(this), 2000);
	}

	@Override
	public void onResume() {
		Logger.info(tag, "onResume");

		super.onResume();
	}

	private void loadSplashImage() {
		imageView = (ImageView) findViewById(R.id.imageView_id);
		SplashManager splashManager = SplashManager.getInstance();
		RespSplashData splashData = splashManager.getSplashData();
		// With no splash data or an empty source URL, nothing is requested and the image view
		// keeps what the layout gives it.
		if (splashData == null) {
			return;
		}
		if (!TextUtils.isEmpty(splashData.getSourceUrl())) {
			ImageLoader.getInstance().loadImage(splashData.getSourceUrl(), displayOptions, new SplashImageListener(this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.info(tag, "StartActivity | onDestroy");
		
		// Recycles only a bitmap that is not already recycled, then drops the reference.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the splash cannot be dismissed by the user.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
