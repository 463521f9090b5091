/*
 * Serializable value that pairs a challenge id with an int join-status code; both are set by the
 * constructor and stay publicly writable.
 */
package com.norbenex.client.message;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class EventChallengeStatusModel implements Serializable {

	public long challengeId;
	public int isJoinStatus;

	public EventChallengeStatusModel(long challengeId, int isJoinStatus) {
		this.challengeId = challengeId;
		this.isJoinStatus = isJoinStatus;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
