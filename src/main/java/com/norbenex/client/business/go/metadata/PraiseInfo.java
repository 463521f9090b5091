/*
 * Plain holder for one praise: the user who gave it, its time as a string, the praised post as a
 * PostInfo and an int praise id. It does not implement Serializable, and its accessors only get
 * and set fields.
 */
package com.norbenex.client.business.go.metadata;

import com.norbenex.client.metadata.UserInfo;

public class PraiseInfo {
		//点赞用户的UserInfo
		private UserInfo fromUser;
		
		
		//点赞时间
		private String sendTime;
		
		//点赞信息体
		private PostInfo sharingInfo;
		
		//点赞ID
		private int praiseId;
		public UserInfo getFromUser() {
			return fromUser;
		}

		public void setFromUser(UserInfo fromUser) {
			this.fromUser = fromUser;
		}

		public String getSendTime() {
			return sendTime;
		}

		public void setSendTime(String sendTime) {
			this.sendTime = sendTime;
		}

		public PostInfo getSharingInfo() {
			return sharingInfo;
		}

		public void setSharingInfo(PostInfo sharingInfo) {
			this.sharingInfo = sharingInfo;
		}

		public int getPraiseId() {
			return praiseId;
		}

		public void setPraiseId(int praiseId) {
			this.praiseId = praiseId;
		}

	 

}
