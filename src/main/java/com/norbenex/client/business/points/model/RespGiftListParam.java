/*
 * Serializable response that holds the wrapped gift list together with a points count.
 */
package com.norbenex.client.business.points.model;

import java.io.Serializable;
import java.util.List;

public class RespGiftListParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<RespPointsGiftModel> pointsGiftList;
	
	public int points;
}
