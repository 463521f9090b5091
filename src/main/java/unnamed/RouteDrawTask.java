/*
 * Turns one driving route into polylines on the controller. It runs on the thread started by
 * onDrivingRouteFound. It clears the old overlays and routePoints, thins the waypoints when there
 * are many, and adds them in chunks of at most 5000 points. It then zooms to the first and last
 * kept point and closes the progress dialog. Setting controller.routing there is the signal
 * RouteWaitTask polls for.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

class RouteDrawTask implements Runnable {
    final RoutePlanController controller;
    final DrivingRouteLine line;

    RouteDrawTask(RoutePlanController controller, DrivingRouteLine line) {
        this.controller = controller;
        this.line = line;
    }

    @Override
    public void run() {
        controller.clearOverlays();
        controller.routePoints.clear();
        List<DrivingRouteLine.DrivingStep> allStep = line.getAllStep();
        List<LatLng> pointList = new ArrayList<LatLng>();

        // All waypoints are counted first so the sampling interval is fixed before any point is
        // kept; for example, 12000 points give itv 3 and keep about 4000.
        int pointCount = 0;
        for (DrivingRouteLine.DrivingStep st : allStep) {
            pointCount += st.getWayPoints().size();
        }

        // 点越多抽样间隔越大, 少于5000个点时取出所有的点
        int itv = 0;
        if (pointCount >= 40000) {
            itv = 5;
        } else if (pointCount >= 20000) {
            itv = 4;
        } else if (pointCount >= 10000) {
            itv = 3;
        } else if (pointCount >= 5000) {
            itv = 2;
        }

        int pointIndex = 0;
        for (DrivingRouteLine.DrivingStep st : allStep) {
            for (LatLng ll : st.getWayPoints()) {
                pointIndex++;
                // pointIndex is 1-based, so with itv 3 points 1, 4, 7, … are kept; itv 0 keeps
                // every point.
                if (itv == 0 || ((pointIndex - 1) % itv == 0)) {
                    controller.routePoints.add(ll);
                    pointList.add(ll);
                    if (pointList.size() >= 5000) {
                        // 这条线段超过限制,需要分割
                        controller.addPolyline(pointList);
                        pointList.clear();
                    }
                }
            }
        }

        // 分段添加polyline
        controller.addPolyline(pointList);

        // 调整地图
        if (controller.overlayList != null && controller.routePoints.size() >= 2) {
            // Only the first and last kept points frame the map, not every point of the route.
            controller.zoomToBounds(controller.routePoints.get(0),
                    controller.routePoints.get(controller.routePoints.size() - 1));
        }

        // routing becomes true only when a dialog exists, which ends RouteWaitTask's wait loop
        // early.
        if (controller.progressDialog != null) {
            controller.progressDialog.dismiss();
            controller.routing = true;
        }
    }
}
