package com.norbenex.client.metadata;

import java.util.List;

/**
 * reply of queryHotTeam: team names popular in the city, and a description to start from.
 */
public class HotTeam {
	private List<String> teamNameList;
	private String description;

	public List<String> getTeamNameList() {
		return teamNameList;
	}

	public void setTeamNameList(List<String> teamNameList) {
		this.teamNameList = teamNameList;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
