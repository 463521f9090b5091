// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): receives RoutePlanSearch's results on the main thread.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);
}
