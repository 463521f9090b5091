/*
 * Response wrapper whose medalUser field carries the MedalDetailInfo for one medal.
 */
package com.norbenex.client.business.medal.model;

import java.io.Serializable;

public class RespMedalDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private MedalDetailInfo medalUser; //勋章详情信息
	
	public MedalDetailInfo getMedalUser() {
		return medalUser;
	}
	public void setMedalUser(MedalDetailInfo medalUser) {
		this.medalUser = medalUser;
	}
}
