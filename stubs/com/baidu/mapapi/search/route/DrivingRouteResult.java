// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): the driving route found; no lines (null), with
// error RESULT_NOT_FOUND, when a node had no point.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
	List<DrivingRouteLine> lines;

	public List<DrivingRouteLine> getRouteLines() {
		return lines;
	}
}
