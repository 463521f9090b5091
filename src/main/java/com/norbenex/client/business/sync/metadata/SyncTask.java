/*
 * Records the wall-clock time in milliseconds at which a SyncTask is created.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;

public class SyncTask {
	/** The begin time of task. */
	private long mTaskStartTime = System.currentTimeMillis();

	public SyncTask() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
