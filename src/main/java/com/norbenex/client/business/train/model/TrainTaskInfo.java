/*
 * Describes one day's task in a training plan: its day, type, plan id, text, targets, progress,
 * chart and step lists, week index and an attached exercise report. A new instance has type 2, and
 * the activity ignores tasks of type 2, so a task is shown or started there only after setType
 * gives it another value. Equality and hash use only day, so tasks with the same day are equal
 * even when their plan or week differs.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

import java.util.List;

/*********************************************************************
 * 训练课程子项类
 *********************************************************************/
public class TrainTaskInfo extends MvpModel {
	private int day;
	/**
	 * Defaults to 2, the one value TrainningActivity filters out of showTaskDetail, startTask and
	 * refreshWeekAdapters.
	 */
	private int type = 2; // 类型
	private long curTime; // 当前时间
	private long planId; // 计划ID
	private String title; // 计划名称
	private String descriptions;
	private float targetDistance; // 目标距离
	private long targetTime; // 目标时间
	private int progress;
	private List<TrainChartInfo> chartList; // 图表数据
	private List<TrainTaskItemInfo> stepList; // 步骤数据
	/**
	 * Stored as given; TrainningActivity decides a task's week by the list it arrives in, not by
	 * this field.
	 */
	private int weekIndex; // 周所在的索引
	private long tag;
	private int business;
	/**
	 * Starts as an empty report, so getReportData returns non-null unless setReportData(null) is
	 * called.
	 */
	private TrainDespInfo reportData = new TrainDespInfo(); // 运动信息

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getCurTime() {
		return curTime;
	}

	public void setCurTime(long curTime) {
		this.curTime = curTime;
	}

	public long getPlanId() {
		return planId;
	}

	public void setPlanId(long planId) {
		this.planId = planId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public float getTargetDistance() {
		return targetDistance;
	}

	public void setTargetDistance(float targetDistance) {
		this.targetDistance = targetDistance;
	}

	public long getTargetTime() {
		return targetTime;
	}

	public void setTargetTime(long targetTime) {
		this.targetTime = targetTime;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public List<TrainChartInfo> getChartList() {
		return chartList;
	}

	public void setChartList(List<TrainChartInfo> chartList) {
		this.chartList = chartList;
	}

	public List<TrainTaskItemInfo> getStepList() {
		return stepList;
	}

	public void setStepList(List<TrainTaskItemInfo> stepList) {
		this.stepList = stepList;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing getClass means a subclass instance never equals an instance of this class.
		if (obj == null || getClass() != obj.getClass())
			return false;
		TrainTaskInfo dataObject = (TrainTaskInfo) obj;
		// Only day is compared: day 3 of week 1 equals day 3 of week 2.
		if (this.day != dataObject.day)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Returns day itself, so day 3 hashes to 3, consistent with equals.
		return day;
	}

	public int getWeekIndex() {
		return weekIndex;
	}

	public void setWeekIndex(int weekIndex) {
		this.weekIndex = weekIndex;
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

	public TrainDespInfo getReportData() {
		return reportData;
	}

	public void setReportData(TrainDespInfo reportData) {
		this.reportData = reportData;
	}

}
