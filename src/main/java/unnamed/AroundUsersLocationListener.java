/*
 * Handles location fixes for an AroundUsersActivity through the activity's static accessors. Every
 * fix is stored on the activity. Only the first fix, detected by there being no stored location
 * yet, also cancels the activity's pending runnable and then runs the first-location handling and
 * the nearby-user load.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.norbenex.client.business.chat.AroundUsersActivity;

public class AroundUsersLocationListener implements LocationCallback {
		final AroundUsersActivity activity;
		
		public AroundUsersLocationListener(AroundUsersActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onLocationReceived(BDLocation location) {
			if (AroundUsersActivity.getLocation(activity) == null) {
				// first location: cancel the pending callback before continuing
				AroundUsersActivity.getHandler(activity).removeCallbacks(AroundUsersActivity.getPendingRunnable(activity));
				AroundUsersActivity.setLocation(activity, location);
				AroundUsersActivity.handleFirstLocation(activity);
				AroundUsersActivity.loadAroundUsers(activity);
			}else{
				AroundUsersActivity.setLocation(activity, location);
			}
		}
	}
