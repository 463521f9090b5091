package com.norbenex.client.business.im.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置，存在 SharedPreferences 中，默认都打开
 */
public class DefaultHXSDKModel extends HXSDKModel {

	// the app's store and keys, as the settings screen (UserSettingsActivity) reads them
	private static final String PREFS_NAME = "norbenex_store";
	private static final String KEY_NOTIFICATION = "shared_key_setting_notification";
	private static final String KEY_SOUND = "shared_key_setting_sound";
	private static final String KEY_VIBRATE = "shared_key_setting_vibrate";
	private static final String KEY_SPEAKER = "shared_key_setting_speaker";

	private final SharedPreferences prefs;

	public DefaultHXSDKModel(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public boolean getSettingMsgNotification() {
		return prefs.getBoolean(KEY_NOTIFICATION, true);
	}

	@Override
	public void setSettingMsgNotification(boolean enabled) {
		prefs.edit().putBoolean(KEY_NOTIFICATION, enabled).commit();
	}

	@Override
	public boolean getSettingMsgSound() {
		return prefs.getBoolean(KEY_SOUND, true);
	}

	@Override
	public void setSettingMsgSound(boolean enabled) {
		prefs.edit().putBoolean(KEY_SOUND, enabled).commit();
	}

	@Override
	public boolean getSettingMsgVibrate() {
		return prefs.getBoolean(KEY_VIBRATE, true);
	}

	@Override
	public void setSettingMsgVibrate(boolean enabled) {
		prefs.edit().putBoolean(KEY_VIBRATE, enabled).commit();
	}

	@Override
	public boolean getSettingMsgSpeaker() {
		return prefs.getBoolean(KEY_SPEAKER, true);
	}
}
