/*
 * Describes the sync state as a full-sync flag plus the version held for each business, and
 * toString renders all of it as one line of text.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;

import java.util.List;

public class SyncStatus {
	/** The list of sync business. */
	private List<SyncBusiness> syncList;
	private int isFullSync;

	public SyncStatus() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<SyncBusiness> getSyncList() {
		return syncList;
	}

	public void setSyncList(List<SyncBusiness> syncList) {
		this.syncList = syncList;
	}

	public int getIsFullSync() {
		return isFullSync;
	}

	public void setIsFullSync(int isFullSync) {
		this.isFullSync = isFullSync;
	}
	
	@Override
	public String toString() {
		StringBuffer sbuffer = new StringBuffer();
		// Example output: isFullSync 1 with one business 0 at version 5 gives "isFullSync:1
		// ,syncBusiness :0 version: 5,size:1". A null list gives the flag followed by " syncList
		// is null...".
		sbuffer.append("isFullSync:"+this.isFullSync);
		if(syncList == null){
			sbuffer.append(" syncList  is null...");
		}else{
			for(SyncBusiness syncBusiness:syncList){
				sbuffer.append(" ,syncBusiness :"+syncBusiness.getBusiness()+" version: "+syncBusiness.getSyncVersion());
			}
			sbuffer.append(",size:"+syncList.size());
		}
		return sbuffer.toString();
	}
}
