/*
 * Serializable holder for one exercise record: an ID, timing values, the distance actually ridden
 * and a list of coordinate points.
 */
package com.norbenex.client.business.cyclingline.metadata;

import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动信息,记录经纬度、总时间等
 * 
 */

@SuppressWarnings("serial")
public class RunPlacesData implements Serializable {
	// 运动ID
	private int disId;
	private long palceTime;
	// 总时间
	private long totalTime;
	// 经纬度记录信息
	private List<LatLngData> latlngList = new ArrayList<LatLngData>();
	// 用户实际骑行的公里数
	private float actualDistance = 0;
	
	public float getActualDistance() {
		return actualDistance;
	}

	public void setActualDistance(float actualDistance) {
		this.actualDistance = actualDistance;
	}

	public int getDisId() {
		return disId;
	}

	public void setDisId(int disId) {
		this.disId = disId;
	}

	public long getPalceTime() {
		return palceTime;
	}

	public void setPalceTime(long palceTime) {
		this.palceTime = palceTime;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * Returns the internal list itself, so a caller that adds to it changes this record directly.
	 */
	public List<LatLngData> getLatlngList() {
		return latlngList;
	}

	/**
	 * Copies the given points into the existing list instead of keeping the caller's list; a null
	 * argument is ignored and leaves the current points untouched.
	 */
	public void setLatlngList(List<LatLngData> latlngList) {
		if (null != latlngList) {
			this.latlngList.clear();
			this.latlngList.addAll(latlngList);
		}
	}
}
