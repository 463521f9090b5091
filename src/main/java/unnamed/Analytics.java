package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * The screens' analytics events (page ids such as "View_WD21"). The analytics service
 * (com.umeng.analytics) keeps no events in this build, so they go to the debug log.
 */
public class Analytics {

	private static final String TAG = "Analytics";

	public static void onEvent(Context context, String eventId) {
		Logger.debug(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Logger.debug(TAG, "event " + eventId + " " + params);
	}
}
