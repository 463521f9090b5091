// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.sug): receives SuggestionSearch's results on the main thread.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
