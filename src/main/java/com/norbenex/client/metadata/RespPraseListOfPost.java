package com.norbenex.client.metadata;

import java.util.List;

/**
 * 帖子赞用户列表的应答
 */
public class RespPraseListOfPost {

	private List<UserInfo> postPraiseList;

	public List<UserInfo> getPostPraiseList() {
		return postPraiseList;
	}

	public void setPostPraiseList(List<UserInfo> postPraiseList) {
		this.postPraiseList = postPraiseList;
	}
}
