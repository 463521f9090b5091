/*
 * Zooms the ride detail view's map to the bounds spanned by the given point and the view's last
 * point. It is wrapped as a Runnable so the move can be posted and run later.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.business.settings.history.CyclingDetailView;

public class MoveMapRunnable implements Runnable {
	
	/**
	 * 骑行详情视图对象
	 */
	final CyclingDetailView view;
	
	final LatLng latLng;
	
	public MoveMapRunnable(CyclingDetailView view, LatLng latLng) {
		this.view = view;
		this.latLng = latLng;
	}
	
	@Override
	public void run() {
		CyclingDetailView.accessMapView(view).zoomToBounds(this.latLng, CyclingDetailView.accessLastPoint(view));
	}
	
}
