/*
 * Serializable model of one comment on a post: its id, text, the author's id and nickname, the
 * replied-to user's id and nickname, and the owning post id. Equality and hashing use
 * postCommentId only, so two comments with the same id are equal even when their text or author
 * differs.
 */
package com.norbenex.client.business.go.metadata;

import java.io.Serializable;

public class PostComment implements Serializable{

	
	/**
	 * 对应后台状态评论的结构 
	 */
	private static final long serialVersionUID = -3272648904319485324L;
	
	/** 状态评论的  ID */
	private long postCommentId;
	
	/** 评论内容 */
	private String content;
	
	/** 用户昵称  */
	private String nickName;
	
	/** 用户id */
	private int userId;
	
	/** 被评论的用户名 */
	private String replyNickName;
	
	/** 被评论的用户id */
	private int replyUserId;

	/** 评论对应状态的ID */
	private long postId;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same folding as in Post: for id 7 the high half is 0, so the hash is 31 + 7 = 38.
		result = prime * result + (int) (postCommentId ^ (postCommentId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// An exact class match is required, so a subclass instance never equals a PostComment.
		if (getClass() != obj.getClass()) return false;
		PostComment other = (PostComment) obj;
		if (postCommentId != other.postCommentId) return false;
		return true;
	}

	public long getPostCommentId() {
		return postCommentId;
	}

	public void setPostCommentId(long postCommentId) {
		this.postCommentId = postCommentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getPostId() {
		return postId;
	}

	/**
	 * postId links the comment to its post but has no part in equality.
	 */
	public void setPostId(long postId) {
		this.postId = postId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getReplyNickName() {
		return replyNickName;
	}

	public void setReplyNickName(String replyNickName) {
		this.replyNickName = replyNickName;
	}

	public int getReplyUserId() {
		return replyUserId;
	}

	public void setReplyUserId(int replyUserId) {
		this.replyUserId = replyUserId;
	}
}
