/*
 * Shows the help page in a WebView that loads the help_url string resource, with a
 * HelpWebViewClient set as its client. The title-bar back button closes the screen. The hardware
 * back key first walks back through the web history and closes the screen only when none is left.
 */
package com.norbenex.client.business.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.HelpWebViewClient;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backButton;
	private TextView titleText;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initViews();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText(R.string.setting_help);
		webView = (WebView) findViewById(R.id.webview_id);
		WebSettings settings = webView.getSettings();
		// Wide viewport plus overview mode fit the page's full width on screen. JavaScript and
		// plugins are switched on for the help content.
		if (settings != null) {
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setJavaScriptEnabled(true);
			settings.setPluginState(WebSettings.PluginState.ON);
		}

		String url = getString(R.string.help_url);
		webView.loadUrl(url);
		webView.setWebViewClient(new HelpWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back steps through pages visited inside the WebView and consumes the key. With no
			// history left, the activity finishes.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				finish();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
