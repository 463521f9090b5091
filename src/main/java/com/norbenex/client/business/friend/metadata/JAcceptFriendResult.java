package com.norbenex.client.business.friend.metadata;

/**
 * @ClassName: JAcceptFriendResult 
 * @Description: 同意好友添加返回好友对象参数
 *
 */
public class JAcceptFriendResult {
	/**
	 * 用户账户名
	 */
	private String friendAccount;
	/**
	 * 签名
	 */
	private String friendSign;
	/**
	 * 好友ID
	 */
	private int friendId;
	/**
	 * 好友昵称
	 */
	private String friendNickName;
	/**
	 * 好友拼音
	 */
	private String friendPinyin;
	/**
	 * 好友头像
	 */
	private String friendIcon;
	
	/**
	 * @return the friendAccount
	 */
	public String getFriendAccount() {
		// fastjson binds response keys through these getter and setter names. Renaming one changes
		// which field it fills.
		return friendAccount;
	}

	/**
	 * @param friendAccount the friendAccount to set
	 */
	public void setFriendAccount(String friendAccount) {
		this.friendAccount = friendAccount;
	}

	/**
	 * @return the friendSign
	 */
	public String getFriendSign() {
		// Parsed but not copied by JAcceptFriend.copyFriendInfo, so it never reaches FriendInfo.
		return friendSign;
	}

	/**
	 * @param friendSign the friendSign to set
	 */
	public void setFriendSign(String friendSign) {
		this.friendSign = friendSign;
	}

	/**
	 * @return the friendId
	 */
	public int getFriendId() {
		// Reads 0 when the response omits friendId, and that 0 becomes the UserInfo id.
		return friendId;
	}

	/**
	 * @param friendId the friendId to set
	 */
	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	/**
	 * @return the friendNickName
	 */
	public String getFriendNickName() {
		return friendNickName;
	}

	/**
	 * @param friendNickName the friendNickName to set
	 */
	public void setFriendNickName(String friendNickName) {
		this.friendNickName = friendNickName;
	}

	/**
	 * @return the friendPinyin
	 */
	public String getFriendPinyin() {
		return friendPinyin;
	}

	/**
	 * @param friendPinyin the friendPinyin to set
	 */
	public void setFriendPinyin(String friendPinyin) {
		this.friendPinyin = friendPinyin;
	}

	/**
	 * @return the friendIcon
	 */
	public String getFriendIcon() {
		return friendIcon;
	}

	/**
	 * @param friendIcon the friendIcon to set
	 */
	public void setFriendIcon(String friendIcon) {
		this.friendIcon = friendIcon;
	}
}
