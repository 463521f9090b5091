/*
 * Pairs a tire width label, kept as a string, with an integer circumference; WheelInfo holds a
 * list of these for one wheel.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

public class TrieWidthInfo implements Serializable{
	
	private String tireWidth;
	
	private int circumference;

	public String getTireWidth() {
		return tireWidth;
	}

	public void setTireWidth(String tireWidth) {
		this.tireWidth = tireWidth;
	}

	public int getCircumference() {
		return circumference;
	}

	public void setCircumference(int circumference) {
		this.circumference = circumference;
	}

}
