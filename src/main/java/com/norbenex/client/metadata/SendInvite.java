package com.norbenex.client.metadata;

/**
 * request of friendInvite: a friend request with its message sent to the users of these ids.
 */
public class SendInvite {
	private String content;
	private Integer[] invitedIds;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer[] getInvitedIds() {
		return invitedIds;
	}

	public void setInvitedIds(Integer[] invitedIds) {
		this.invitedIds = invitedIds;
	}
}
