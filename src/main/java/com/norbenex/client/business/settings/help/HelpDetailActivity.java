/*
 * Shows one web page in a WebView, with the URL, title and a share flag taken from intent extras.
 * The WebView is built in code from the application context, placed in webViewGroup, and given a
 * JSESSIONID cookie from RequestSender3's session id before its first load. Page progress reaches
 * the bar through the static updateProgress, and the back key walks back through web history
 * before closing. onDestroy detaches and destroys the WebView.
 */
package com.norbenex.client.business.settings.help;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.HelpWebChromeClient;
import unnamed.HelpWebViewClient;
import unnamed.RequestSender3;
import unnamed.ShareHelper;

public class HelpDetailActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout       backButton    = null;
	private TextView           titleView     = null;
	private LinearLayout 	   webViewGroup;
    private WebView            webView;
    /**
     * Read from the "intent_data" extra; the same value is used as the cookie's domain URL, the
     * page to load and the link passed to sharing.
     */
    private String             url        = null;
    private boolean            shareFlag  = false;
    private TextView           shareButton= null;
    private ProgressBar        progressBar;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_detail);
		initViews();
	}

	private void initViews() {
	    url		     = getIntent().getStringExtra("intent_data");
		backButton   = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		titleView    = (TextView) findViewById(R.id.secondary_page_title_text);
		titleView.setText(R.string.setting_help);
		shareButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		shareButton.setText(getString(R.string.share));
		shareButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_webview);
		// The title extra overrides the default help title only when it is non-empty.
		String title = getIntent().getStringExtra("intent_title");
		if(!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		// The share button appears only when the "intent_share_flag" extra is true; a missing
		// extra counts as false.
		shareFlag  = getIntent().getBooleanExtra("intent_share_flag",false);
		if(shareFlag) {
		    shareButton.setVisibility(View.VISIBLE);
		} else {
		    shareButton.setVisibility(View.GONE);
		}
		webViewGroup =  (LinearLayout) findViewById(R.id.webview_group);
		initWebView();
	}
	
	   /**
	    * The WebView is removed from its parent and stopped before destroy, and the field is
	    * nulled afterwards.
	    */
	   @Override
	    public void onDestroy() {
	        webViewGroup.removeAllViews();
	        webView.stopLoading();
	        webView.removeAllViews();
	        webView.destroy();
	        webView = null;
	        super.onDestroy();
	    }

	/**
	 * Must run after initViews has read url and found webViewGroup, since both are used here.
	 */
	@SuppressLint("SetJavaScriptEnabled") 
    @TargetApi(21) // LOLLIPOP = 21
    private void initWebView() {
        webView = new WebView(LeqiApplication.appContext);
        webViewGroup.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.setWebChromeClient(new HelpWebChromeClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load fetch the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Any stored cookies are removed first, so the page receives only the session cookie set
        // below.
        cookieManager = CookieManager.getInstance();
        if (cookieManager.hasCookies()) {
            cookieManager.removeAllCookie();
        }
        String cookie = new StringBuilder().append("JSESSIONID=")
                .append(RequestSender3.getSessionId()).toString();
        // The cookie is set before loadUrl so the first request for the page already carries the
        // session id.
        cookieManager.setCookie(url, cookie);
        webView.loadUrl(url);
    }
	CookieManager     cookieManager     = null;

    public static void updateProgress(HelpDetailActivity activity, int progress) {
        activity.updateProgress(progress);
    }
    
    /**
     * 0 shows the bar empty; 100 hides it and resets it to 0 so the next load starts from an empty
     * bar; any other value only moves the bar.
     */
    private void updateProgress(int progress) {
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
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    case R.id.secondary_page_title_btn_right: // share
		        // Shares the page URL together with the recommend-to-friend text.
		        ShareHelper.getInstance().withContext(this).shareSavedPic(getString(R.string.recommend_to_friend), url);
                break;
			case R.id.secondary_page_title_back:
				finish();
				break;
			default:
				break;
		}
	}
	
    /**
     * With back history, the back key is consumed by stepping back one page; without it, the
     * activity finishes and the event still goes to the superclass. All other keys go straight to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听退后健
	    if(webView.canGoBack()) {
		webView.goBack();
		return true;
	    }
	    finish();
        } else {
	    return super.onKeyDown(keyCode, event);
	}
	return super.onKeyDown(keyCode, event);
    }
}
