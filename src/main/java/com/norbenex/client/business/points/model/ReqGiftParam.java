/*
 * Serializable request fields for a paged gift query: user id, starting id and page size.
 */
package com.norbenex.client.business.points.model;

import java.io.Serializable;

public class ReqGiftParam implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public int userId;
	public long sinceId;
	public int pageSize;

	
}
