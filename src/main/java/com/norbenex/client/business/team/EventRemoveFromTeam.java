/*
 * Serializable marker type that holds nothing beyond its serialVersionUID.
 */
package com.norbenex.client.business.team;

import java.io.Serializable;

public class EventRemoveFromTeam implements Serializable {

	private static final long serialVersionUID = 1L;
}
