/*
 * Paged team request that adds nothing to ReqBasePage beyond its serial version.
 */
package com.norbenex.client.metadata;

import com.norbenex.subscriber.reqparam.ReqBasePage;

public class ReqCommonTeam extends ReqBasePage {
	private static final long serialVersionUID = 1L;

}
