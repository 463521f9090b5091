/*
 * Plain data holder for a system message: id, content, sender and receiver ids, sender nickname
 * and icon, status, business kind and send time. convert() maps it into the SystemMessage type
 * used elsewhere.
 */
package com.norbenex.client.business.chat.metadata;

import com.norbenex.client.metadata.SystemMessage;

public class SysMessage {
	private int id;

	private String content; // 消息内容

	private int receiverId; // 接收者userid

	private int senderId;// 发送者Userid

	private String senderNickName; // 发送昵称

	private String senderIcon;

	private int status;

	private String business;

	private String sendTime;

	public String getSenderIcon() {
		return senderIcon;
	}

	public void setSenderIcon(String senderIcon) {
		this.senderIcon = senderIcon;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getReceiverId() {
		return receiverId;
	}

	public int getSenderId() {
		return senderId;
	}

	public String getSenderNickName() {
		return senderNickName;
	}

	public int getStatus() {
		return status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReceiverId(int receiverId) {
		this.receiverId = receiverId;
	}

	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public void setSenderNickName(String senderNickName) {
		this.senderNickName = senderNickName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The sender's nickname fills both title and nickname, the business kind becomes the message
	 * type, and the content is passed through getC. Status and receiver id are not copied.
	 */
	public SystemMessage convert() {
		SystemMessage message = new SystemMessage();
		message.setId(this.id);
		message.setContent(getC(this.senderNickName, this.content, this.business));
		message.setIcon(this.senderIcon);
		message.setNickName(this.senderNickName);
		message.setUserId(this.senderId);
		message.setTime(this.sendTime);
		message.setTitle(this.senderNickName);
		message.setType(this.business);
		return message;
	}

	/**
	 * Only the "friendInvitation" business is rewritten. For sender "Tom" with content "hi", the
	 * result is Tom's name, a friend-request phrase, a line break (\r\n), a verification-message
	 * label and then "hi". Every other business, including null, returns content unchanged.
	 */
	private String getC(String senderNickName, String content, String business) {
		if ("friendInvitation".equals(business)) {
			return senderNickName + "请求加你为好友\r\n" + "验证消息:" + content;
		} else {
			return content;
		}
	}
}
