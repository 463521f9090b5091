package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norbenex.client.base.WebViewActivity;

/**
 * 网页页的 WebChromeClient：把加载进度显示在进度条上
 */
public class BrowserChromeClient extends WebChromeClient {

	final WebViewActivity activity;

	public BrowserChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		WebViewActivity.updateProgress(activity, newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
