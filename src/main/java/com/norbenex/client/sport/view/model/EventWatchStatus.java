package com.norbenex.client.sport.view.model;

/**
 * 码表连接状态变化事件
 */
public class EventWatchStatus {

	private boolean bConnect;

	public EventWatchStatus(boolean bConnect) {
		this.bConnect = bConnect;
	}

	public boolean isbConnect() {
		return bConnect;
	}
}
