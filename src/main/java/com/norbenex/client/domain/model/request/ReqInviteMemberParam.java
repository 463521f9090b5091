/*
 * Serializable request pairing a long club id with a list of Integer ids to invite; the list is
 * stored and returned by reference and stays null until set.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class ReqInviteMemberParam implements Serializable {
	private long clubId;
	private List<Integer> invitedIds;

	public ReqInviteMemberParam() {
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

	public List<Integer> getInvitedIds() {
		return invitedIds;
	}

	public void setInvitedIds(List<Integer> invitedIds) {
		this.invitedIds = invitedIds;
	}
}
