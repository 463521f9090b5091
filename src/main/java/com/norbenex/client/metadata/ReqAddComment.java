package com.norbenex.client.metadata;

/**
 * 发表评论的请求：帖子编号、内容，回复他人时为被回复人的编号
 */
public class ReqAddComment {

	private long postId;
	private String content;
	private int userId;

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
