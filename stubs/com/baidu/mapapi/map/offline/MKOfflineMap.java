// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.offline): the offline-map download service, which can't be
// had. The stand-in map draws no tiles, so there are no offline maps: no city is offered, none downloads.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	public static final int TYPE_NEW_OFFLINE = 6;
	public static final int TYPE_VER_UPDATE = 4;

	public boolean init(MKOfflineMapListener listener) {
		return true;
	}

	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		return new ArrayList<MKOLSearchRecord>();
	}

	public MKOLUpdateElement getUpdateInfo(int cityID) {
		return null;
	}

	public boolean start(int cityID) {
		return false;
	}

	public void destroy() {
	}
}
