/*
 * Holds the per-device wheel and display settings: a name, the wheel circumference, light mode and
 * colour, and show mode and content. The class is a plain Serializable bean with one getter and
 * one setter per field and no checks. WheelDiameterSelectActivity creates and updates it through
 * CycloWatchData.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

public class WheelSetParam implements Serializable {
	// 名称
	private String name;
	// 轮胎周长(mm为单位)
	private int wheelCircle;
	// 灯的打开模式
	private int lightModel;
	// 灯的颜色
	private int lightColor;
	// 显示模式
	private int showModel;
	// 显示内容
	private byte showContent;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The value is in millimetres. WheelDiameterSelectActivity treats 0, the int default, as not
	 * yet set.
	 */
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

	/**
	 * The show content is held as a single byte, while the other settings are ints.
	 */
	public byte getShowContent() {
		return showContent;
	}

	public void setShowContent(byte showContent) {
		this.showContent = showContent;
	}
}
