/*
 * Rebuilds the owner's walking route from a WalkingRouteLine. It clears the overlays and stored
 * points, thins the waypoints of long routes, draws the kept points in batches of up to 5000 and
 * zooms between the first and last kept points.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Loading of route points
*/

class WalkingRoutePointsLoader implements Runnable {
    final WalkRoutePlanner owner;

	final WalkingRouteLine walkingRouteLine;
	
	WalkingRoutePointsLoader(WalkRoutePlanner owner, WalkingRouteLine routeLine) {
		this.owner = owner;
		this.walkingRouteLine = routeLine;
	}

	@Override
	public void run() {
		this.owner.clearOverlays();
		this.owner.routePoints.clear();
		List<WalkingRouteLine.WalkingStep> steps = this.walkingRouteLine.getAllStep();
		
		int pointCount = 0;
		int waypointCount = 0;
		List<LatLng> tmpList = new ArrayList<LatLng>();
		int gap;
		for (WalkingRouteLine.WalkingStep step : steps) {
			int count = step.getWayPoints().size();
			waypointCount += count;
		}
		
		// The more points the route has, the fewer of them are kept (every gap-th point).
		if (waypointCount >= 40000) {
			gap = 5; 
		} else if (waypointCount >= 20000) {
			gap = 4; 
		} else if (waypointCount >= 10000) {
			gap = 3; 
		} else if (waypointCount >= 5000) {
			gap = 2; 
		} else {
			gap = 0; 
		}
		// Points are kept by running count across all steps: 12000 waypoints give gap 3, keeping
		// points 1, 4, 7 and so on, about 4000 in all; under 5000 waypoints, gap 0 keeps every
		// point.
		Iterator<WalkingRouteLine.WalkingStep> iterator = steps.iterator();
		while (iterator.hasNext()) {
			List<LatLng> pts = iterator.next().getWayPoints();
			for (LatLng pt : pts) {
				pointCount++;
				if ((0 == gap) || (pointCount - 1) % gap == 0) {
					this.owner.routePoints.add(pt);
					tmpList.add(pt);
					// A full batch of 5000 is drawn and the buffer cleared; the final partial
					// batch, possibly empty, is drawn after the loop.
					if (tmpList.size() >= 5000) {
						this.owner.drawRoute(tmpList);
						tmpList.clear();
					}
				}
			}
		}
		this.owner.drawRoute(tmpList);
		// Zooming needs a non-null overlay list and at least two kept points.
		if (this.owner.overlayList != null && this.owner.routePoints.size() >= 2) {
			this.owner.zoomToBounds(this.owner.routePoints.get(0), this.owner.routePoints.get(this.owner.routePoints.size() - 1));
		}
	}
}
