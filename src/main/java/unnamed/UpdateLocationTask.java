package unnamed;

import com.norbenex.client.common.map.basemap.model.LatLngData;
import com.norbenex.client.sport.view.fragment.SportMapFragment;

/**
 * 在主线程把运动地图移到新的位置（地图可见时）
 */
public class UpdateLocationTask implements Runnable {
	final SportMapFragment fragment;
	final LatLngData location;

	public UpdateLocationTask(SportMapFragment fragment, LatLngData location) {
		this.fragment = fragment;
		this.location = location;
	}

	@Override
	public void run() {
		if (SportMapFragment.isVisible(fragment) && SportMapFragment.getMapView(fragment) != null) {
			SportMapFragment.getMapView(fragment).moveToLocation(location);
		}
	}
}
