/*
 * Serializable response that holds the wrapped points history entries together with a points
 * count.
 */
package com.norbenex.client.business.points.model;

import java.io.Serializable;
import java.util.List;

public class RespPointsHistoryParam implements Serializable {

	private static final long serialVersionUID = -7204461333538262007L;
	public List<RespPointsHistoryModel> pointsDetailList;
	public int points;
}
