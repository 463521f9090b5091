/*
 * Serializable response holder carrying a list of club members plus two single member records in
 * separate fields; nothing here links those records to entries of the list, so each setter is
 * independent and any field may be null.
 */
package com.norbenex.client.domain.model.respond;

import com.norbenex.client.domain.model.ClubMemberModel;

import java.io.Serializable;
import java.util.List;

public class RespClubMemberListParam implements Serializable{

	private List<ClubMemberModel> clubMemberList;
	private ClubMemberModel my;
	private ClubMemberModel leader;
	
	public List<ClubMemberModel> getClubMemberList() {
		return clubMemberList;
	}
	public void setClubMemberList(List<ClubMemberModel> clubMemberList) {
		this.clubMemberList = clubMemberList;
	}
	public ClubMemberModel getMy() {
		return my;
	}
	public void setMy(ClubMemberModel my) {
		this.my = my;
	}
	public ClubMemberModel getLeader() {
		return leader;
	}
	public void setLeader(ClubMemberModel leader) {
		this.leader = leader;
	}
}
