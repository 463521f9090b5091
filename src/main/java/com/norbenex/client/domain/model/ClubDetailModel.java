/*
 * Serializable holder for a club's detail data: the club, an attention status, member ids, member
 * records, a chat group and a rank, all set and read through plain accessors with no validation.
 */
package com.norbenex.client.domain.model;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class ClubDetailModel implements Serializable{
	private ClubModel club;
	private int attentionStatus;
	/**
	 * Member ids are Integer here, while other models in this package use long club ids; the list
	 * is stored and returned by reference and is null until set.
	 */
	private List<Integer> memberIds;
	private ClubGroupModel chatGroup;
	private List<ClubMemberModel> clubMemberList;
	private int rank;
	
	public ClubDetailModel() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public ClubModel getClub() {
		return club;
	}
	public void setClub(ClubModel club) {
		this.club = club;
	}
	public int getAttentionStatus() {
		return attentionStatus;
	}
	public void setAttentionStatus(int attentionStatus) {
		this.attentionStatus = attentionStatus;
	}
	public List<Integer> getMemberIds() {
		return memberIds;
	}
	public void setMemberIds(List<Integer> memberIds) {
		this.memberIds = memberIds;
	}
	public ClubGroupModel getChatGroup() {
		return chatGroup;
	}
	public void setChatGroup(ClubGroupModel chatGroup) {
		this.chatGroup = chatGroup;
	}
	public List<ClubMemberModel> getClubMemberList() {
		return clubMemberList;
	}
	public void setClubMemberList(List<ClubMemberModel> clubMemberList) {
		this.clubMemberList = clubMemberList;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	
}
