/*
 * Serializable object with no fields; only its type carries the start signal.
 */
package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 开始骑行活动操作对象.
 */
public class EventTrainStart implements Serializable {

	/**
	 * Constructor.
	 */
	public EventTrainStart() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
