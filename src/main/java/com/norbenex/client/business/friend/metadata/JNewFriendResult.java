package com.norbenex.client.business.friend.metadata;

import com.norbenex.client.metadata.FriendInfo;

/**
 * @ClassName: JNewFriendResult
 * @Description: 新朋友(friendStatus)查询返回对象：骑友信息加好友状态和说明
 *
 */
public class JNewFriendResult extends JMyFriendResult {

	/** 好友状态 */
	private int friendStatus;
	/** 说明 */
	private String desc;

	public void setFriendStatus(int friendStatus) {
		this.friendStatus = friendStatus;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void convertFriendInfo(FriendInfo friendInfo) {
		convertToFriendInfo(friendInfo);
		friendInfo.setFriendStatus(friendStatus);
		friendInfo.setDesc(desc);
	}
}
