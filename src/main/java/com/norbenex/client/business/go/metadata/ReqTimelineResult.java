/*
 * Holds a list of posts; getPosts runs parsePost on each one and then returns that same list.
 */
package com.norbenex.client.business.go.metadata;

import java.util.ArrayList;
import java.util.List;

public class ReqTimelineResult {
	private List<PostInfo> postList;

	public List<PostInfo> getPostList() {
		return postList;
	}

	public void setPostList(List<PostInfo> postList) {
		this.postList = postList;
	}
	
	public ArrayList<PostInfo> getPosts(){
		// A null or empty list yields null rather than an empty list.
		if (postList != null && !postList.isEmpty()) {
			for(PostInfo p:postList){
				p.parsePost();
			}
			return (ArrayList<PostInfo>) postList;
		}
		return null;
	}
}
