/*
 * Presents the settings menu and opens a separate screen for each row tapped. initViews makes this
 * activity the click listener of every row and of the back button. onClick dispatches on the view
 * ID: routes, user settings, offline maps and help each start their own activity, feedback hands
 * over to the feedback library's own screen, and back finishes this one.
 */
package com.norbenex.client.business.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.track.TrackListActivity;
import com.umeng.fb.FeedbackAgent;

import unnamed.ActivityStack;
import unnamed.Logger;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private final String logTag = SettingActivity.class.getSimpleName();
	
	
	private View cyclingRouteLayout;
	private View userSettingLayout;
	private View feedbackSettingLayout;
	private View helpSettingLayout;
	//离线地图
	private View offlineMapLayout;
	private LinearLayout backButton;
	private TextView titleText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		// Must come before setContentView, because window features cannot be requested once
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Registers this activity in the shared ActivityStack instance.
		ActivityStack.getInstance().add(this);
		setContentView(R.layout.activity_settings);
		initViews();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText("更多");
		cyclingRouteLayout = findViewById(R.id.cycling_route_layout);
		cyclingRouteLayout.setOnClickListener(this);
		userSettingLayout = findViewById(R.id.user_setting_layout);
		userSettingLayout.setOnClickListener(this);
		feedbackSettingLayout = findViewById(R.id.feedback_setting_layout);
		feedbackSettingLayout.setOnClickListener(this);
		
		//离线地图
		offlineMapLayout = findViewById(R.id.offlineMap_setting_layout);
		offlineMapLayout.setOnClickListener(this);
		//帮助
		helpSettingLayout = findViewById(R.id.help_setting_layout);
		helpSettingLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the IDs wired up in initViews reach this switch, and any other ID falls to the
		// default and is ignored.
		switch (v.getId()) {
		case R.id.cycling_route_layout:
			Intent cyclingRouteIntent = new Intent(SettingActivity.this,TrackListActivity.class);
			startActivity(cyclingRouteIntent);
			break;
		case R.id.user_setting_layout:
			Intent userSettingIntent = new Intent(SettingActivity.this,UserSettingsActivity.class);
			startActivity(userSettingIntent);
			break;
		case R.id.feedback_setting_layout:
			openFeedback();
			break;
		//离线地图
		case R.id.offlineMap_setting_layout:
			Intent offlineMapIntent = new Intent(SettingActivity.this, OfflineMapAcitivity.class);
			startActivity(offlineMapIntent);
			break;
		case R.id.help_setting_layout:
			Intent helpIntent = new Intent(SettingActivity.this, HelpActivity.class);
			startActivity(helpIntent);
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}	
	}
	
	private void openFeedback() {
		// A new FeedbackAgent is created on each tap, and the screen it opens comes from that
		// library rather than from a layout in this app.
		new FeedbackAgent(this).startFeedbackActivity();
	}
}
