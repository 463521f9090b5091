/*
 * Serializable bundle of a post, an optional comment and three flags. The no-argument constructor
 * keeps the defaults (send comment true, more comments and scroll down false); the five-argument
 * constructor overwrites all five fields.
 */
package com.norbenex.client.business.go.metadata;

import java.io.Serializable;

public class ReqDetailParam implements Serializable{
	
	private static final long serialVersionUID = 2282113058527703132L;
	
	public PostInfo postInfo;
	public PostComment postComment;
	public boolean bSendCommentFlag = true;
	public boolean bMoreCommentFlag = false;
	public boolean bScrollToDownFlag = false;
	
	public ReqDetailParam() { super(); }
	public ReqDetailParam(PostInfo pi, PostComment pc, boolean sendFlag, boolean moreFlag, boolean scrollToFlag)
	{
		this.postInfo = pi;
		this.postComment = pc;
		this.bSendCommentFlag = sendFlag;
		this.bMoreCommentFlag = moreFlag;
		this.bScrollToDownFlag = scrollToFlag;
	}
}
