package com.norbenex.client.business.medal.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: MedalTypeInfo
 * @Description: 一类勋章: 类别名称和该类的勋章
 * 
 */
public class MedalTypeInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String medalType;
	private List<MedalInfo> medalList;
	public String getMedalType() {
		return medalType;
	}
	public void setMedalType(String medalType) {
		this.medalType = medalType;
	}
	public List<MedalInfo> getMedalList() {
		return medalList;
	}
	public void setMedalList(List<MedalInfo> medalList) {
		this.medalList = medalList;
	}
	
}
