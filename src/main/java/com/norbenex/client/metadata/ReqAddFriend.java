package com.norbenex.client.metadata;

/**
 * request of addFriend: accept the user of this id as a friend.
 */
public class ReqAddFriend {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
