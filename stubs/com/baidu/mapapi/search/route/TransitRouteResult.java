// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): a transit route result, which this stand-in
// never makes (the app asks for none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
