/*
 * Lists the three states a sport session can be in: starting, paused or stopped.
 */
package com.norbenex.client.map.common;

public enum ESportStatus {
	E_STARTING, 
	E_PAUSE, 
	E_STOP;
}
