/*
 * Carries one task's result for synchronisation: the course and plan ids, progress, tag, business
 * code, version, relation id and a report of the exercise. tag and business repeat the fields of
 * the same names in TrainTaskInfo. Unlike there, reportData starts null here, so readers must
 * check it before use.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/*********************************************************************
 * 同步的Task
 *********************************************************************/
public class TrainSyncTaskInfo extends MvpModel {
	private long trainId;
	private long planId;
	private int progress;
	private long tag;
	private int business;
	/**
	 * version is stored as given; no comparison or increment happens in this class.
	 */
	private long version;
	private long trainRelationId; // 训练信息
	private TrainDespInfo reportData;

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public long getTag() {
		return tag;
	}

	public void setTag(long tag) {
		this.tag = tag;
	}

	public int getBusiness() {
		return business;
	}

	public void setBusiness(int business) {
		this.business = business;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public long getTrainId() {
		return trainId;
	}

	public void setTrainId(long trainId) {
		this.trainId = trainId;
	}

	public long getPlanId() {
		return planId;
	}

	public void setPlanId(long planId) {
		this.planId = planId;
	}

	public TrainDespInfo getReportData() {
		return reportData;
	}

	public void setReportData(TrainDespInfo reportData) {
		this.reportData = reportData;
	}

	public long getTrainRelationId() {
		return trainRelationId;
	}

	public void setTrainRelationId(long trainRelationId) {
		this.trainRelationId = trainRelationId;
	}

}
