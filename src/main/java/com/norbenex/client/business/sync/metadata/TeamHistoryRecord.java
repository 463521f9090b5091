/*
 * Holds one team ride history entry: the HistoryRecord fields plus a team id, a ride id and a list
 * of per-member results. A single fillValue call fills all of them from a UserTeamExerciseInfo. It
 * copies the base fields through the superclass first, then the team id and the exercise tag, then
 * rebuilds the member list.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;
import java.util.List;

public class TeamHistoryRecord extends HistoryRecord {

	private static final long serialVersionUID = 1L;
	
	/** 团队Id唯一标识*/
	private long teamId;
	
	/** 骑行Id*/
	private long cyclingId;
	
	/** 骑行成员信息*/
	private List<TeamHistoryMember> memberList;

	public TeamHistoryRecord() {
		super();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

	public long getCyclingId() {
		return cyclingId;
	}

	public void setCyclingId(long cyclingId) {
		this.cyclingId = cyclingId;
	}
	
	public List<TeamHistoryMember> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<TeamHistoryMember> memberList) {
		this.memberList = memberList;
	}

	public void fillValue(UserTeamExerciseInfo teamExciseInfo) {
		super.fillValue(teamExciseInfo);
		
		this.setTeamId(teamExciseInfo.getTeamId());
		// The exercise tag is stored as the ride id.
		this.setCyclingId(teamExciseInfo.getTag());
		
		// With no member array, memberList keeps its current value, which is null on a new record;
		// otherwise it is replaced by a new list.
		if (teamExciseInfo.getMemberCyclinginfo() != null) {
			int len = teamExciseInfo.getMemberCyclinginfo().length;
			memberList = new ArrayList<TeamHistoryMember>();
			
			for (int i = 0; i < len; i++) {
				MemberCyclingInfo info = teamExciseInfo.getMemberCyclinginfo()[i];
				
				// Null entries are skipped, so the list can be shorter than the array; an array of
				// 3 holding one null gives 2 members.
				if (info != null) {
					TeamHistoryMember m = new TeamHistoryMember();
					m.setUserId(info.getUserId());
					m.setAvgSpeed(info.getAvgSpeed());
					m.setDistance(info.getDistance());
					
					memberList.add(m);
				}
			}
		}
	}
	
}
