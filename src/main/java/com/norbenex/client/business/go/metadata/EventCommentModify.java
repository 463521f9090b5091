/*
 * Serializable carrier for a comment change that holds the comment's id and type, the owning post
 * id and the comment itself; the four-argument constructor fills these and leaves mLastPostComment
 * null.
 */
package com.norbenex.client.business.go.metadata;

import java.io.Serializable;
import java.util.List;

public class EventCommentModify implements Serializable{

	private static final long serialVersionUID = 3463231604297672326L;
	
	public int nCommentType;
	public long nCommentId;
	public long nPostId;
	public PostComment postComment;
	public List<PostComment> mLastPostComment = null;

	public EventCommentModify() { super(); }
	public EventCommentModify(long cId, int cType, long pId, PostComment pc)
	{
		this.postComment = pc;
		this.nCommentId = cId;
		this.nCommentType = cType;
		this.nPostId = pId;
	}
}
