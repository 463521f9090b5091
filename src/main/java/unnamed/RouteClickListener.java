/*
 * Click handler for a whole route list row: it passes the bound CyclingLineRoute to the adapter
 * listener's onRouteSelected, or does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;

class RouteClickListener implements android.view.View.OnClickListener {

	final RouteListAdapter adapter;
	final CyclingLineRoute r;

	RouteClickListener(RouteListAdapter adapter, CyclingLineRoute r) {
		this.adapter = adapter;
		this.r = r;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onRouteSelected(r);
		}
	}

}
