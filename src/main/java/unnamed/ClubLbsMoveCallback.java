package unnamed;

import com.norbenex.client.common.map.basemap.model.GeoCodeAddrInfo;
import com.norbenex.client.common.map.basemap.model.LatLngData;
import com.norbenex.client.club.view.fragment.ClubLbsFragment;

/**
 * 地图移到成员(或我)的位置后：查出那里的地址显示出来
 */
public class ClubLbsMoveCallback implements MapMarkerManager.OnMoveListener {

	final ClubLbsFragment fragment;

	public ClubLbsMoveCallback(ClubLbsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMoved(LatLngData position) {
		if (position == null) {
			return;
		}
		new GeoCoder().reverseGeoCode(position, new GeoCoder.OnReverseGeoCodeListener() {
			@Override
			public void onReverseGeoCode(GeoCodeAddrInfo address) {
				if (address == null || fragment.mLbsView == null) {
					return;
				}
				StringBuilder text = new StringBuilder();
				if (address.city != null) {
					text.append(address.city);
				}
				if (address.district != null) {
					text.append(address.district);
				}
				if (address.street != null) {
					text.append(address.street);
				}
				fragment.mLbsView.setText(text.toString());
			}
		});
	}
}
