// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.offline): the download state of a city's offline map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
	public int ratio;
}
