/*
 * Wraps the server's personal history list and converts each SyncHistoryRecord into a local
 * UserExerciseInfo. The mapping mirrors HistoryRecord.fillValue in reverse: long times are
 * formatted back into strings, and sportModel, hardwareType and udid return to cyclingType,
 * correctionDataType and cyclowatchSerialId.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.FileUtils;

public class SyncHistoryResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<SyncHistoryRecord> dataList;

	public SyncHistoryResponse() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<SyncHistoryRecord> getDataList() {
		return dataList;
	}

	public void setDataList(List<SyncHistoryRecord> dataList) {
		this.dataList = dataList;
	}
	/**
	 * <b>功能描述：转换城本地使用的UserExerciseInfo实体<b>
	 * */
	public List<UserExerciseInfo> convertUserExerciseInfos() {
		if (dataList == null || dataList.isEmpty())
			return null;
		List<UserExerciseInfo> exerciseInfos = new ArrayList<UserExerciseInfo>();
		UserExerciseInfo info = null;
		for (SyncHistoryRecord record : dataList) {
			info = new UserExerciseInfo();
			info.setDataStauts(record.getStatus());
			info.setServiceId(record.getDataId());
			info.setAvgCadence(record.getAvgCadence());
			info.setAvgSpeed(record.getAvgSpeed());
			info.setAvgTorque(record.getAvgTorque());
			info.setDistance(record.getDistance());
			info.setDistanceForMaxSpeed(record.getDistanceForMaxSpeed());
			info.setDowngradeDistance(record.getDowngradeDistance());
			info.setDuration(record.getDuration());
			info.setEndTime(DateUtils.format(record.getEndTime()));
			info.setMaxElevation(record.getMaxElevation());
			info.setMaxSpeed(record.getMaxSpeed());
			info.setSpeedForMaxElevation(record.getSpeedForMaxElevation());
			info.setStartTime(DateUtils.format(record.getStartTime()));
			info.setGpxCompressFile(record.getGpxCompressFile());
			info.setExceptionFlag(record.getExceptionFlag());
			// A tag of 0 falls back to the start time, and the resulting value also names the
			// track directory. For example, tag 0 with start time 1500 gives the track info path
			// followed by the separator and 1500.
			long tag = record.getTag();
			if(tag == 0){
				tag = record.getStartTime();
			}
			info.setTag(tag);
			info.setTimeForMaxElevation(DateUtils.format(record.getTimeForMaxElevation()));
			info.setTimeForMaxSpeed(DateUtils.format(record.getTimeForMaxSpeed()));
			info.setType(0);
			info.setUpgradeDistance(record.getUpgradeDistance());
			info.setUploadStatus(1);
			info.setVersion(record.getSyncVersion());
			info.setCity(record.getCity());
			info.setPath(FileUtils.getTrackInfoPath() + File.separator + tag);
			info.setCyclingType(record.getSportModel());
			info.setDistanceForMaxElevation(record.getDistanceForMaxElevation());
			info.setCorrectionDataType(record.getHardwareType());
			info.setCyclowatchSerialId(record.getUdid());
			info.setCalorie(record.getCalorie());
			info.setClimbDownDis(record.getClimbDown());
			info.setClimbUpDis(record.getClimbUp());
			info.setTitle(record.getTitle());
			exerciseInfos.add(info);
		}
		return exerciseInfos;
	}

}
