package com.norbenex.client.metadata;

/**
 * 帖子详情请求：帖子编号和每页条数
 */
public class ReqSharingDetail {
	private long postId;
	private int pageSize;

	public long getPostId() {
		return postId;
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
