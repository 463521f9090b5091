/*
 * Serializable response holder pairing the caller's own club with a list of clubs; both are plain
 * fields set and read through the accessors, and either stays null until its setter is called.
 */
package com.norbenex.client.domain.model.respond;

import com.norbenex.client.domain.model.ClubListModel;

import java.io.Serializable;
import java.util.List;

public class RespClubListParam implements Serializable {

	/** 我的俱乐部 */
	private ClubListModel myClub;
	/** 俱乐部列表 */
	private List<ClubListModel> clubList;
	
	public ClubListModel getMyClub() {
		return myClub;
	}
	public void setMyClub(ClubListModel myClub) {
		this.myClub = myClub;
	}
	public List<ClubListModel> getClubList() {
		return clubList;
	}
	public void setClubList(List<ClubListModel> clubList) {
		this.clubList = clubList;
	}

}
