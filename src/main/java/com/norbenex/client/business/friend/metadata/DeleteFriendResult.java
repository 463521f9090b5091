package com.norbenex.client.business.friend.metadata;

/**
 * @ClassName: DeleteFriendResult 
 * @Description:删除好友返回对象
 *
 */
public class DeleteFriendResult {
	
	
	/**
	 * 最后交互时间
	 */
	private String updateTime;
	/**
	 * 删除的好友ID
	 */
	private int friendId;
	
	/**
	 * @return the friendId
	 */
	public int getFriendId() {
		// Stays 0 when the response has no friendId, because fastjson leaves an unset int field at
		// its Java default.
		return friendId;
	}
	/**
	 * @param friendId the friendId to set
	 */
	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}
	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}
	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
