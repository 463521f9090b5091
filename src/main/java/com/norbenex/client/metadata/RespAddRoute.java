package com.norbenex.client.metadata;

/**
 * 发布路书（addRoutePlan）的应答
 */
public class RespAddRoute {
	private long routeId;
	private String routeSerialNumber;

	public long getRouteId() {
		return routeId;
	}

	public void setRouteId(long routeId) {
		this.routeId = routeId;
	}

	public String getRouteSerialNumber() {
		return routeSerialNumber;
	}

	public void setRouteSerialNumber(String routeSerialNumber) {
		this.routeSerialNumber = routeSerialNumber;
	}
}
