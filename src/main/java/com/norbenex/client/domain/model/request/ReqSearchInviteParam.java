/*
 * Subclass of ReqSearchClubParam that declares no fields or methods of its own.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

public class ReqSearchInviteParam extends ReqSearchClubParam{
	public ReqSearchInviteParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
