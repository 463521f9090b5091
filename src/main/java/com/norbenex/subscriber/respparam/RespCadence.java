/*
 * Cadence summary for a ride: the circle count and the sum, maximum and average cadence as ints,
 * plus a device udid and a url. RespCyclingRecord holds one of these next to its RespRecord.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class RespCadence extends MvpModel {
	/**
	 * The class checks no ranges and relates none of the four counts to each other; avgCadence is
	 * stored as given, not computed from sumCadence and circle.
	 */
	private int circle;
	private int sumCadence;
	private int maxCadence;
	private int avgCadence;
	/**
	 * udid and url are Strings that stay null until set.
	 */
	private String udid;
	private String url;

	public RespCadence() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getCircle() {
		return circle;
	}

	public void setCircle(int circle) {
		this.circle = circle;
	}

	public int getSumCadence() {
		return sumCadence;
	}

	public void setSumCadence(int sumCadence) {
		this.sumCadence = sumCadence;
	}

	public int getMaxCadence() {
		return maxCadence;
	}

	public void setMaxCadence(int maxCadence) {
		this.maxCadence = maxCadence;
	}

	public int getAvgCadence() {
		return avgCadence;
	}

	public void setAvgCadence(int avgCadence) {
		this.avgCadence = avgCadence;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
