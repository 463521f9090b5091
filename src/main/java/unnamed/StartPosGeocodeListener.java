package unnamed;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norbenex.client.business.settings.history.view.CyclingMapFragment;

/**
 * 骑行起点的地址查询结果；EndPosGeocodeListener 把终点的结果交给终点
 */
public class StartPosGeocodeListener implements OnGetGeoCoderResultListener {
	final CyclingMapFragment fragment;
	final GeoCoder geoCoder;

	public StartPosGeocodeListener(CyclingMapFragment fragment, GeoCoder geoCoder) {
		this.fragment = fragment;
		this.geoCoder = geoCoder;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAddressDetail() != null) {
			ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
			setPos(join(address.city, address.district, address.street));
		}
		geoCoder.destroy();
	}

	protected void setPos(String address) {
		CyclingMapFragment.setStartPos(fragment, address);
	}

	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null) {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
