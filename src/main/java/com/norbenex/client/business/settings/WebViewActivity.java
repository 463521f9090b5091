/*
 * Shows a web page whose title and url come from the intent extras intent_title and intent_data.
 * The back key steps back through the page history before the screen closes.
 */
package com.norbenex.client.business.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.ActivityWebViewClient;

public class WebViewActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout titleBackLayout;
	private TextView titleText;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initViews();
	}

	private void initViews(){
		titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBackLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		// A missing title extra gives null, which setText shows as empty text.
		titleText.setText(getIntent().getStringExtra("intent_title"));
		webView = (WebView) findViewById(R.id.webview_id);
		WebSettings webSettings = webView.getSettings();
        if(webSettings != null) {
        	webSettings.setUseWideViewPort(false);
        	webSettings.setLoadWithOverviewMode(true);
        	webSettings.setJavaScriptEnabled(true);
        	webSettings.setPluginState(WebSettings.PluginState.ON);
        }

        // An empty or missing url leaves the WebView blank, since nothing else is loaded.
        String url = getIntent().getStringExtra("intent_data");
        if(!TextUtils.isEmpty(url)){
        	webView.loadUrl(url);
        }
		webView.setWebViewClient(new ActivityWebViewClient(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			{
				// Back first steps through the page history; for example, after following two
				// links, two presses go back and the third closes the screen.
				if(webView.canGoBack()){
					webView.goBack();
					return true;
				}
				// After finish(), the back key still falls through to super.onKeyDown.
				finish();
			}
			break;
		default:
			break;
		}

        return super.onKeyDown(keyCode, event);
	}
}
