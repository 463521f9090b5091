/*
 * Groups what a course detail needs: the course, its settings and the tasks of its plan. Only
 * references are stored, so the list a caller passes in stays shared with this object.
 */
package com.norbenex.client.business.train.model;

import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

import java.util.List;

/*********************************************************************
 * 训练课程详情类
 *********************************************************************/
public class TrainDetailInfo extends MvpModel {

	private TrainInfo train;
	private TrainSetInfo setting;
	private List<TrainTaskInfo> planList;

	public TrainInfo getTrain() {
		return train;
	}

	public void setTrain(TrainInfo train) {
		this.train = train;
	}

	public TrainSetInfo getSetting() {
		return setting;
	}

	public void setSetting(TrainSetInfo setting) {
		this.setting = setting;
	}

	public List<TrainTaskInfo> getPlanList() {
		return planList;
	}

	public void setPlanList(List<TrainTaskInfo> planList) {
		this.planList = planList;
	}

}
