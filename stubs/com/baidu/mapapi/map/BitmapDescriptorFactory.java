// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): map icons from a Bitmap, an asset or a resource
// (through the context given to SDKInitializer); null when the picture can't be read.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

import java.io.InputStream;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDescriptor(bitmap);
	}

	public static BitmapDescriptor fromAsset(String path) {
		try {
			InputStream in = SDKInitializer.getContext().getAssets().open(path);
			try {
				return fromBitmap(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static BitmapDescriptor fromResource(int resId) {
		return fromBitmap(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resId));
	}
}
