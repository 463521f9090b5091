package unnamed;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norbenex.client.common.map.basemap.model.LatLngData;

/**
 * LocationController over the Baidu location client (bd09ll positions with their address).
 */
public class BaiduLocationController extends LocationController implements BDLocationListener {

	private final LocationClient client;

	private boolean started;

	public BaiduLocationController(Context context) {
		client = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setScanSpan(3000);
		option.setAddrType("all");
		client.setLocOption(option);
		client.registerLocationListener(this);
	}

	@Override
	public synchronized void start() {
		if (!started) {
			started = true;
			client.start();
		}
	}

	@Override
	public synchronized void stop() {
		if (started) {
			started = false;
			client.stop();
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		LatLngData data = new LatLngData(location.getLatitude(), location.getLongitude());
		data.setAddrStr(location.getAddrStr());
		data.setProvince(location.getProvince());
		data.setCity(location.getCity());
		dispatch(data);
	}
}
