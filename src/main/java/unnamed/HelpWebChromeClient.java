package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norbenex.client.business.settings.help.HelpDetailActivity;

/**
 * 帮助详情页的 WebChromeClient：把加载进度显示在进度条上
 */
public class HelpWebChromeClient extends WebChromeClient {

	final HelpDetailActivity activity;

	public HelpWebChromeClient(HelpDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		HelpDetailActivity.updateProgress(activity, newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
