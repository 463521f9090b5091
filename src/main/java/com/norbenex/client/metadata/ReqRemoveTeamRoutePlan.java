package com.norbenex.client.metadata;

/**
 * 删除车队路书的请求（removeTeamRoutePlan）
 */
public class ReqRemoveTeamRoutePlan {
	private long teamId;

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}
}
