package com.norbenex.client.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * 热门活动: 所在城市常用的活动名称和一段活动介绍
 */
public class HotExercise implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> activityNameList;

	private String descriptions;

	public List<String> getActivityNameList() {
		return activityNameList;
	}

	public void setActivityNameList(List<String> activityNameList) {
		this.activityNameList = activityNameList;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
}
