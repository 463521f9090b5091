/*
 * Adds server-side identity and sync state to a HistoryRecord: the server data id, the sync
 * version, the status and the compressed GPX file. SyncHistoryResponse reads these fields when it
 * builds local exercise records.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;

public class SyncHistoryRecord extends HistoryRecord {
	private static final long serialVersionUID = 1L;
	/** 服务端的dataId */
	private long dataId;
	private long syncVersion;
	private int status;
	private String gpxCompressFile;

	public SyncHistoryRecord() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public long getDataId() {
		return dataId;
	}

	public void setDataId(long dataId) {
		this.dataId = dataId;
	}

	public long getSyncVersion() {
		return syncVersion;
	}

	public void setSyncVersion(long syncVersion) {
		this.syncVersion = syncVersion;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getGpxCompressFile() {
		return gpxCompressFile;
	}

	public void setGpxCompressFile(String gpxCompressFile) {
		this.gpxCompressFile = gpxCompressFile;
	}
}
