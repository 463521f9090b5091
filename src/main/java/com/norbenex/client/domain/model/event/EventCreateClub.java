/*
 * Serializable event payload that carries only a long club id, which reads 0 until setClubId is
 * called.
 */
package com.norbenex.client.domain.model.event;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class EventCreateClub  implements Serializable{
	private long clubId;

	public EventCreateClub() {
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
