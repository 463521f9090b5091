package unnamed;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.norbenex.client.business.settings.history.view.CyclingMapFragment;

/**
 * 骑行终点的地址查询结果
 */
public class EndPosGeocodeListener extends StartPosGeocodeListener {

	public EndPosGeocodeListener(CyclingMapFragment fragment, GeoCoder geoCoder) {
		super(fragment, geoCoder);
	}

	@Override
	protected void setPos(String address) {
		CyclingMapFragment.setEndPos(fragment, address);
	}
}
