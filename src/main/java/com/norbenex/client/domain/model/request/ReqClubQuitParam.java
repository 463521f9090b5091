/*
 * Adds nothing to ReqClubIdParam, so this request carries only the inherited club id.
 */
package com.norbenex.client.domain.model.request;

import com.dodola.rocoo.Hack;

public class ReqClubQuitParam extends ReqClubIdParam{
	public ReqClubQuitParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
