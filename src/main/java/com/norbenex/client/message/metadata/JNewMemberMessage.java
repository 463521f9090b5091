package com.norbenex.client.message.metadata;

import java.io.Serializable;

/**
 * 推送的新成员加入车队消息。
 */
public class JNewMemberMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private long teamId;
	private String teamName;
	private int leaderId;
	private int userId;
	private String nickName;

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
	public int getLeaderId() {
		return leaderId;
	}
	public void setLeaderId(int leaderId) {
		this.leaderId = leaderId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
