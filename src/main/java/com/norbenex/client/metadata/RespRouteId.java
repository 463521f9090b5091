package com.norbenex.client.metadata;

/**
 * 路书编号：设置车队路书的应答，也作统计下载次数（statisticsDownloadsRoutePlan）的请求
 */
public class RespRouteId {
	private long routeId;

	public long getRouteId() {
		return routeId;
	}

	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}
}
