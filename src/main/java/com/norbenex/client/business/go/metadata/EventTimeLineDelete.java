/*
 * Serializable wrapper around one PostInfo, set through the constructor or setter and read back
 * through getPostInfo; the no-argument constructor leaves it null.
 */
package com.norbenex.client.business.go.metadata;

import java.io.Serializable;

public class EventTimeLineDelete implements Serializable{
    private static final long serialVersionUID = 1L;
    private PostInfo postInfo;
    
	public PostInfo getPostInfo() {
		return postInfo;
	}
	public void setPostInfo(PostInfo postInfo) {
		this.postInfo = postInfo;
	}
	
	public EventTimeLineDelete(){
		super();
	}
	public EventTimeLineDelete(PostInfo postInfo){
		this.postInfo = postInfo;
	}
}
