/*
 * Holds the accept-friend response, made of a nested JAcceptFriendResult and updateTime, which
 * fastjson fills through the setters. copyFriendInfo turns the nested part into a FriendInfo.
 */
package com.norbenex.client.business.friend.metadata;

import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

/**
 * @ClassName: JAcceptFriend 
 * @Description: 同意添加好友返回对象
 *
 */
public class JAcceptFriend {
	
	
	/**
	 * Nested friend object; null if the response lacks it.
	 */
	private JAcceptFriendResult friend;
	/**
	 * 最后交互时间
	 */
	private String updateTime;
		
	public JAcceptFriendResult getFriend() {
		return friend;
	}
	public void setFriend(JAcceptFriendResult friend) {
		this.friend = friend;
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
	
	/**
     * 
     * accept 返回的好友对象

     * @param jAccept
     */
    public static FriendInfo copyFriendInfo(JAcceptFriend jAccept) {
    	// The result always has status 2; friendSign and updateTime are not copied. If jAccept or
    	// its friend is null, this throws NullPointerException.
    	FriendInfo fif = new FriendInfo();
    	UserInfo uif = new UserInfo();
    	JAcceptFriendResult friend = jAccept.getFriend(); 
		uif.setId(friend.getFriendId());
		uif.setIcon(friend.getFriendIcon());
		uif.setNickName(friend.getFriendNickName());
		uif.setPinyin(friend.getFriendPinyin());
		uif.setAccount(friend.getFriendAccount());
		fif.setUserInfo(uif);
		fif.setFriendStatus(2);
		return fif;
    }
	
	

}
