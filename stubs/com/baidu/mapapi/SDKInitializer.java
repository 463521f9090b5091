// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): keeps the application context that the
// stand-in's map, search and location classes use (assets, Geocoder, LocationManager).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static Context getContext() {
		return context;
	}
}
