/*
 * Bean that fastjson can fill with a list of nearby-team items; TeamParser parses such items
 * directly as an array instead.
 */
package com.norbenex.client.business.team.metadata;

import java.util.List;

public class JAroundTeamsResult {

	/**
	 * Stays null until the setter is called.
	 */
	private List<JAroundTeamItem> aroundTeamInfoLocation;

	public List<JAroundTeamItem> getAroundTeamInfoLocation() {
		return aroundTeamInfoLocation;
	}

	public void setAroundTeamInfoLocation(List<JAroundTeamItem> aroundTeamInfoLocation) {
		this.aroundTeamInfoLocation = aroundTeamInfoLocation;
	}
}
