/*
 * Serializable event holding one route plan mode integer, which stays -1 until setRoutePlanType
 * assigns a value.
 */
package com.norbenex.client.business.team;

import java.io.Serializable;

public class EventSetRoutePlan implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 路线规划模式
	 */
	private int routePlanType = -1;

	public int getRoutePlanType() {
		return routePlanType;
	}

	public void setRoutePlanType(int routePlanType) {
		this.routePlanType = routePlanType;
	}
	
	
}
