/*
 * Holds the settings of one run of a course: its start and end times, the reminder type and a
 * relation id. That relation id is the same key that TrainHistoryItemInfo uses for equality and
 * that TrainSyncTaskInfo also carries.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/*********************************************************************
 * 训练课程配置类
 *********************************************************************/
public class TrainSetInfo extends MvpModel {

	private long startTime; // 开始时间
	/**
	 * The reminder type is a raw int; no codes are defined here.
	 */
	private int promptType; // 提醒方式
	private long trainRelationId;
	private long endTime; // 结束时间

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getPromptType() {
		return promptType;
	}

	public void setPromptType(int promptType) {
		this.promptType = promptType;
	}

	public long getTrainRelationId() {
		return trainRelationId;
	}

	public void setTrainRelationId(long trainRelationId) {
		this.trainRelationId = trainRelationId;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

}
