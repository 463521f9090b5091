/*
 * Adds nothing to EventKickClub and reuses its club id and member id pair as a separate type.
 */
package com.norbenex.client.domain.model.event;

import com.dodola.rocoo.Hack;

public class EventMemberJoinClub extends EventKickClub{
	public EventMemberJoinClub() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
