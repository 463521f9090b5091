package com.norbenex.client.message.metadata;

import java.io.Serializable;

/**
 * 推送的车队邀请。
 */
public class TeamInvitation implements Serializable {

	private static final long serialVersionUID = 1L;
	private int leaderId;

	public int getLeaderId() {
		return leaderId;
	}
	public void setLeaderId(int leaderId) {
		this.leaderId = leaderId;
	}
}
