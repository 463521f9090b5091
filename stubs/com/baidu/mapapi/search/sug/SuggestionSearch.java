// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.sug): place suggestions hand on to
// android.location.Geocoder (by name, within the city given) on a worker thread; the result reaches the listener on
// the main thread, with RESULT_NOT_FOUND when nothing was found.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(final SuggestionSearchOption option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final SuggestionResult result = new SuggestionResult();
				List<SuggestionResult.SuggestionInfo> list = new ArrayList<SuggestionResult.SuggestionInfo>();
				try {
					List<Address> found = new Geocoder(SDKInitializer.getContext()).getFromLocationName(option.city + option.keyword, 10);
					for (Address a : found) {
						SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
						info.key = text(a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0));
						info.city = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
						info.district = text(a.getSubLocality());
						list.add(info);
					}
				} catch (Exception e) {
					// no geocoder service: nothing found
				}
				if (list.isEmpty()) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					result.suggestions = list;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						OnGetSuggestionResultListener l = listener;
						if (l != null) {
							l.onGetSuggestionResult(result);
						}
					}
				});
			}
		}).start();
		return true;
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	public void destroy() {
		listener = null;
	}
}
