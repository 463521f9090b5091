/*
 * Serializable group of watch display, light, wheel and power settings whose clone copies every
 * field.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

public class CycloWatchSetParam implements Serializable {

	private String name;

	private int wheelCircle;

	private int lightModel;

	private int lightColor;

	private int showModel;

	private byte showContent;

	private int autoPowerDown;

	private int speedFilter;

	/**
	 * Copies all eight fields into a new instance through setters rather than Object.clone, so the
	 * class needs no Cloneable. CycloWatchData.clone relies on it to give its copy separate
	 * settings, so a new field must be added here too or copies will lose it.
	 */
	public CycloWatchSetParam clone() {
		CycloWatchSetParam setParam = new CycloWatchSetParam();
		setParam.setName(name);
		setParam.setLightColor(lightColor);
		setParam.setWheelCircle(wheelCircle);
		setParam.setLightModel(lightModel);
		setParam.setShowModel(showModel);
		setParam.setShowContent(showContent);
		setParam.setSpeedFilter(speedFilter);
		setParam.setAutoPowerDown(autoPowerDown);

		return setParam;
	}

	public int getAutoPowerDown() {
		return autoPowerDown;
	}

	public void setAutoPowerDown(int autoPowerDown) {
		this.autoPowerDown = autoPowerDown;
	}

	public int getSpeedFilter() {
		return speedFilter;
	}

	public void setSpeedFilter(int speedFilter) {
		this.speedFilter = speedFilter;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWheelCircle() {
		return wheelCircle;
	}

	public void setWheelCircle(int wheelCircle) {
		this.wheelCircle = wheelCircle;
	}

	public int getLightModel() {
		return lightModel;
	}

	public void setLightModel(int lightModel) {
		this.lightModel = lightModel;
	}

	public int getLightColor() {
		return lightColor;
	}

	public void setLightColor(int lightColor) {
		this.lightColor = lightColor;
	}

	public int getShowModel() {
		return showModel;
	}

	public void setShowModel(int showModel) {
		this.showModel = showModel;
	}

	public byte getShowContent() {
		return showContent;
	}

	public void setShowContent(byte showContent) {
		this.showContent = showContent;
	}

}
