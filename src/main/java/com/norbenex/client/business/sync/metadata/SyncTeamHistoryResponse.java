/*
 * Converts the server's team history list into local UserTeamExerciseInfo objects, one per
 * SyncTeamHistoryRecord. The ride summary is copied first. Then, when present, the team details
 * are added, with one MemberCyclingInfo built for each team member.
 */
package com.norbenex.client.business.sync.metadata;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.FileUtils;

/**
 * <b>类说明： 团队历史记录同步，响应服务端的实体</b>
 * 
 */
public class SyncTeamHistoryResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<SyncTeamHistoryRecord> dataList;

	public SyncTeamHistoryResponse() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<SyncTeamHistoryRecord> getDataList() {
		return dataList;
	}

	public void setDataList(List<SyncTeamHistoryRecord> dataList) {
		this.dataList = dataList;
	}

	/**
	 * <b>功能描述：转换城本地使用的UserTeamExerciseInfo实体<b>
	 * */
	public List<UserTeamExerciseInfo> convertUserTeamExerciseInfos() {
		if (dataList == null || dataList.isEmpty())
			return null;
		List<UserTeamExerciseInfo> exerciseInfos = new ArrayList<UserTeamExerciseInfo>();
		UserTeamExerciseInfo info = null;
		for (SyncTeamHistoryRecord record : dataList) {
			info = new UserTeamExerciseInfo();
			info.setDataStauts(record.getStatus());
			info.setGpxCompressFile(record.getGpxCompressFile());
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
			info.setTimeForMaxElevation(DateUtils.format(record.getTimeForMaxElevation()));
			info.setTimeForMaxSpeed(DateUtils.format(record.getTimeForMaxSpeed()));
			info.setType(1);
			info.setUpgradeDistance(record.getUpgradeDistance());
			info.setUploadStatus(1);
			info.setVersion(record.getSyncVersion());
			info.setExceptionFlag(record.getExceptionFlag());
			info.setTeamMemberId(record.getCyclingId());
			info.setCity(record.getCity());
			info.setCalorie(record.getCalorie());
			info.setClimbDownDis(record.getClimbDown());
			info.setClimbUpDis(record.getClimbUp());
			info.setTitle(record.getTitle());
			// Unlike the personal history, the tag comes from cyclingId rather than from the
			// record's tag. A value of 0 falls back to the start time, and the result also names
			// the track directory.
			long tag = record.getCyclingId();
			if(tag == 0){
				tag = record.getStartTime();
			}
			info.setTag(tag);
			info.setPath(FileUtils.getTrackInfoPath() + File.separator + tag);
			if (record.getTeamInfo() != null) {
				SyncTeamInfo teamInfo = record.getTeamInfo();
				info.setTeamId(teamInfo.getTeamId());
				info.setTeamName(teamInfo.getTeamName());
				info.setLeaderId(teamInfo.getLeaderId());
				// totalMember starts at 1 whenever team info exists and is replaced by the member
				// count when the list is non-empty. Without team info it is not set at all.
				info.setTotalMember(1);
				if (teamInfo.getMemberList() != null && !teamInfo.getMemberList().isEmpty()) {
					List<TeamHistoryMember> list = teamInfo.getMemberList();
					MemberCyclingInfo[] mems = new MemberCyclingInfo[list.size()];
					// The array is attached before it is filled. Because info holds the same
					// array, the entries written in the loop below are visible through it.
					info.setMemberCyclinginfo(mems);
					info.setTotalMember(list.size());
					for (int i = 0; i < list.size(); i++) {
						TeamHistoryMember member = list.get(i);
						MemberCyclingInfo cycling = new MemberCyclingInfo();
						cycling.setAvgSpeed(member.getAvgSpeed());
						cycling.setDistance(member.getDistance());
						cycling.setGender(member.getGender());
						// The thumbnail icon is used when it is non-empty. Otherwise the full icon
						// is used.
						String topIcon = member.getThumbIcon();
						if (TextUtils.isEmpty(topIcon)) {
							topIcon = member.getIcon();
						}
						cycling.setIcon(topIcon);
						cycling.setName(member.getNickName());
						// intValue keeps only the low 32 bits of the user id.
						cycling.setUserId(Long.valueOf(member.getUserId()).intValue());
						// Only the member whose user id equals the leader id gets isLeader 1. The
						// others keep the MemberCyclingInfo default.
						if (teamInfo.getLeaderId() == member.getUserId()) {
							cycling.setIsLeader(1);
						}
						mems[i] = cycling;
					}
				}
			}
			exerciseInfos.add(info);
		}
		return exerciseInfos;
	}

}
