/*
 * Serializable wrapper around one gift, one element of a gift list response.
 */
package com.norbenex.client.business.points.model;

import java.io.Serializable;

public class RespPointsGiftModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public PointsGiftModel pointsGift;
}
