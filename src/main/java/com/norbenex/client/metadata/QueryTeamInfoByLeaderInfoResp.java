/*
 * Team summary returned for a leader query: the team name, its creation time, counts of total,
 * arrived and cycling members, and a member ranking array.
 */
package com.norbenex.client.metadata;

public class QueryTeamInfoByLeaderInfoResp   
{
	private int arriveMember;
	/**
	 * Kept as an unparsed string.
	 */
	private String createTime;
	private int cyclingMember;
	private MemberRank[] memberRank;
	private String teamName;
	private int totalMember;
	public int getArriveMember()
	{
		return arriveMember;
	}
	public void setArriveMember(int arriveMember)
	{
		this.arriveMember = arriveMember;
	}
	public String getCreateTime()
	{
		return createTime;
	}
	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}
	public int getCyclingMember()
	{
		return cyclingMember;
	}
	public void setCyclingMember(int cyclingMember)
	{
		this.cyclingMember = cyclingMember;
	}
	/**
	 * Returns the stored array itself, so a caller that sorts or edits it changes this response
	 * too.
	 */
	public MemberRank[] getMemberRank()
	{
		return memberRank;
	}
	public void setMemberRank(MemberRank[] memberRank)
	{
		this.memberRank = memberRank;
	}
	public String getTeamName()
	{
		return teamName;
	}
	public void setTeamName(String teamName)
	{
		this.teamName = teamName;
	}
	public int getTotalMember()
	{
		return totalMember;
	}
	public void setTotalMember(int totalMember)
	{
		this.totalMember = totalMember;
	}


}
