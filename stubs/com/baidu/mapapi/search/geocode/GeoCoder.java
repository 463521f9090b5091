// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): geocoding hands on to android.location.Geocoder
// (which takes GPS coordinates: map points are turned back as MapUtils.toOriginalCoordinate does) on a worker
// thread; the result reaches the listener on the main thread, with RESULT_NOT_FOUND when nothing was found.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.Collections;
import java.util.List;

public class GeoCoder {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(final GeoCodeOption option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final GeoCodeResult result = new GeoCodeResult();
				List<Address> found = lookUp(option.city + option.address, null);
				if (found.isEmpty() || !found.get(0).hasLatitude()) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					LatLng gps = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
					result.location = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(gps).convert();
				}
				deliver(result, null);
			}
		}).start();
		return true;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
				LatLng p = option.location;
				LatLng c = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(p).convert();
				List<Address> found = lookUp(null, new LatLng(p.latitude * 2 - c.latitude, p.longitude * 2 - c.longitude));
				if (found.isEmpty()) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					Address a = found.get(0);
					result.detail = new ReverseGeoCodeResult.AddressComponent();
					result.detail.province = a.getAdminArea();
					result.detail.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
					result.detail.district = a.getSubLocality();
					result.detail.street = a.getThoroughfare();
				}
				deliver(null, result);
			}
		}).start();
		return true;
	}

	public void destroy() {
		listener = null;
	}

	private static List<Address> lookUp(String name, LatLng gps) {
		try {
			Geocoder geocoder = new Geocoder(SDKInitializer.getContext());
			List<Address> found = name != null ? geocoder.getFromLocationName(name, 1)
					: geocoder.getFromLocation(gps.latitude, gps.longitude, 1);
			if (found != null) {
				return found;
			}
		} catch (Exception e) {
			// no geocoder service: nothing found
		}
		return Collections.emptyList();
	}

	private void deliver(final GeoCodeResult geo, final ReverseGeoCodeResult reverse) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnGetGeoCoderResultListener l = listener;
				if (l == null) {
					return;
				}
				if (geo != null) {
					l.onGetGeoCodeResult(geo);
				} else {
					l.onGetReverseGeoCodeResult(reverse);
				}
			}
		});
	}
}
