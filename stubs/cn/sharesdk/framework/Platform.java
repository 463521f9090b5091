// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform): signing in completes only with the account that
// ShareSDK.setAccount gave for this platform, else it reports an error; sharing reports its outcome the same way.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void removeAccount() {
		db.set(null, null);
	}

	public void authorize() {
		String[] account = ShareSDK.accountOf(name);
		if (account == null) {
			fail(ACTION_AUTHORIZING);
			return;
		}
		db.set(account[0], account[1]);
		if (listener != null) {
			HashMap<String, Object> user = new HashMap<String, Object>();
			user.put("id", account[0]);
			user.put("nickname", account[1]);
			listener.onComplete(this, ACTION_AUTHORIZING, user);
		}
	}

	public void share(ShareParams params) {
		if (ShareSDK.accountOf(name) == null) {
			fail(ACTION_SHARE);
		} else if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	private void fail(int action) {
		if (listener != null) {
			boolean wechat = Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name);
			listener.onError(this, action, wechat ? new WechatClientNotExistException()
					: new IllegalStateException("no " + name + " account"));
		}
	}

	public static class ShareParams {
		public String text;
		public String imagePath;
		private String title;
		private String titleUrl;
		private String url;
		private String site;
		private String siteUrl;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}
	}
}
