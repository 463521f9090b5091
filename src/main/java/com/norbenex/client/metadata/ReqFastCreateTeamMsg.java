package com.norbenex.client.metadata;

/**
 * request of fastCreateTeam: the new team's name, description, visibility, city, the riders invited, and the activity it rides for.
 */
public class ReqFastCreateTeamMsg {
	private String teamName;
	private String descriptions;
	private int publicStatus;
	private String province;
	private String city;
	private Integer[] invitedIds;
	private long activityId;

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public int getPublicStatus() {
		return publicStatus;
	}

	public void setPublicStatus(int publicStatus) {
		this.publicStatus = publicStatus;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Integer[] getInvitedIds() {
		return invitedIds;
	}

	public void setInvitedIds(Integer[] invitedIds) {
		this.invitedIds = invitedIds;
	}

	public long getActivityId() {
		return activityId;
	}

	public void setActivityId(long activityId) {
		this.activityId = activityId;
	}
}
