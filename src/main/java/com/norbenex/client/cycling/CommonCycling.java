package com.norbenex.client.cycling;

import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.FilePathName;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserInfo;

import java.util.Date;

import unnamed.BaseRecorder;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.SportDataListener;
import unnamed.SportStatWorker;

/**
 * 骑行引擎：由 SportStatWorker 统计GPS数据，维护骑行状态，把运动数据和轨迹点交给监听者和记录器。
 */
public abstract class CommonCycling implements SportDataListener {

	public enum CyclingStatus {
		STATUS_UNINITED, STATUS_STARTED, STATUS_PAUSED, STATUS_AUTO_PAUSED, STATUS_OVER
	}

	public interface CyclingListener {
		void onStatusChanged(CyclingStatus status);

		void onSportDataUpdated(SportStatic sportStatic, boolean isSpeedZero);

		void onTrackPointAdded(TrackPoint trackPoint);
	}

	private final String tag = "CommonCycling";
	protected UserInfo userInfo;
	private CyclingStatus status = CyclingStatus.STATUS_UNINITED;
	private CyclingListener listener;
	private BaseRecorder recorder;
	private SportStatic sportStatic = new SportStatic();
	private SportStatWorker worker;
	private long lastRidingTime = 0;
	private int idlePoints = 0;

	public CommonCycling(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** 连续多少次统计没有计入骑行时间后自动暂停 */
	public abstract int getMaxPoints();

	/** 最低速度(米/秒) */
	public abstract float getMaxSpeed();

	/** 记录点最小间距(米) */
	public abstract float getMediumSpeed();

	/** 停止速度(米/秒) */
	public abstract float getHighSpeed();

	/** 记录轨迹点的最小速度(米/秒) */
	public abstract float getLowSpeed();

	public void setListener(CyclingListener listener) {
		this.listener = listener;
	}

	public void setRecorder(BaseRecorder recorder) {
		this.recorder = recorder;
	}

	/**
	 * 恢复已有的运动数据(在 startCycling 之前调用)
	 */
	public void updateSportData(SportStatic sportStatic) {
		if (sportStatic != null) {
			this.sportStatic = sportStatic;
		}
	}

	public SportStatic getSportData() {
		return sportStatic;
	}

	public CyclingStatus getCurrentStatus() {
		return status;
	}

	public FilePathName getFilePathName() {
		return recorder != null ? recorder.getFilePathName() : null;
	}

	public void startCycling(String startTime) {
		Logger.info(tag, "startCycling | " + startTime);
		if (status != CyclingStatus.STATUS_UNINITED && status != CyclingStatus.STATUS_OVER) {
			return;
		}

		worker = new SportStatWorker(sportStatic);
		worker.setMinSpeed(getMaxSpeed());
		worker.setStopSpeed(getHighSpeed());
		worker.setMinRideSpeed(getLowSpeed());
		worker.setMinDistance(getMediumSpeed());
		long beginTime = sportStatic.getBeginTime();
		worker.startStatic();
		if (beginTime > 0) {
			sportStatic.setBeginTime(beginTime);
		}
		lastRidingTime = sportStatic.getRidingTime();
		idlePoints = 0;

		if (recorder != null) {
			recorder.setSportStatic(sportStatic);
			recorder.open(startTime != null ? startTime : DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		}
		worker.registerSportListener(this);
		setStatus(CyclingStatus.STATUS_STARTED);
	}

	public void pauseCycling() {
		if (worker != null && (status == CyclingStatus.STATUS_STARTED || status == CyclingStatus.STATUS_AUTO_PAUSED)) {
			worker.pauseStatic();
			setStatus(CyclingStatus.STATUS_PAUSED);
		}
	}

	public void resumeCycling() {
		if (worker != null && status == CyclingStatus.STATUS_PAUSED) {
			worker.resumeStatic();
			idlePoints = 0;
			setStatus(CyclingStatus.STATUS_STARTED);
		}
	}

	/**
	 * 结束骑行并保存记录的统计结果
	 */
	public void finishCycling() {
		if (stopWorker()) {
			if (recorder != null) {
				recorder.setSportStatic(sportStatic);
				recorder.finishRecord();
				recorder.close();
			}
			setStatus(CyclingStatus.STATUS_OVER);
		}
	}

	/**
	 * 中止骑行，记录留待保存或丢弃
	 */
	public void cancelCycling() {
		if (stopWorker()) {
			if (recorder != null) {
				recorder.close();
			}
			setStatus(CyclingStatus.STATUS_OVER);
		}
	}

	public void saveRecord(String title, String content, String path) {
		if (recorder != null) {
			recorder.setSportStatic(sportStatic);
			recorder.saveRecord(title, content, path);
		}
	}

	/**
	 * 丢弃本次骑行记录
	 */
	public void resetRecord() {
		cancelCycling();
		if (recorder != null) {
			recorder.discard();
		}
		sportStatic.reset();
	}

	public void destroy() {
		cancelCycling();
		listener = null;
	}

	private boolean stopWorker() {
		if (worker == null || status == CyclingStatus.STATUS_UNINITED || status == CyclingStatus.STATUS_OVER) {
			return false;
		}
		worker.unRegisterSportListener(this);
		worker.endStatic();
		worker = null;
		return true;
	}

	private void setStatus(CyclingStatus newStatus) {
		if (status != newStatus) {
			Logger.info(tag, "setStatus | " + status + " -> " + newStatus);
			status = newStatus;
			if (listener != null) {
				listener.onStatusChanged(newStatus);
			}
		}
	}

	@Override
	public void onSportStatic(SportStatic ss) {
		if (status == CyclingStatus.STATUS_STARTED || status == CyclingStatus.STATUS_AUTO_PAUSED) {
			// 统计没有计入骑行时间(速度过低或无效点)即视为静止
			if (ss.getRidingTime() > lastRidingTime) {
				idlePoints = 0;
				setStatus(CyclingStatus.STATUS_STARTED);
			} else if (++idlePoints >= getMaxPoints()) {
				setStatus(CyclingStatus.STATUS_AUTO_PAUSED);
			}
			lastRidingTime = ss.getRidingTime();
		}
		if (recorder != null) {
			recorder.setSportStatic(ss);
		}
		if (listener != null) {
			listener.onSportDataUpdated(ss, status != CyclingStatus.STATUS_STARTED);
		}
	}

	@Override
	public void onTrackPoint(TrackPoint point) {
		if (status != CyclingStatus.STATUS_STARTED) {
			return;
		}
		if (recorder != null) {
			recorder.addTrackPoint(point);
		}
		if (listener != null) {
			listener.onTrackPointAdded(point);
		}
	}
}
