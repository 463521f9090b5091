package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.history.CycloWatchCyclingDetailActivity;

/**
 * 码表记录详情页的分享: 把基本信息画成一张图片后分享
 */
public class CycloWatchDetailHandler extends Handler {
	final CycloWatchCyclingDetailActivity activity;

	public CycloWatchDetailHandler(CycloWatchCyclingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		ShareViewHelper helper = CycloWatchCyclingDetailActivity.getShareHelper(activity);
		if (helper == null) {
			helper = CycloWatchCyclingDetailActivity.setShareHelper(activity, new ShareViewHelper(activity));
		}
		String path = helper.buildShareImage(CycloWatchCyclingDetailActivity.getBaseInfoView(activity), null);
		activity.dismissProgressDialog();
		if (path != null) {
			ShareHelper.share(activity, path, activity.getString(R.string.recommend_to_friend));
		} else {
			activity.showToast("分享失败");
		}
	}
}
