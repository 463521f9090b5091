/*
 * Request values for exercise data: a user ID, a long tag and a cycling type. Each is a primitive
 * that reads 0 until its setter runs. The class both extends MvpModel and declares Serializable
 * itself.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

import java.io.Serializable;

public class ReqExerciseParam extends MvpModel implements Serializable {
	private int userId;
	private long tag;
	private int cyclingType;

	public ReqExerciseParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public long getTag() {
		return tag;
	}

	/**
	 * tag is a long, the same type as the tag fields in RespCyclingRecord and ReqTrainTaskInfo.
	 */
	public void setTag(long tag) {
		this.tag = tag;
	}

	public int getCyclingType() {
		return cyclingType;
	}

	public void setCyclingType(int cyclingType) {
		this.cyclingType = cyclingType;
	}
	
}
