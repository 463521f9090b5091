/*
 * Describes a friend as a wrapped UserInfo plus praise and sharing counts, a description, a
 * remark, a friend status and shared items; identity rests only on the wrapped UserInfo.
 */
package com.norbenex.client.metadata;

import java.io.Serializable;
import java.util.List;

public class FriendInfo implements Serializable{


	private int bePraisedCount;
	private int sharingCount;
	private String mDesc;//简介
	private String mRemark;//备注

	private UserInfo mUserInfo;
	private int mFriendStatus;

	private List<ShareInfo> shareInfos;

	

	public int getBePraisedCount() {
		return bePraisedCount;
	}

	public void setBePraisedCount(int bePraisedCount) {
		this.bePraisedCount = bePraisedCount;
	}

	public int getSharingCount() {
		return sharingCount;
	}

	public void setSharingCount(int sharingCount) {
		this.sharingCount = sharingCount;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}
	
	public String getRemark() {
		return mRemark;
	}

	public void setRemark(String remark) {
		this.mRemark = remark;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.mUserInfo = userInfo;
	}

	public int getFriendStatus() {
		return mFriendStatus;
	}

	public void setFriendStatus(int friendStatus) {
		this.mFriendStatus = friendStatus;
	}

	public List<ShareInfo> getShareInfos() {
		return shareInfos;
	}

	public void setShareInfos(List<ShareInfo> shareInfos) {
		this.shareInfos = shareInfos;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash comes only from the user info, matching equals; with no user info the result is
		// 31.
		result = prime * result + ((mUserInfo == null) ? 0 : mUserInfo.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so subclass instances are never equal to this one.
		if (getClass() != obj.getClass())
			return false;

		FriendInfo other = (FriendInfo) obj;

		// Two friends with equal user info are equal even if their counts, remark or status
		// differ, and two friends with null user info are also equal.
		if (mUserInfo == null) {
			if (other.mUserInfo != null) {
				return false;
			}
		} else if (!mUserInfo.equals(other.mUserInfo)) {
			return false;
		}
		return true;
	}

}
