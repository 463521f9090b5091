/*
 * Groups the tire width options for one wheel, identified by the wheelRadiu string, as a list of
 * TrieWidthInfo entries that each carry a circumference.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;
import java.util.List;

public class WheelInfo implements Serializable{
	
	private String wheelRadiu;
	
	private List<TrieWidthInfo> value;

	public String getWheelRadiu() {
		return wheelRadiu;
	}

	public void setWheelRadiu(String wheelRadiu) {
		this.wheelRadiu = wheelRadiu;
	}

	public List<TrieWidthInfo> getValue() {
		return value;
	}

	public void setValue(List<TrieWidthInfo> value) {
		this.value = value;
	}

}
