package com.norbenex.client.business.friend.metadata;

import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

/**
 * @ClassName: JMyFriendResult
 * @Description: 骑友信息：用户信息加备注
 *
 */
public class JMyFriendResult extends JCommonResult {

	/** 备注 */
	private String remark;

	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 填入标准好友信息(用户信息和备注)
	 */
	public void convertToFriendInfo(FriendInfo friendInfo) {
		UserInfo userInfo = new UserInfo();
		convertToUserInfo(userInfo);
		friendInfo.setUserInfo(userInfo);
		friendInfo.setRemark(remark);
	}
}
