/*
 * Describes one step in a task's step list: its id, title, target time, an intensity description,
 * a range type and a maximum time for that range. Values are stored unchanged; nothing here
 * relates targetTime to taskRangeMaxTime or checks either.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/*********************************************************************
 * 训练课程步骤子项类
 *********************************************************************/
public class TrainTaskItemInfo extends MvpModel {
	private long stepId;
	private String title;
	private long targetTime; // 目标时间
	private String strength; // 训练强度描述
	/**
	 * A raw int, like the field of the same name in TrainChartInfo; its codes are not defined
	 * here.
	 */
	private int rangeType;
	private long taskRangeMaxTime; // 最大时间

	public long getStepId() {
		return stepId;
	}

	public void setStepId(long stepId) {
		this.stepId = stepId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getTargetTime() {
		return targetTime;
	}

	public void setTargetTime(long targetTime) {
		this.targetTime = targetTime;
	}

	public String getStrength() {
		return strength;
	}

	public void setStrength(String strength) {
		this.strength = strength;
	}

	public int getRangeType() {
		return rangeType;
	}

	public void setRangeType(int rangeType) {
		this.rangeType = rangeType;
	}

	public long getTaskRangeMaxTime() {
		return taskRangeMaxTime;
	}

	public void setTaskRangeMaxTime(long taskRangeMaxTime) {
		this.taskRangeMaxTime = taskRangeMaxTime;
	}

}
