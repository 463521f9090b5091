// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.offline): a city (cityType 2), or a province (1) with its
// cities, whose offline map can be downloaded.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
	public int cityID;
	public String cityName;
	public int cityType;
	public int size;
	public ArrayList<MKOLSearchRecord> childCities;
}
