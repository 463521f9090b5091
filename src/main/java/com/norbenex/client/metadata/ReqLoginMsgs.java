/*
 * Holds the message counts returned at login: a total, a friend count and a team count, each 0
 * until set.
 */
package com.norbenex.client.metadata;

public class ReqLoginMsgs {
	// totalMsgCount: 1,
	// friendMsgCount: 1,
	// teamMsgCount: 0
	
	private int totalMsgCount;
	private int friendMsgCount;
	
	private int teamMsgCount;

	public int getTotalMsgCount() {
		return totalMsgCount;
	}

	/**
	 * Set independently of the other two counts; nothing here checks that the total equals their
	 * sum.
	 */
	public void setTotalMsgCount(int totalMsgCount) {
		this.totalMsgCount = totalMsgCount;
	}

	public int getFriendMsgCount() {
		return friendMsgCount;
	}

	public void setFriendMsgCount(int friendMsgCount) {
		this.friendMsgCount = friendMsgCount;
	}

	public int getTeamMsgCount() {
		return teamMsgCount;
	}

	public void setTeamMsgCount(int teamMsgCount) {
		this.teamMsgCount = teamMsgCount;
	}

	
	
	
}
