/*
 * Shows details of an available app update and lets the user start its download. The VersionInfo
 * passed in the launching Intent under "versionInfo" fills the version label and an HTML
 * description. Tapping the download button binds DownloadApkService with that same VersionInfo,
 * and the back area finishes the activity. Other classes reach the binder, the bound flag and the
 * update listener only through the static accessors at the end, and onDestroy unbinds only when
 * bound has been set true.
 */
package com.norbenex.client.business.settings;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.VersionUpdate.DownloadApkService;
import com.norbenex.client.metadata.VersionInfo;

import unnamed.ActivityStack;
import unnamed.DownloadServiceConnection;
import unnamed.Logger;
import unnamed.NewVersionCallback;
import unnamed.ResultCallback;

public class NewVersionActivity extends BaseActivity implements View.OnClickListener {

	private final String logTag = NewVersionActivity.class.getSimpleName();
	private VersionInfo versionInfo = null;
	private TextView titleText;
	private LinearLayout backButton;
	private Button downloadButton;
	private TextView versionText;
	private TextView descriptionText;
	private DownloadApkService.DownloadBinder binder;
	private boolean bound = false;
	/**
	 * Created with this activity during field initialisation, so it exists before onCreate runs.
	 */
	private ResultCallback updateListener = new NewVersionCallback(this);
	
	/**
	 * The same connection object must be passed to both bindService and unbindService.
	 */
	ServiceConnection conn = new DownloadServiceConnection(this);
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		// requestWindowFeature must be called before setContentView, which is why it runs first
		// here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		setContentView(R.layout.activity_new_version);
		initViews();
	}
	
	private void initViews() {
		// If the Intent lacks this extra, versionInfo stays null and the calls on it below throw a
		// NullPointerException.
		versionInfo = (VersionInfo)getIntent().getSerializableExtra("versionInfo");
		backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText("关于");
		//版本名称控件
		versionText = (TextView) findViewById(R.id.new_version_name);
		// App name and version name are joined with no separator, e.g. app name A and version 2.1
		// give A2.1.
		versionText.setText("检查到新版本：" + getResources().getString(R.string.app_name) + versionInfo.getVersionName());
		downloadButton = (Button) findViewById(R.id.btn_down_update);
		//版本描述控件，按html格式显示
		descriptionText = (TextView) findViewById(R.id.new_version_desc);
		descriptionText.setText(Html.fromHtml(versionInfo.getDescriptions()));
		downloadButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_down_update:
			bindDownloadService();
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}	
	}

	@Override
	protected void onDestroy() {
		// unbindService throws IllegalArgumentException for a connection that is not bound, hence
		// the check.
		if (bound) {
			unbindService(conn);
		}
		super.onDestroy();
	}

	private void bindDownloadService() {
		Intent wrapper = new Intent(NewVersionActivity.this, DownloadApkService.class);
	    wrapper.putExtra("versionInfo", versionInfo);
	    // BIND_AUTO_CREATE creates the service if it is not running; each tap issues another bind
	    // with the same connection.
	    bindService(wrapper, conn, Context.BIND_AUTO_CREATE);
	}

	public static String getLogTag(NewVersionActivity instance) {
		return instance.logTag;
	}

	/**
	 * Stores the binder and returns it, so a caller can assign it and use it in one expression.
	 */
	public static DownloadApkService.DownloadBinder setDownloadBinder(NewVersionActivity instance,
			DownloadApkService.DownloadBinder newDownloadBind) {
		instance.binder = newDownloadBind;
		return instance.binder;
	}

	/**
	 * The only shown way to change bound, which decides whether onDestroy unbinds.
	 */
	public static boolean setBound(NewVersionActivity instance, boolean newBoundValue) {
		instance.bound = newBoundValue;
		return instance.bound;
	}
	
	public static ResultCallback getUpdateListener(NewVersionActivity instance) {
		return instance.updateListener;
	}

	public static DownloadApkService.DownloadBinder getDownloadBinder(NewVersionActivity instance) {
		return instance.binder;
	}

}
