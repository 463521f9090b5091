/*
 * Serializable response wrapper carrying the list of invited users; the list reference is stored
 * and returned as given, and is null until set.
 */
package com.norbenex.client.domain.model.respond;

import com.norbenex.client.domain.model.InviteUserModel;

import java.io.Serializable;
import java.util.List;

public class RespInviteMemberParam implements Serializable{

	private List<InviteUserModel> invitedList;

	public List<InviteUserModel> getInvitedList() {
		return invitedList;
	}

	public void setInvitedList(List<InviteUserModel> invitedList) {
		this.invitedList = invitedList;
	}
}
