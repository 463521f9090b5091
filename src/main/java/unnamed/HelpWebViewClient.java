package unnamed;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 帮助页的 WebViewClient：页内链接在本 WebView 中打开
 */
public class HelpWebViewClient extends WebViewClient {

	final Activity activity;

	public HelpWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
