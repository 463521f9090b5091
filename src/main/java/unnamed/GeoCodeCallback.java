package unnamed;

import com.norbenex.client.business.cyclingline.CyclingShowActivity;
import com.norbenex.client.common.map.basemap.model.GeoCodeAddrInfo;

/**
 * Keeps in the route's screen the address found for the route's position.
 */
public class GeoCodeCallback implements GeoCoder.OnReverseGeoCodeListener {

	final CyclingShowActivity activity;

	public GeoCodeCallback(CyclingShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReverseGeoCode(GeoCodeAddrInfo address) {
		CyclingShowActivity.setAddress(activity, address);
	}
}
