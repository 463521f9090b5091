/*
 * Callback contract through which an implementer receives each Baidu SDK BDLocation.
 */
package com.norbenex.client.map.common;

import com.baidu.location.BDLocation;

public interface IBaiduLocationListener {
	public void onReceiveLocation(BDLocation location);
}
