package unnamed;

import android.text.TextUtils;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;

/**
 * 网页地址: 相对地址补上服务器地址
 */
public class UrlUtils {

	public static String buildUrl(String url) {
		if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		String server = LeqiApplication.appContext.getString(R.string.server_url);
		int end = server.indexOf('/', server.indexOf("//") + 2);
		String host = end < 0 ? server : server.substring(0, end);
		return url.startsWith("/") ? host + url : host + "/" + url;
	}
}
