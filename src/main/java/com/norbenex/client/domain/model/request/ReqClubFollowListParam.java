/*
 * Subclass of ReqBaseParam that declares no fields or methods of its own.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

public class ReqClubFollowListParam extends ReqBaseParam{
	public ReqClubFollowListParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
