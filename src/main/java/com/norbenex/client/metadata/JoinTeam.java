package com.norbenex.client.metadata;

/**
 * request of joinTeam: the team and the joining user's city.
 */
public class JoinTeam {
	private long teamId;
	private String city;
	private String province;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
