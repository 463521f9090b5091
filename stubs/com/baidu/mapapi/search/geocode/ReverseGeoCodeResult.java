// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode): the address found for a point; its detail is
// null, with error RESULT_NOT_FOUND, when none was.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	AddressComponent detail;

	public AddressComponent getAddressDetail() {
		return detail;
	}

	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
		public String street;
	}
}
