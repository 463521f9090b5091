/*
 * Bean for a team summary, filled by fastjson through its setters in TeamParser.parseTeamInfo,
 * which copies the fields into a TeamInfo. The user array is turned into the ordered member list,
 * and leaderId is compared with each user's id to flag the leader.
 */
package com.norbenex.client.business.team.metadata;

public class JTeamInfoResult {

	private String descriptions;//活动描述
	private int invitedStatus;//邀请状态
	private int leaderId;//创建人ID
	private int status;
	/**
	 * Elements may be null; TeamParser skips null entries.
	 */
	private JTeamInfoMemberItem[] user;
	private String teamName;
	/**
	 * TeamParser stores this as the TeamInfo cycling count, not as a separate joined count.
	 */
	private int totalJoinMember;
	private int totalMember;
	private long teamId;
	public JTeamInfoMemberItem[] getUser() {
		return user;
	}
	public void setUser(JTeamInfoMemberItem[] user) {
		this.user = user;
	}
	public long getTeamId() {
		return teamId;
	}
	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}
	public int getInvitedStatus() {
		return invitedStatus;
	}
	public void setInvitedStatus(int invitedStatus) {
		this.invitedStatus = invitedStatus;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public int getTotalMember() {
		return totalMember;
	}
	public void setTotalMember(int totalMember) {
		this.totalMember = totalMember;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
	public int getLeaderId() {
		return leaderId;
	}
	public void setLeaderId(int leaderId) {
		this.leaderId = leaderId;
	}
	public int getTotalJoinMember() {
		return totalJoinMember;
	}
	public void setTotalJoinMember(int totalJoinMember) {
		this.totalJoinMember = totalJoinMember;
	}
}
