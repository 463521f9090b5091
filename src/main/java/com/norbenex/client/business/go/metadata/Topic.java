package com.norbenex.client.business.go.metadata;

import java.io.Serializable;

/**
 * 帖子话题：编号和名称（列表中显示为 #名称#）
 */
public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	private long topicId;
	private String name;

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "#" + (name == null ? "" : name) + "#";
	}
}
