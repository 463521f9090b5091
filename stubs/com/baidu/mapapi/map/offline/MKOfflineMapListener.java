// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.offline): told of offline-map download events.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
