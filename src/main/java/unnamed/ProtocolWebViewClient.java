/*
 * WebView client for the protocol screen. It logs page start and finish under the activity's tag
 * and leaves URL handling to the default WebViewClient.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbenex.client.business.settings.ProtocolActivity;

public class ProtocolWebViewClient extends WebViewClient {
	final ProtocolActivity activity;
	public ProtocolWebViewClient(final ProtocolActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The base WebViewClient returns false, so the WebView loads each link itself instead of
		// passing it to another app.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// If the debug log call throws, the exception is swallowed and a second message is logged
		// instead.
		try {
            Logger.debug(ProtocolActivity.getLogTag(activity), "WebView pageFinished");
		} catch (Exception e) {
            Logger.debug(ProtocolActivity.getLogTag(activity), "WebView is null");
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
            Logger.debug(ProtocolActivity.getLogTag(activity), "WebView pageStarted");
		} catch (Exception e) {
            Logger.debug(ProtocolActivity.getLogTag(activity), "WebView is null");
		}
		// The base class is called after logging so its page-start handling still runs.
		super.onPageStarted(view, url, favicon);
	}
}
