/*
 * Shows the app's about screen: the app name with the installed version, plus rows that open the
 * intro pages, open the protocol page or start an update check. Tapping the update row shows a
 * progress dialog and starts a VersionManager check with type 2. The result arrives later through
 * onEventMainThread. That method dismisses the dialog and then either opens NewVersionActivity
 * with the returned VersionInfo or shows a toast saying the app is up to date.
 */
package com.norbenex.client.business.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.introduce.IntroducePageActivity;
import com.norbenex.client.metadata.VersionInfo;

import unnamed.ActivityStack;
import unnamed.Logger;
import unnamed.VersionCheckEvent;
import unnamed.VersionManager;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private final String tag = AboutActivity.class.getSimpleName();
	private LinearLayout titleBackLayout;
	private TextView titleText;
	private TextView versionText;
	private RelativeLayout versionUpdateLayout;
	private TextView protocolText;
	private VersionInfo versionInfo;
	private ProgressDialog progressDialog;
	private RelativeLayout welcomeLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(tag, "onCreate");
		// The no-title feature must be requested before any content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		setContentView(R.layout.activity_about);
		// The dialog is created once here and reused for each update check; onEventMainThread
		// dismisses it when a result comes in.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("检查中...");
		initViews();
	}

	private void initViews() {
		titleBackLayout = (LinearLayout) this.findViewById(R.id.secondary_page_title_back);
		titleBackLayout.setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.secondary_page_title_text);
		titleText.setText("关于");
		versionText = (TextView) findViewById(R.id.tv_about_version);
		String versionName = VersionManager.getVersionName(getApplicationContext());
		// The version name is appended directly after the app_name string, with no separator.
		versionText.setText(getResources().getString(R.string.app_name) + versionName);
		versionUpdateLayout = (RelativeLayout) this.findViewById(R.id.rv_version_update);
		versionUpdateLayout.setOnClickListener(this);
		protocolText = (TextView) this.findViewById(R.id.tv_to_protocol);
		protocolText.setOnClickListener(this);
		welcomeLayout = (RelativeLayout) this.findViewById(R.id.rv_welcome);
		welcomeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rv_welcome:
			intent = new Intent(this, IntroducePageActivity.class);
			startActivity(intent);
			break;
		case R.id.rv_version_update:
			// 检查版本更新
			progressDialog.show();
			checkVersion();
			break;
		case R.id.tv_to_protocol:
			intent = new Intent(this, ProtocolActivity.class);
			startActivity(intent);
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		}
	}

	private void checkVersion() {
		// onEventMainThread opens the new-version page only for events whose check type is 2, the
		// same value given here.
		VersionManager versionManager = new VersionManager(this, 2);
		versionManager.checkVersion();
	}

	public void onEventMainThread(VersionCheckEvent event) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (event != null) {
			versionInfo = event.getVersionInfo();
			// The new-version page opens only when the check type is 2 and VersionInfo is present.
			// A null VersionInfo, or any other check type even with info, falls through to the
			// up-to-date toast. A null event only dismisses the dialog.
			if (event.getCheckType() == 2 && versionInfo != null) {
				Intent intent = new Intent();
				intent.setClass(this, NewVersionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("versionInfo", versionInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				showToast("当前已是最新版本");
			}
		}
	}
}
