package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

/**
 * 可连接的一种码表：类型、名称、说明
 */
public class ConnDeviceType implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;

	private String name;

	private String desc;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
