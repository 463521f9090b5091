package com.norbenex.client.business.im.model;

/**
 * 聊天的设置：新消息的通知、声音、震动，语音用扬声器播放
 */
public abstract class HXSDKModel {

	public abstract boolean getSettingMsgNotification();

	public abstract void setSettingMsgNotification(boolean enabled);

	public abstract boolean getSettingMsgSound();

	public abstract void setSettingMsgSound(boolean enabled);

	public abstract boolean getSettingMsgVibrate();

	public abstract void setSettingMsgVibrate(boolean enabled);

	public abstract boolean getSettingMsgSpeaker();
}
