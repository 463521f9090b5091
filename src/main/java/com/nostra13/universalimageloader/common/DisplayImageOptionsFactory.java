package com.nostra13.universalimageloader.common;

import android.graphics.Bitmap;

import com.norbenex.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The app's display options for Universal Image Loader.
 */
public class DisplayImageOptionsFactory {

	/** Pictures: kept in memory and on disk, no placeholder. */
	public static DisplayImageOptions cachedOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/** Users' icons: the default user icon while loading, for no address and on failure. */
	public static DisplayImageOptions userIconOptions() {
		return placeholderOptions(R.drawable.user_icon, R.drawable.user_icon, R.drawable.user_icon);
	}

	/** Pictures with placeholders while loading, for no address and on failure (-1: none). */
	public static DisplayImageOptions placeholderOptions(int loadingRes, int emptyRes, int failRes) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cloneFrom(cachedOptions());
		if (loadingRes != -1) {
			builder.showImageOnLoading(loadingRes);
		}
		if (emptyRes != -1) {
			builder.showImageForEmptyUri(emptyRes);
		}
		if (failRes != -1) {
			builder.showImageOnFail(failRes);
		}
		return builder.build();
	}
}
