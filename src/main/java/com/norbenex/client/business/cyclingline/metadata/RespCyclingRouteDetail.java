/*
 * Route detail response that carries everything in CyclingLineRoute (id, base data, creator) plus
 * the list of route pictures, under its own serial version.
 */
package com.norbenex.client.business.cyclingline.metadata;

import com.norbenex.client.metadata.ExercisePic;

import java.util.List;

/**
 * 骑行路线详情的响应数据
 */
public class RespCyclingRouteDetail extends CyclingLineRoute {
	private static final long serialVersionUID = 1L;
	//	路线相关图片列表
	private List<ExercisePic> picUrlList;

	public List<ExercisePic> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(List<ExercisePic> picUrlList) {
		this.picUrlList = picUrlList;
	}

}
