/*
 * Request parameters for fetching one route's detail: the route id plus the pixel sizes wanted for
 * pictures and for the GPX map snapshot. They are public fields with no accessors.
 */
package com.norbenex.client.business.cyclingline.metadata;

import java.io.Serializable;

/**
 * 骑行路线详情的请求参数
 */
public class ReqCyclingRouteDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	//	路线的ID号。
	public long routeId;

	//	图片的像素宽度
	public int picWidth;
	//	图片的像素高度
	public int picHeight;

	//	gpx截图的像素宽度
	public int gpxPicWidth;
	//	gpx截图的像素高度
	public int gpxPicHeight;

}
