package com.norbenex.client.message.metadata;

import com.norbenex.client.metadata.SystemMessage;

/**
 * 推送的系统消息（好友邀请、加好友、车队邀请、评论、点赞、积分），字段同消息列表中的 MessageInfo；
 * 推送时间和消息类型（info.date、info.business）由接收方填入。
 */
public class PushNorbenexMessage {
	private long messageId;
	private long relationId;
	private int senderUserId;
	private String nickName;
	private String icon;
	private String content;
	private String pushTime;
	private String type;

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}
	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}
	public void setSenderUserId(int senderUserId) {
		this.senderUserId = senderUserId;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 转成一条未读的系统消息。
	 */
	public SystemMessage convertMsg() {
		SystemMessage sysMsg = new SystemMessage();
		sysMsg.setSysMsgId(messageId);
		sysMsg.setRelationId(relationId);
		sysMsg.setUserId(senderUserId);
		sysMsg.setNickName(nickName);
		sysMsg.setIcon(icon);
		sysMsg.setContent(content);
		sysMsg.setTime(pushTime);
		sysMsg.setUnread(true);
		sysMsg.setType(type);
		sysMsg.setCategory(sysMsg.convertCategory());
		return sysMsg;
	}
}
