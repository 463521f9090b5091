package com.norbenex.client.business.sync.metadata;

/**
 * 服务端返回的设备记录: 设备记录加同步信息
 */
public class SyncCyclowatchRecord extends AIDeviceRecord {
	/** 服务端的dataId */
	private long dataId;
	private long syncVersion;
	private int status;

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
}
