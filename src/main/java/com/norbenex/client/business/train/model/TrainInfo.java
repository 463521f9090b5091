/*
 * Describes a training course as shown to the user: its ids, title, image and background URLs,
 * length in days, progress, status, description and level. It holds both id and trainId, and
 * nothing here says which one a caller should use. The class only stores values; progress, status
 * and level are raw ints whose scales and codes are not defined in this class.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/*********************************************************************
 * 训练课程类
 *********************************************************************/
public class TrainInfo extends MvpModel {
	private long id;
	private String title; // 标题
	private String picUrl; // 图片url
	private String backgroundUrl; // 背景地址
	private int totalDays; // 总的时间 天数
	private int progress; // 进度
	/**
	 * Status is a plain int with no named codes here.
	 */
	private int status; // 状态
	private String descriptions; // 介绍
	/**
	 * Kept apart from id; both are stored and returned unchanged.
	 */
	private long trainId;
	private int level; // 课程级别

	public long getTrainId() {
		return trainId;
	}

	public void setTrainId(long trainId) {
		this.trainId = trainId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getTotalDays() {
		return totalDays;
	}

	public void setTotalDays(int totalDays) {
		this.totalDays = totalDays;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
}
