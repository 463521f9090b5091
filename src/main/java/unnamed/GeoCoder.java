package unnamed;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norbenex.client.common.map.basemap.model.GeoCodeAddrInfo;
import com.norbenex.client.common.map.basemap.model.LatLngData;

/**
 * Finds the address of a map position (the map's geocoding search) and hands it to a listener on the main thread.
 */
public class GeoCoder implements OnGetGeoCoderResultListener {

	/** Told the address found for a position; null when none was found. */
	public interface OnReverseGeoCodeListener {
		void onReverseGeoCode(GeoCodeAddrInfo address);
	}

	private final com.baidu.mapapi.search.geocode.GeoCoder search = com.baidu.mapapi.search.geocode.GeoCoder.newInstance();

	private OnReverseGeoCodeListener listener;

	public GeoCoder() {
		search.setOnGetGeoCodeResultListener(this);
	}

	public void reverseGeoCode(LatLngData latLng, OnReverseGeoCodeListener listener) {
		if (latLng != null) {
			this.listener = listener;
			search.reverseGeoCode(new ReverseGeoCodeOption().location(CoordinateUtils.toLatLng(latLng)));
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		GeoCodeAddrInfo address = null;
		if (result != null && result.getAddressDetail() != null) {
			ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
			address = new GeoCodeAddrInfo();
			address.province = detail.province;
			address.city = detail.city;
			address.district = detail.district;
			address.street = detail.street;
		}
		if (listener != null) {
			listener.onReverseGeoCode(address);
		}
	}
}
