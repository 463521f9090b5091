/*
 * Bean for a team's real-time detail, filled by fastjson and read by both
 * TeamParser.parseCreateTeamResult and TeamParser.parseTeamRealDetail. Both copy the counts, ids,
 * description and public status into a TeamInfo. Only parseTeamRealDetail also copies createTime,
 * as the start time, and status. memberRank becomes the sorted member list, invitedMemberIds
 * becomes id-only invited entries, and chatGroup is cloned before it is stored, while teamRoute is
 * passed on as the same object.
 */
package com.norbenex.client.business.team.metadata;

import com.norbenex.client.metadata.ChatGroup;
import com.norbenex.client.metadata.RoutePlanningInfo;

public class JTeamRealDetailResult {

	private String createTime;//活动创建时间
	/**
	 * Copied to the TeamInfo finish count.
	 */
	private int arriveMember;//骑行到达队员数量
	/**
	 * Copied to the TeamInfo cycling count.
	 */
	private int cyclingMember;//骑行中队员数量
	private String descriptions;
	/**
	 * Each id becomes one TeamMemberInfo whose user carries only that id; a null array yields an
	 * empty invited list.
	 */
	private Integer[] invitedMemberIds;
	/**
	 * Compared with each rank item's userId to mark the leader and fill TeamInfo leader info.
	 */
	private int leaderId;
	/**
	 * Its order is not kept as is: TeamParser re-sorts it around the current user.
	 */
	private JTeamRealMemberItem[] memberRank;
	private int publicStatus;
	private int status;
	private long teamId;
	private long teamMemberId;
	private String teamName;
	private ChatGroup chatGroup;
	private int totalMember;
	private RoutePlanningInfo teamRoute;
	public ChatGroup getChatGroup() {
		return chatGroup;
	}
	public void setChatGroup(ChatGroup chatGroup) {
		this.chatGroup = chatGroup;
	}
	public Integer[] getInvitedMemberIds() {
		return invitedMemberIds;
	}
	public void setInvitedMemberIds(Integer[] invitedMemberIds) {
		this.invitedMemberIds = invitedMemberIds;
	}
	public int getPublicStatus() {
		return publicStatus;
	}
	public void setPublicStatus(int publicStatus) {
		this.publicStatus = publicStatus;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
	public long getTeamMemberId() {
		return teamMemberId;
	}
	public void setTeamMemberId(long teamMemberId) {
		this.teamMemberId = teamMemberId;
	}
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
	public int getTotalMember() {
		return totalMember;
	}
	public void setTotalMember(int totalMember) {
		this.totalMember = totalMember;
	}
	public int getArriveMember() {
		return arriveMember;
	}
	public void setArriveMember(int arriveMember) {
		this.arriveMember = arriveMember;
	}
	public int getCyclingMember() {
		return cyclingMember;
	}
	public void setCyclingMember(int cyclingMember) {
		this.cyclingMember = cyclingMember;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public JTeamRealMemberItem[] getMemberRank() {
		return memberRank;
	}
	public void setMemberRank(JTeamRealMemberItem[] memberRank) {
		this.memberRank = memberRank;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getLeaderId() {
		return leaderId;
	}
	public void setLeaderId(int leaderId) {
		this.leaderId = leaderId;
	}
	public RoutePlanningInfo getTeamRoute() {
		return teamRoute;
	}
	public void setTeamRoute(RoutePlanningInfo teamRoute) {
		this.teamRoute = teamRoute;
	}
}
