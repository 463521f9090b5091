/*
 * Describes one entry of the training history list: ids, title, length in days, and start and end
 * times. Equality and hash use only trainRelationId, so two entries that share it count as the
 * same item in sets, maps and list lookups, whatever their other fields.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/**************************************************************************
 * 训练历史子项数据类
 **************************************************************************/
public class TrainHistoryItemInfo extends MvpModel {
	private long id;
	private long trainId;
	private long trainRelationId;
	private String title; // 标题
	private int totalDays; // 总的时间 天数
	private long startTime; // 开始时间
	private long endTime; // 结束时间

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTrainId() {
		return trainId;
	}

	public void setTrainId(long trainId) {
		this.trainId = trainId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotalDays() {
		return totalDays;
	}

	public void setTotalDays(int totalDays) {
		this.totalDays = totalDays;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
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

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Comparing getClass means a subclass instance never equals an instance of this class.
		if (obj == null || getClass() != obj.getClass())
			return false;
		TrainHistoryItemInfo dataObject = (TrainHistoryItemInfo) obj;
		if (this.trainRelationId != dataObject.trainRelationId)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int: 5 gives 5, and (1L << 32) + 5 gives 5 ^ 1 = 4. Equal
		// ids always hash alike, as equals requires.
		return (int) (trainRelationId ^ (trainRelationId >>> 32));
	}

}
