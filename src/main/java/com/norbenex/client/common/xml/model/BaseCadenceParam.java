/*
 * Serializable bean for one cycling sample: current speed, a time string, mileage, total duration
 * and cadence, each behind a plain getter and setter. Equality and hashing read only mileage, so
 * samples that differ in speed or time but share a mileage are equal.
 */
package com.norbenex.client.common.xml.model;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class BaseCadenceParam implements Serializable {

	//骑行时的当前速度
	private float curSpeed;

	//骑行时的当前时间
	private String curTime;

	//骑行时的当行里程
	private float mileage;

	//运动总时间
	private long duration;

	//当前踏频
	private int curCadence;

	public BaseCadenceParam() {
		super();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public float getCurSpeed() {
		return curSpeed;
	}

	public void setCurSpeed(float curSpeed) {
		this.curSpeed = curSpeed;
	}

	public String getCurTime() {
		return curTime;
	}

	public void setCurTime(String curTime) {
		this.curTime = curTime;
	}

	public float getMileage() {
		return mileage;
	}

	public void setMileage(float mileage) {
		this.mileage = mileage;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getCurCadence() {
		return curCadence;
	}

	public void setCurCadence(int _curCadence) {
		this.curCadence = _curCadence;
	}

	@Override
	public String toString() {
		return "BaseCadenceParam{" +
				"curSpeed=" + curSpeed +
				", curTime='" + curTime + '\'' +
				", mileage=" + mileage +
				", duration=" + duration +
				", curCadence=" + curCadence +
				'}';
	}

	/**
	 * Float.compare makes NaN equal NaN but makes 0.0f differ from -0.0f. The classes must match
	 * exactly, so an instance of a subclass never equals an instance of this class.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BaseCadenceParam that = (BaseCadenceParam) o;

		if (Float.compare(that.mileage, mileage) != 0) return false;

		return true;
	}

	/**
	 * Both zeros hash to 0 because -0.0f != +0.0f is false; every other value uses its float bits.
	 */
	@Override
	public int hashCode() {
		return (mileage != +0.0f ? Float.floatToIntBits(mileage) : 0);
	}
}
