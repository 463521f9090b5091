/*
 * Response wrapper carrying the MedalTypeInfo list from a medal type request; unlike
 * RespMedalDetail, it is not Serializable.
 */
package com.norbenex.client.business.medal.model;

import java.util.List;

/**
 * 
 * @ClassName: RespMedalParam
 * @Description: 获取勋章列表的返回参数
 * 
 *
 */
public class RespMedalParam{
	
	private List<MedalTypeInfo> medalTypeList;

	public List<MedalTypeInfo> getMedalTypeList() {
		return medalTypeList;
	}

	public void setMedalTypeList(List<MedalTypeInfo> medalTypeList) {
		this.medalTypeList = medalTypeList;
	}

}
