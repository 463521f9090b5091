/*
 * Pairs a business kind with the sync version held for it; SyncStatus carries a list of these.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;

public class SyncBusiness {
	/**
	 * The values stored in business: cycling is 0, team is 1 and cyclowatch is 2.
	 */
	public static final int CYCLING_BUSINESS = 0;

	public static final int TEAM_BUSINESS = 1;

	public static final int CYCLOWATCH_BUSINESS = 2;

	private int business;
	private long syncVersion;

	public SyncBusiness() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getBusiness() {
		return business;
	}

	public void setBusiness(int business) {
		this.business = business;
	}

	public long getSyncVersion() {
		return syncVersion;
	}

	public void setSyncVersion(long syncVersion) {
		this.syncVersion = syncVersion;
	}
}
