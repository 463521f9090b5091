/*
 * Serializable list entry for a club with its rank, attention status and a separate long id;
 * equals and hashCode depend only on that id.
 */
package com.norbenex.client.domain.model;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ClubListModel implements Serializable{
	private ClubModel club;
	private int rank;
	private int attentionStatus;
	public ClubListModel() {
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
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getAttentionStatus() {
		return attentionStatus;
	}
	public void setAttentionStatus(int attentionStatus) {
		this.attentionStatus = attentionStatus;
	}
	private long id;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * Two entries are equal when their ids match, even if club, rank or attention status differ;
	 * an unset id is 0, so all entries without an id compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ClubListModel club = (ClubListModel) o;

		if (id != club.id) return false;

		return true;
	}
	/**
	 * Folds the 64-bit id into 32 bits by XOR of its high and low halves, e.g. id 1 gives 1 ^ 0 =
	 * 1, so equal ids always hash alike.
	 */
	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}
	
}
