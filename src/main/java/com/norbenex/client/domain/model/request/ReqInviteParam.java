/*
 * Subclass of ReqBaseParam that declares no fields or methods.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

public class ReqInviteParam extends ReqBaseParam{
	public ReqInviteParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
