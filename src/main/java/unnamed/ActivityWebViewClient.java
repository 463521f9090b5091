package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbenex.client.business.settings.WebViewActivity;

/**
 * WebViewActivity 的 WebViewClient：页内链接在本 WebView 中打开
 */
public class ActivityWebViewClient extends WebViewClient {

	final WebViewActivity activity;

	public ActivityWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
