/*
 * Holds a list of comments together with a separate comment count; the two are set independently,
 * so the count need not equal the list's size.
 */
package com.norbenex.client.business.go.metadata;

import java.util.ArrayList;

public class RespCommentList {
	private ArrayList<PostComment> postCommentList;
	private int commentCount;
	public ArrayList<PostComment> getPostCommentList() {
		return postCommentList;
	}
	public void setPostCommentList(ArrayList<PostComment> postCommentList) {
		this.postCommentList = postCommentList;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
}
