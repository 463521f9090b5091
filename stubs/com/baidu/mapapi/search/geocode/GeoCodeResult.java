// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the point (map coordinates) found for an
// address; null, with error RESULT_NOT_FOUND, when none was.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
