/*
 * Serializable wrapper around one points history entry, one element of the history list.
 */
package com.norbenex.client.business.points.model;

import java.io.Serializable;

public class RespPointsHistoryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public PointsHistoryModel pointsDetail;

}
