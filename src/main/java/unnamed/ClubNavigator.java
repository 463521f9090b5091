package unnamed;

import android.content.Context;
import android.content.Intent;

import com.norbenex.client.business.cyclowatch.home.view.activity.DeviceHomeActivity;

/**
 * 页面跳转
 */
public class ClubNavigator {

	/** 码表页 */
	public static void openWatchPage(Context context) {
		if (context == null) {
			return;
		}
		context.startActivity(new Intent(context, DeviceHomeActivity.class));
	}
}
