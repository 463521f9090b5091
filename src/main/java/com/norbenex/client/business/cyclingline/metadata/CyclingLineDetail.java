/*
 * Serializable pairing of a CyclingLineRoute with its list of ExercisePic entries. Both fields are
 * set and read as whole references, with no checks.
 */
package com.norbenex.client.business.cyclingline.metadata;

import com.norbenex.client.metadata.ExercisePic;

import java.io.Serializable;
import java.util.List;

public class CyclingLineDetail implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private CyclingLineRoute route;
	
	private List<ExercisePic> picUrlList;

	public List<ExercisePic> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(List<ExercisePic> picUrlList) {
		this.picUrlList = picUrlList;
	}

	public CyclingLineRoute getRoute() {
		return route;
	}

	public void setRoute(CyclingLineRoute route) {
		this.route = route;
	}
}
