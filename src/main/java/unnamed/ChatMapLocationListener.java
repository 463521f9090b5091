package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.chat.view.activity.MapActivity;
import com.norbenex.client.common.map.basemap.model.LatLngData;

/**
 * 定位界面的定位回调: 定位成功后在地图上显示位置, 失败时提示
 */
public class ChatMapLocationListener implements LocationController.OnLocationListener {
	final MapActivity activity;

	public ChatMapLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocation(LatLngData location) {
		activity.dismissProgressDialog();
		if (location == null) {
			MapActivity.showMessage(activity, activity.getString(R.string.unable_to_get_loaction));
			return;
		}
		MapActivity.setLocation(activity, location);
		MapActivity.showLocationOnMap(activity, location);
	}
}
