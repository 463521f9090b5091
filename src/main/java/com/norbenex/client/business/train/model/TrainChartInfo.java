/*
 * Holds one chart entry of a training task, a range type code and a progress value, as kept in
 * TrainTaskInfo's chart list. Both are plain ints, stored unchecked.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/*********************************************************************
 * 图表
 *********************************************************************/
public class TrainChartInfo extends MvpModel {
	private int rangeType;
	private int progress;

	public int getRangeType() {
		return rangeType;
	}

	public void setRangeType(int rangeType) {
		this.rangeType = rangeType;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

}
