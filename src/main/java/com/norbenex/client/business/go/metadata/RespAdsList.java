/*
 * Holder for a list of AdvertOperationInfo entries with a plain getter and setter; the list is
 * null until it is set.
 */
package com.norbenex.client.business.go.metadata;

import java.util.ArrayList;

public class RespAdsList {
	private ArrayList<AdvertOperationInfo> advertOperationList;

	public ArrayList<AdvertOperationInfo> getAdvertOperationList() {
		return advertOperationList;
	}

	public void setAdvertOperationList(ArrayList<AdvertOperationInfo> advertOperationList) {
		this.advertOperationList = advertOperationList;
	}
}
