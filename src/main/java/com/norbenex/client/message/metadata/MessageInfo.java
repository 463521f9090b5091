/*
 * Holds one message record as plain fields with getters and setters and no checks; UnreadMessages
 * reads each field when it turns these records into SystemMessage objects.
 */
package com.norbenex.client.message.metadata;

public class MessageInfo {
   private String content;
   private String icon;
   private String nickName;
   /**
    * Copied into the system message id, not the relation id.
    */
   private long messageId;
   private long relationId;
   /**
    * Kept as text and never parsed here; it is copied unchanged into the SystemMessage time field.
    */
   private String sendTime;
   /**
    * Becomes the SystemMessage user id.
    */
   private int senderUserId;
   /**
    * Copied into the SystemMessage type, which is set before that message's category is computed.
    */
   private String business;
   
   /*********************getter and setter********************/
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public long getMessageId() {
		return messageId;
	}
	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}
	public long getRelationId() {
		return relationId;
	}
	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public int getSenderUserId() {
		return senderUserId;
	}
	public void setSenderUserId(int senderUserId) {
		this.senderUserId = senderUserId;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	
	
}
