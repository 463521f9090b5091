/*
 * Holds the name a downloaded file is saved under and the path where it is stored, with no checks.
 */
package com.norbenex.client.metadata;

/**
 * 下载类
 */
public class DownloadInfo {
	private String mName;//下载后的文件名
	private String mStorePath;//存储路径
	
	public String getStorePath() {
		return mStorePath;
	}
	public void setStorePath(String storePath) {
		this.mStorePath = storePath;
	}
	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}
}
