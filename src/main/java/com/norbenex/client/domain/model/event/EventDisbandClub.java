/*
 * Serializable event payload holding one long club id, which reads 0 until setClubId is called.
 */
package com.norbenex.client.domain.model.event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class EventDisbandClub  implements Serializable {

	private long clubId;

	public EventDisbandClub() {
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
	
}
