/*
 * Shows the service agreement page in a WebView, loading the URL from the protocol_url string
 * resource. initViews records the WebView's default user agent before setupWebView enables
 * JavaScript, turns zoom off and installs a WebViewClient built with this activity. Each time the
 * screen comes to the foreground, onResume restores that user agent and loads the URL again.
 */
package com.norbenex.client.business.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.ActivityStack;
import unnamed.Logger;
import unnamed.ProtocolWebViewClient;

public class ProtocolActivity extends BaseActivity implements View.OnClickListener{
	private final String logTag = ProtocolActivity.class.getSimpleName();
	WebSettings webSettings ;
    private TextView titleText;
	private LinearLayout backButton;
	private WebView webView;
	private String defaultUserAgent = "";
	private String protocolUrl = "";

	public static String getLogTag(ProtocolActivity instance) {
		return instance.logTag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		// Must come before setContentView, because window features cannot be requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		setContentView(R.layout.activity_protocol);
		initViews();
	}
	
	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}	
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText("乐骑软件许可及服务协议");
		webView = (WebView) findViewById(R.id.protocol_webview);
		webSettings = webView.getSettings();
		// Captured as soon as the settings are obtained, so restoreUserAgent can put this value
		// back later.
		defaultUserAgent = webSettings.getUserAgentString();
		setupWebView();
		protocolUrl = getResources().getString(R.string.protocol_url);
		webView.loadUrl(protocolUrl);
	}
	
	 
    @Override
	protected void onResume() {
		super.onResume();
		restoreUserAgent();
		// Skips the reload when the URL is null or empty. onResume also runs after onCreate, so on
		// first start the page is requested from both places.
		if(protocolUrl != null && protocolUrl.length() > 0)
			webView.loadUrl(protocolUrl);
	}

	private void restoreUserAgent() {
    	this.webSettings.setUserAgentString(defaultUserAgent);
	}

	/*
     * 设置支持javascript
     */
    @SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(){
    	webSettings.setJavaScriptEnabled(true);
    	webSettings.setSupportZoom(false);
    	Logger.error(logTag, webSettings.getUserAgentString());
		webView.setWebViewClient(new ProtocolWebViewClient(this));
    }
  
}
