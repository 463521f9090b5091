/*
 * Serializable event payload pairing a long club id with a long member id, both 0 until set;
 * EventMemberJoinClub extends it and reuses both fields unchanged.
 */
package com.norbenex.client.domain.model.event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class EventKickClub implements Serializable{
	private long clubId;
	private long memberId;
	public EventKickClub() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public long getClubId() {
		return clubId;
	}
	public void setClubId(long clubId) {
		this.clubId = clubId;
	}
	public long getMemberId() {
		return memberId;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
}
