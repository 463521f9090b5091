package com.norbenex.client.metadata;

import java.util.ArrayList;

/**
 * request of inviteMemberOnTeam: users invited into a running team.
 */
public class InviteMemberOnTeam {
	private long teamId;
	private String teamName;
	private ArrayList<UserInfo> invited;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public ArrayList<UserInfo> getInvited() {
		return invited;
	}

	public void setInvited(ArrayList<UserInfo> invited) {
		this.invited = invited;
	}
}
