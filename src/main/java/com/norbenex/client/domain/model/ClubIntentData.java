/*
 * Serializable bundle of a long club id, an IM id and a member record, exposed as public fields
 * with no accessors.
 */
package com.norbenex.client.domain.model;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ClubIntentData  implements Serializable{
	public long ClubId;
	public String ImId;
	public ClubMemberModel memberModel;

	public ClubIntentData() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
