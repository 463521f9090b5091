/*
 * Comment list request that adds a since id to the parameters of ReqSharingDetail.
 */
package com.norbenex.client.metadata;

public class ReqCommentList extends ReqSharingDetail { 
	private long sinceId;

	public long getSinceId() {
		return sinceId;
	}

	public void setSinceId(long sinceId) {
		this.sinceId = sinceId;
	}
	
	
}
