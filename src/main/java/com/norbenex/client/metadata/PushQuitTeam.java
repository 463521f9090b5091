package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 推送的退出车队消息。
 */
public class PushQuitTeam implements Serializable {

	private static final long serialVersionUID = 1L;
	private long teamId;
	private String teamName;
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
