package com.norbenex.client.business.friend.metadata;

import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: JMyFriends 
 * @Description: 用户好友信息
 *
 */
public class JMyFriends {
	
	/** 最后交互时间*/
	private String updateTime;
	/** 当前用户信息 */
	private JCommonResult user;
	/** 骑友信息 */
	private List<JMyFriendResult> friends;
	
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
	 * @return the user
	 */
	public JCommonResult getUser() {
		return user;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(JCommonResult user) {
		this.user = user;
	}
	/**
	 * @return the friends
	 */
	public List<JMyFriendResult> getFriends() {
		return friends;
	}
	/**
	 * @param myFriendResults the friends to set
	 */
	public void setFriends(List<JMyFriendResult> myFriendResults) {
		this.friends = myFriendResults;
	}
	
	/**
	 * 转化为标准好友列表
	 * 
	 * @return
	 */
	public ArrayList<FriendInfo> convertFriendInfoList() {
		// Never returns null. The list is empty when the response has no friends array.
		ArrayList<FriendInfo> rst = new ArrayList<FriendInfo>();
		if(this == null || this.getFriends() == null){
			return rst;
		}
		FriendInfo friendInfo = null;
		UserInfo userInfo = null;
		for ( JMyFriendResult element : this.getFriends()) {
			friendInfo = new FriendInfo();
			// Every entry is marked status 2, unlike parseQueryUser's 0. NewFriendComparator ranks
			// status 2 last.
			friendInfo.setFriendStatus(2);
			friendInfo.setRemark(element.getRemark());
			userInfo = new UserInfo();
			// A null element in friends throws here, and nothing in this method catches it.
			element.convertToUserInfo(userInfo);
			friendInfo.setUserInfo(userInfo);
			rst.add(friendInfo);
		}
		return rst;
	}
}
