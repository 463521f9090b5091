/*
 * Wraps the server's cyclowatch history list and converts it into local CycloWatchExeciseInfo
 * objects. Each SyncCyclowatchRecord supplies shared sync fields (version, data id, status, tag)
 * plus two optional parts, cycling and cadence, which are read separately. When present, the
 * cadence part becomes a CadenceExerciseInfo attached to the exercise built from the same record.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.IdGenerator;

public class SyncCyclowatchHistoryResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<SyncCyclowatchRecord> dataList;

	public SyncCyclowatchHistoryResponse() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<SyncCyclowatchRecord> getDataList() {
		return dataList;
	}

	public void setDataList(List<SyncCyclowatchRecord> dataList) {
		this.dataList = dataList;
	}
	/**
	 * 
	 * 转换成本地的CycloWatchExeciseInfo实体 
	 * 从服务端返回的数据与本地不相同数据进行转换。
	 */
	public List<CycloWatchExeciseInfo> convertCyclowatchExerciseInfos() {
		if(dataList == null || dataList.isEmpty()) return null;
		List<CycloWatchExeciseInfo> cycloWatchExeciseInfos = new ArrayList<CycloWatchExeciseInfo>();
		CycloWatchExeciseInfo info = null;
		CadenceExerciseInfo cadenceExerciseInfo = null;
		for(SyncCyclowatchRecord record : dataList){
			info = new CycloWatchExeciseInfo();
			info.setVersion(record.getSyncVersion());
			info.setServiceId(record.getDataId());
			info.setDataStatus(record.getStatus());
			info.setTitle(record.getTitle());
			// A tag of 0 is replaced by a freshly generated record id. Any other tag is reused as
			// the id.
			if(record.getTag() == 0){
				info.setRecordId(IdGenerator.nextId());
			}else{
				info.setRecordId(record.getTag());
			}
			info.setRecordType(1);
			CyclowatchRecord cyclowatchRecord = record.getCycling();
			if(cyclowatchRecord != null){
				info.setTime(cyclowatchRecord.getDuration());
				info.setMaxSpeed(cyclowatchRecord.getMaxSpeed());
				info.setAvgSpeed(cyclowatchRecord.getAvgSpeed());
				info.setDistance(cyclowatchRecord.getDistance());
				info.setDeviceSerialId(cyclowatchRecord.getUdid());
				info.setUploadStatus(1);
				info.setStartTime(DateUtils.format(cyclowatchRecord.getStartTime()));
				info.setEndTime(DateUtils.format(cyclowatchRecord.getEndTime()));
				info.setCalorie(cyclowatchRecord.getCalorie());
				// Flips the lowest bit of reset: reset 1 gives endFlag 0, and reset 0 gives
				// endFlag 1.
				info.setEndFlag(cyclowatchRecord.getReset() ^ 1);
				info.setExceptionFlag(cyclowatchRecord.getExceptionFlag());
				cycloWatchExeciseInfos.add(info);
			}
			CadenceRecord cadenceRecord = record.getCadence();
			if(cadenceRecord != null){
				cadenceExerciseInfo = new CadenceExerciseInfo();
				cadenceExerciseInfo.setVersion(record.getSyncVersion());
				cadenceExerciseInfo.setServiceId(record.getDataId());
				cadenceExerciseInfo.setDataStatus(record.getStatus());
				// For a zero tag, nextId is called a second time here, so the cadence id comes
				// from a separate call from the one that made the exercise id.
				if(record.getTag() == 0){
					cadenceExerciseInfo.setRecordId(IdGenerator.nextId());
				}else{
					cadenceExerciseInfo.setRecordId(record.getTag());
				}
				cadenceExerciseInfo.setUploadStatus(1);
				// The device serial comes from the cycling part's udid when that part exists, and
				// from the cadence part's own udid otherwise.
				if(cyclowatchRecord != null){
					cadenceExerciseInfo.setDeviceSerialId(cyclowatchRecord.getUdid());
				}else{
					cadenceExerciseInfo.setDeviceSerialId(cadenceRecord.getUdid());
				}
				cadenceExerciseInfo.setSumCadence(cadenceRecord.getSumCadence());
				cadenceExerciseInfo.setMaxCadence(cadenceRecord.getMaxCadence());
				cadenceExerciseInfo.setCircle(cadenceRecord.getCircle());
				cadenceExerciseInfo.setAvgCadence(cadenceRecord.getAvgCadence());
				cadenceExerciseInfo.setServerUrl(cadenceRecord.getUrl());
				info.setCadenceExerciseInfo(cadenceExerciseInfo);
			}
		}
		return cycloWatchExeciseInfos;
	}

}
