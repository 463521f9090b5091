// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): the walking route found; no lines (null), with
// error RESULT_NOT_FOUND, when a node had no point.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {
	List<WalkingRouteLine> lines;

	public List<WalkingRouteLine> getRouteLines() {
		return lines;
	}
}
