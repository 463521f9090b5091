/*
 * Serializable object with no fields; only its type carries the cancel signal.
 */
package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 骑行活动操作对象，取消正在进行的活动.
 */
public class EventTrainCancel implements Serializable {

	/**
	 * Constructor.
	 */
	public EventTrainCancel() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
