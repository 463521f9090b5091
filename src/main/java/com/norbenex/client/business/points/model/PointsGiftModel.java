package com.norbenex.client.business.points.model;

import java.io.Serializable;

/**
 * 积分礼品列表的一项
 */
public class PointsGiftModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long giftId;
	private String giftName;
	private String thumbPicUrl;
	private int points;
	private int isExchange;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getGiftId() {
		return giftId;
	}
	public void setGiftId(long giftId) {
		this.giftId = giftId;
	}
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public String getThumbPicUrl() {
		return thumbPicUrl;
	}
	public void setThumbPicUrl(String thumbPicUrl) {
		this.thumbPicUrl = thumbPicUrl;
	}
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public int getIsExchange() {
		return isExchange;
	}
	public void setIsExchange(int isExchange) {
		this.isExchange = isExchange;
	}
}
