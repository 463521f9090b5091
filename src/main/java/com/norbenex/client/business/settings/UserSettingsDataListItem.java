/*
 * Serializable holder for one settings list entry: an integer id, a resource id and a content
 * string, read and written through plain getters and setters.
 */
package com.norbenex.client.business.settings;

import java.io.Serializable;

public class UserSettingsDataListItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private int resId;

	private String content;

	/**
	 * id
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 资源id
	 */
	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	/**
	 * 设置内容
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
