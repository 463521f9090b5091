/*
 * Pairs an integer wheel diameter with the label shown for it, using plain serializable accessors.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

public class WheelDiameterParam implements Serializable {
	
	private int wheelDiameter;
	
	private String labelName;

	public int getWheelDiameter() {
		return wheelDiameter;
	}

	public void setWheelDiameter(int wheelDiameter) {
		this.wheelDiameter = wheelDiameter;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

}
