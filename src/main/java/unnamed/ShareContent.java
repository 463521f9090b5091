package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 一键分享: 收集分享内容, 弹出平台列表, 按所选平台调整参数后分享, 提示分享结果
 */
public class ShareContent {

	private static final String[] PLATFORMS = { Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME };
	private static final String[] LABELS = { "微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博" };

	private Platform.ShareParams params = new Platform.ShareParams();
	private String recommendText;
	private ShareParamsListener customizeCallback;

	public void init() {
		params = new Platform.ShareParams();
	}

	public void setRecommendText(String text) {
		recommendText = text;
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImagePath(String imagePath) {
		params.setImagePath(imagePath);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	public void setCustomizeCallback(ShareParamsListener callback) {
		customizeCallback = callback;
	}

	public void show(final Context context) {
		new AlertDialog.Builder(context).setTitle(recommendText).setItems(LABELS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(context, PLATFORMS[which]);
			}
		}).show();
	}

	private void share(Context context, String name) {
		Platform platform = ShareSDK.getPlatform(context, name);
		if (customizeCallback != null) {
			customizeCallback.customize(platform, params);
		}
		platform.setPlatformActionListener(new OutcomeToast(context));
		platform.share(params);
	}

	/** 一键分享的默认回调: 在主线程提示分享结果 */
	static class OutcomeToast implements PlatformActionListener {
		private final Context context;

		OutcomeToast(Context context) {
			this.context = context;
		}

		private void show(final String text) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			show("分享成功");
		}

		@Override
		public void onError(Platform platform, int action, Throwable error) {
			show("分享失败");
		}

		@Override
		public void onCancel(Platform platform, int action) {
			show("分享已取消");
		}
	}
}
