/*
 * Settings screen with six toggles that start from values read in onCreate and write back on every
 * change. Three of them (recommend friend, share position, keep screen on) are stored as booleans
 * through ChatGroupIconCache. The three new-message toggles are passed to the IM SDK model, while
 * their starting state comes from the shared_key_setting_* booleans. The about and logout rows
 * open AboutActivity or a confirmation dialog, and a LogoutEvent closes this screen and returns to
 * StartActivity.
 */
package com.norbenex.client.business.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norbenex.client.R;
import com.norbenex.client.StartActivity;
import com.norbenex.client.base.BaseActivity;

import unnamed.ActivityStack;
import unnamed.ConfirmDialog;
import unnamed.LogoutEvent;
import unnamed.Logger;
import unnamed.ChatGroupIconCache;
import unnamed.ImManager2;
import unnamed.UserSettingsLogoutClickListener;
import unnamed.UserSettingsListAdapter;

public class UserSettingsActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = UserSettingsActivity.class.getSimpleName();
	/**
	 * Each default here equals the second argument that onCreate passes for the same key, so the
	 * toggles start the same way whether or not the store instance exists.
	 */
	private boolean showRecommendFriend = true;// 是否允许别人搜索到我
	private boolean sharePosition = false;//是否分享位置信息给其他成员
	private boolean acquireScreenOn = false;//是否要求保持屏幕一直亮着
	private LinearLayout titleBackLayout;
	private TextView titleText;
	private boolean soundEnabled = true; // 新消息声音
	private boolean vibrateEnabled = true; // 新消息震动
	private boolean notificationEnabled = true; // 通知栏提示
	private UserSettingsListAdapter settingsHelper;
	private ToggleButton remindAddFriendToggle;//是否允许别人搜索到我
	private ToggleButton sharePositionToggle;//是否分享位置信息给其他成员
	private ToggleButton acquireScreenToggle;//是否保持屏幕亮
	private ToggleButton newMessageVoiceToggle;// 设置新消息声音
	private ToggleButton newMessageVibrateToggle;// 设置新消息震动
	private ToggleButton newMessageNotificationToggle;
	private LinearLayout aboutLayout;
	private LinearLayout quitLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_settings);
		if(ChatGroupIconCache.getInstance() != null) {
			showRecommendFriend = ChatGroupIconCache.getInstance().getBoolean("show_recommand_friend", true);
			sharePosition = ChatGroupIconCache.getInstance().getBoolean("share_position", false);
			acquireScreenOn = ChatGroupIconCache.getInstance().getBoolean("acquire_screen_on", false);
			soundEnabled = ChatGroupIconCache.getInstance().getBoolean(
					"shared_key_setting_sound", true);
			vibrateEnabled = ChatGroupIconCache.getInstance().getBoolean(
					"shared_key_setting_vibrate", true);
			notificationEnabled = ChatGroupIconCache.getInstance().getBoolean(
					"shared_key_setting_notification", true);

		}
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_settings_about_layout:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.user_settings_quit_layout:
			showLogoutDialog();
			break;
		case R.id.secondary_page_title_back:
			// The title back area goes through onBackPressed, so any back handling in BaseActivity
			// applies, unlike SettingConcealActivity, which calls finish() directly.
			onBackPressed();
			break;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
	    	this.remindAddFriendToggle = (ToggleButton) findViewById(R.id.remind_add_friend_btn);
	    	this.sharePositionToggle = (ToggleButton) findViewById(R.id.share_position_to_team_member_btn);
	    	this.acquireScreenToggle = (ToggleButton) findViewById(R.id.acquire_screen_btn);
		this.newMessageVoiceToggle = (ToggleButton) findViewById(R.id.new_message_voice_btn);
		this.newMessageVibrateToggle = (ToggleButton) findViewById(R.id.new_message_vbrate_btn);
		this.newMessageNotificationToggle = (ToggleButton) findViewById(R.id.new_message_notification_btn);

	    	// setChecked runs before the listeners are attached at the end of initViews, so
	    	// loading the saved values does not trigger writes back.
	    	this.remindAddFriendToggle.setChecked(showRecommendFriend);
	    	this.sharePositionToggle.setChecked(sharePosition);
	    	this.acquireScreenToggle.setChecked(acquireScreenOn);
		this.newMessageVibrateToggle.setChecked(vibrateEnabled);
		this.newMessageVoiceToggle.setChecked(soundEnabled);
		this.newMessageNotificationToggle.setChecked(notificationEnabled);

		titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		settingsHelper = new UserSettingsListAdapter(this);
		titleText.setText("设置");

		this.aboutLayout = (LinearLayout) findViewById(R.id.user_settings_about_layout);
		this.quitLayout = (LinearLayout) findViewById(R.id.user_settings_quit_layout);

		this.titleBackLayout.setOnClickListener(this);
		this.aboutLayout.setOnClickListener(this);
		this.quitLayout.setOnClickListener(this);

	    	// Each toggle gets its own listener instance; the listener holds no state and
	    	// dispatches by button id.
	    	this.remindAddFriendToggle.setOnCheckedChangeListener(new SettingChangeListener());
	    	this.sharePositionToggle.setOnCheckedChangeListener(new SettingChangeListener());
	    	this.acquireScreenToggle.setOnCheckedChangeListener(new SettingChangeListener());
	    	this.newMessageVoiceToggle.setOnCheckedChangeListener(new SettingChangeListener());
		this.newMessageVibrateToggle.setOnCheckedChangeListener(new SettingChangeListener());
		this.newMessageNotificationToggle.setOnCheckedChangeListener(new SettingChangeListener());
	}

	/**
	 * Dispatches by view id and never updates the activity's boolean fields, so those fields keep
	 * their onCreate values after any toggle change.
	 */
	class SettingChangeListener implements CompoundButton.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the ids of the six toggles are handled, and a change on any other button is
			// ignored.
			if(buttonView.getId() == R.id.remind_add_friend_btn ){
				// Without a store instance, the change is not persisted and only the toggle's
				// checked state changes.
				if(ChatGroupIconCache.getInstance() != null) {
					ChatGroupIconCache.getInstance().putBoolean("show_recommand_friend", isChecked);
				}
			}
			else if(buttonView.getId() == R.id.share_position_to_team_member_btn){
				if(ChatGroupIconCache.getInstance() != null) {
					ChatGroupIconCache.getInstance().putBoolean("share_position", isChecked);
				}
			}else if(buttonView.getId() == R.id.acquire_screen_btn){
				if(ChatGroupIconCache.getInstance() != null) {
					ChatGroupIconCache.getInstance().putBoolean("acquire_screen_on", isChecked);
				}
			}else if(buttonView.getId() == R.id.new_message_voice_btn){
				// Sound, vibrate and notification go to the SDK model; this class does not write
				// the shared_key_setting_* keys it reads at start.
				if(ImManager2.getInstance() != null && ImManager2.getInstance().getSdkModel() != null) {
					ImManager2.getInstance().getSdkModel().setSettingMsgSound(isChecked);
				}
			}
			else if(buttonView.getId() == R.id.new_message_vbrate_btn){
				if(ImManager2.getInstance() != null && ImManager2.getInstance().getSdkModel() != null) {
					ImManager2.getInstance().getSdkModel().setSettingMsgVibrate(isChecked);
				}
			}else if(buttonView.getId() == R.id.new_message_notification_btn){
				if(ImManager2.getInstance() != null && ImManager2.getInstance().getSdkModel() != null) {
					ImManager2.getInstance().getSdkModel().setSettingMsgNotification(isChecked);
				}
			}
		}
	}

	private void showLogoutDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage("确认退出？");
		dialog.setCanceledOnTouchOutside(false);
		// Confirming is handled by UserSettingsLogoutClickListener; this activity closes only when
		// a LogoutEvent reaches onEventMainThread.
		dialog.setConfirmListener(new UserSettingsLogoutClickListener(this));
		dialog.show();
	}

	/**
	 * 退出登录事件
	 */
	public void onEventMainThread(LogoutEvent event) {
		Logger.info(TAG, "user log out.");
		// dismissProgressDialog runs before the null check, so it happens for any event delivered.
		dismissProgressDialog();

		if (event != null) {
			ActivityStack.getInstance().remove(this);
			startActivity(new Intent(this, StartActivity.class));
			finish();
		}
	}

}
