package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 推送的登录消息：登录设备的标识。
 */
public class LoginPushMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private String identification;

	public String getIdentification() {
		return identification;
	}
	public void setIdentification(String identification) {
		this.identification = identification;
	}
}
