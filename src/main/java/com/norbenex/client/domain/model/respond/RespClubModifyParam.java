/*
 * Serializable response wrapper holding one club model through a plain getter and setter; the
 * field is null until set.
 */
package com.norbenex.client.domain.model.respond;

import com.norbenex.client.domain.model.ClubModel;

import java.io.Serializable;

public class RespClubModifyParam implements Serializable{

	private ClubModel club;

	public ClubModel getClub() {
		return club;
	}

	public void setClub(ClubModel club) {
		this.club = club;
	}
}
