package com.norbenex.client.business.sync.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端返回的约骑记录中的队伍信息
 */
public class SyncTeamInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long teamId;
	private String teamName;
	private long leaderId;
	private List<TeamHistoryMember> memberList;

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

	public long getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(long leaderId) {
		this.leaderId = leaderId;
	}

	public List<TeamHistoryMember> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<TeamHistoryMember> memberList) {
		this.memberList = memberList;
	}
}
