/*
 * Query parameter that looks up team information by the leader's id.
 */
package com.norbenex.client.metadata;

public class QueryTeamInfoByLeaderInfo {
	
	private long leaderId;

	public long getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(long leaderId) {
		this.leaderId = leaderId;
	}
	
}
