package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.history.NewCycloWatchCyclingDetailActivity;

/**
 * 码表记录详情页的分享: 把记录数据画成一张图片后分享
 */
public class NewCycloWatchDetailHandler extends Handler {
	final NewCycloWatchCyclingDetailActivity activity;

	public NewCycloWatchDetailHandler(NewCycloWatchCyclingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		ShareViewHelper helper = NewCycloWatchCyclingDetailActivity.getShareHelper(activity);
		if (helper == null) {
			helper = NewCycloWatchCyclingDetailActivity.setShareHelper(activity, new ShareViewHelper(activity));
		}
		String path = null;
		if (NewCycloWatchCyclingDetailActivity.getDetailFragment(activity) != null) {
			path = helper.buildShareImage(
					NewCycloWatchCyclingDetailActivity.getDetailFragment(activity).getRecordBaseGroup(), null);
		}
		NewCycloWatchCyclingDetailActivity.dismissProgressDialog(activity);
		if (path != null) {
			ShareHelper.share(activity, path, activity.getString(R.string.recommend_to_friend));
		} else {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
}
