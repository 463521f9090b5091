// Stand-in for the JPush push service (cn.jpush.android.api.JPushInterface): no push server; setAlias reports to its
// callback, and deliverMessage hands a message to the app as the service does, by a broadcast to the app's receiver.
// The alias set on this device is kept, so that the backend stand-in (stubs/backend) can push to it (pushToAlias).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

	private static Context appContext;
	private static String deviceAlias;

	/** A new start of the app: no alias is set until the app sets it again (at login). */
	public static void init(Context context) {
		deviceAlias = null;
		if (context != null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		if (context != null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		deviceAlias = alias;
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	/** Sends the push message (its JSON text) to the app's receiver of ACTION_MESSAGE_RECEIVED. */
	public static void deliverMessage(Context context, String message) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	/** The push service's side: a message sent to an alias reaches this device when that alias is the one set here. */
	public static boolean pushToAlias(String alias, String message) {
		Context context = appContext;
		if (context == null || alias == null || !alias.equals(deviceAlias)) {
			return false;
		}
		deliverMessage(context, message);
		return true;
	}
}
