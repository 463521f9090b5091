// Stand-in for the Baidu location SDK (com.baidu.location): hands on to Android's LocationManager (GPS when the
// option opens it, and the network provider). Each fix becomes a BDLocation (in BD-09 when the option's coorType is
// "bd09ll", with province / city / address from android.location.Geocoder when its addrType is "all"), handed to
// the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private HandlerThread thread;

	private final LocationListener fixListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location fix) {
			final BDLocation location = toBDLocation(fix);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					for (BDLocationListener listener : listeners) {
						listener.onReceiveLocation(location);
					}
				}
			});
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public synchronized void start() {
		if (thread != null) {
			return;
		}
		thread = new HandlerThread("LocationClient");
		thread.start();
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String[] providers = option.openGps ? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER };
		for (String provider : providers) {
			try {
				manager.requestLocationUpdates(provider, option.scanSpan, 0, fixListener, thread.getLooper());
			} catch (RuntimeException e) {
				// no such provider, or no permission to locate: no fixes from it
			}
		}
	}

	public synchronized void stop() {
		if (thread == null) {
			return;
		}
		((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixListener);
		thread.quit();
		thread = null;
	}

	private BDLocation toBDLocation(Location fix) {
		BDLocation location = new BDLocation();
		LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
		if ("bd09ll".equals(option.coorType)) {
			point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
		}
		location.latitude = point.latitude;
		location.longitude = point.longitude;
		location.radius = fix.getAccuracy();
		location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 61 : 161;
		if ("all".equals(option.addrType) && Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					Address address = found.get(0);
					location.province = address.getAdminArea();
					location.city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
					location.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
				}
			} catch (Exception e) {
				// no geocoder service: a fix without address
			}
		}
		return location;
	}
}
