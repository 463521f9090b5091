package com.norbenex.client.domain.model;

import java.io.Serializable;

/**
 * 俱乐部的基本信息
 */
public class ClubModel implements Serializable {

	private long clubId;
	private String clubName; // 名称
	private String clubIcon; // 图标
	private String clubThumbIcon; // 图标缩略图
	private String descriptions; // 介绍
	private int publicStatus; // 公开状态
	private long leaderId; // 会长
	private float totalDistance; // 总里程
	private int totalMember; // 成员数
	private String address; // 所在地

	public long getClubId() {
		return clubId;
	}

	public void setClubId(long clubId) {
		this.clubId = clubId;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getClubIcon() {
		return clubIcon;
	}

	public void setClubIcon(String clubIcon) {
		this.clubIcon = clubIcon;
	}

	public String getClubThumbIcon() {
		return clubThumbIcon;
	}

	public void setClubThumbIcon(String clubThumbIcon) {
		this.clubThumbIcon = clubThumbIcon;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public int getPublicStatus() {
		return publicStatus;
	}

	public void setPublicStatus(int publicStatus) {
		this.publicStatus = publicStatus;
	}

	public long getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(long leaderId) {
		this.leaderId = leaderId;
	}

	public float getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(float totalDistance) {
		this.totalDistance = totalDistance;
	}

	public int getTotalMember() {
		return totalMember;
	}

	public void setTotalMember(int totalMember) {
		this.totalMember = totalMember;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
