package unnamed;

import com.baidu.location.BDLocation;
import com.norbenex.client.business.chat.MapActivity;

/**
 * 发送位置页面的定位回调: 定位成功后在地图上标出当前位置
 */
public class MapLocationListener implements LocationCallback {
	final MapActivity activity;

	public MapLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationReceived(BDLocation result) {
		activity.runOnUiThread(new MapLocationRunnable(activity, result));
	}

	static class MapLocationRunnable implements Runnable {
		final MapActivity activity;
		final BDLocation location;

		MapLocationRunnable(MapActivity activity, BDLocation location) {
			this.activity = activity;
			this.location = location;
		}

		@Override
		public void run() {
			MapActivity.showCurrentLocation(activity, location);
		}
	}
}
