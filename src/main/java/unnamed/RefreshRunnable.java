/*
 * Runnable whose only action is to dismiss the route detail activity's progress dialog, so that
 * the dismissal can be posted to another thread or handler.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingRouteDetailActivity;

public class RefreshRunnable implements Runnable {

	final CyclingRouteDetailActivity activity;

	public RefreshRunnable(CyclingRouteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissProgressDialog();
	}

}
