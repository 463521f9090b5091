/*
 * Runs on the UI thread once RouteDetailLoadCallback has received a detail, and binds that detail
 * into the views of the outer callback's activity.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingRouteDetailActivity;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;

class ShowDetailRunnable implements Runnable {
	
	final CyclingLineDetail detail;
	final RouteDetailLoadCallback outer;

	ShowDetailRunnable(RouteDetailLoadCallback outer, CyclingLineDetail detail) {
		super();
		this.outer = outer;
		this.detail = detail;
	}

	@Override
	public void run() {
		CyclingRouteDetailActivity.bindDetail(outer.activity, detail);
	}
}
