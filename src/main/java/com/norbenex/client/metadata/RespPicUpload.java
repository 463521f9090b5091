package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 图片上传的应答：图片在服务器上的地址。
 */
public class RespPicUpload implements Serializable {

	private static final long serialVersionUID = 1L;
	private String picPath;

	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
}
