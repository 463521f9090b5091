/*
 * Opens a web page inside the app, taking its URL from the launching intent's "intent_data" extra
 * and its title from "intent_title". onCreate sets the layout and reads the URL, then initWebView
 * builds a WebView in code, configures it, replaces all cookies with one session cookie and loads
 * the URL. Page scripts can call the JsObject bridge to close the screen or open the phone dialer.
 * Other classes drive the progress bar through the static updateProgress, and onDestroy tears the
 * WebView down.
 */
package com.norbenex.client.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import java.io.Serializable;

import unnamed.RequestSender3;
import unnamed.HelpWebViewClient;
import unnamed.BrowserChromeClient;

public class WebViewActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private ProgressBar progressBar;
	private LinearLayout webViewGroup;

	/**
	 * Stays null if the intent lacks "intent_data"; it must be set before initWebView, which uses
	 * it for both the cookie and loadUrl.
	 */
	private String url = null;
	CookieManager cookieManager = null;

	public WebViewActivity() {
		// never true; only keeps a reference to Hack.class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		loadIntentData();
	}

	private void loadIntentData() {

		url = getIntent().getStringExtra("intent_data");

		initWebView();

	}

	@Override
	public void onDestroy() {
		// The WebView is stopped, emptied and destroyed before its reference is dropped, and all
		// of this runs before the superclass teardown.
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
		webView = null;
		super.onDestroy();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(21)
	private void initWebView() {
		LinearLayout backBtn = (LinearLayout) this
				.findViewById(R.id.back_btn_id);
		backBtn.setOnClickListener(this);

		TextView titleView = (TextView) this.findViewById(R.id.title_view_id);
		titleView.setText(getIntent().getStringExtra("intent_title"));

		progressBar = (ProgressBar) this
				.findViewById(R.id.progressBar_webview);

		webViewGroup = (LinearLayout) this.findViewById(R.id.webview_group);

		// When this activity is hosted inside a parent activity, the WebView gets the parent as
		// its Context; otherwise it uses this activity.
		webView = new WebView(getParent() == null ? this : getParent());
		// 动态创建layoutParam
		webViewGroup.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setBlockNetworkImage(false);

		// Mixed content mode is set only when SDK_INT is above 19.
		if (Build.VERSION.SDK_INT > 19) {
			webSettings
					.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		}
		cookieManager = CookieManager.getInstance();

		// This clears every cookie in the shared CookieManager, not just the ones for this URL.
		// Only the session cookie set next remains.
		if (cookieManager.hasCookies()) {
			cookieManager.removeAllCookie();
		}

		// Sends the session id from RequestSender3 as a JSESSIONID cookie for the page URL, so the
		// page is requested under that session.
		cookieManager.setCookie(url, "JSESSIONID=" + RequestSender3.getSessionId());

		// Page scripts reach this object under the global name JsObject and can call its
		// @JavascriptInterface methods.
		webView.addJavascriptInterface(new JsObject(), "JsObject");

		webView.loadUrl(url);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first steps back through the page history and finishes the activity only
		// when there is no history left.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn_id:
			finish();
			break;

		default:
			break;
		}

	}

	public class JsObject implements Serializable {

		public JsObject() {
			// never true; only keeps a reference to Hack.class
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@JavascriptInterface
		public void onFinish() {
			WebViewActivity.this.finish();
		}

		@JavascriptInterface
		public void onTel(String phone) {
			// The phone text is appended to "tel:" and opened with the DIAL action, which shows
			// the number in the dialer without placing the call.
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + phone));
			WebViewActivity.this.startActivity(intent);
		}

	}

	/**
	 * Static entry point that lets other classes reach the private progress update.
	 */
	public static void updateProgress(WebViewActivity activity, int progress) {
		activity.updateProgress(progress);
	}

	private void updateProgress(int progress) {
		// 0 shows a reset bar and 100 hides and resets it. Any other value just sets the progress,
		// so 35 leaves the bar visible at 35.
		if (progress == 0) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
		} else if (progress == 100) {
			progressBar.setVisibility(View.GONE);
			progressBar.setProgress(0);
		} else {
			progressBar.setProgress(progress);
		}
	}

}
