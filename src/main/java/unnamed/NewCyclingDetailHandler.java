package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.history.NewCyclingDetailActivity;

/**
 * 骑行详情页的分享: 把记录数据和地图截图画成一张图片后分享
 */
public class NewCyclingDetailHandler extends Handler {
	final NewCyclingDetailActivity activity;

	public NewCyclingDetailHandler(NewCyclingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		ShareViewHelper helper = NewCyclingDetailActivity.getShareHelper(activity);
		if (helper == null) {
			helper = NewCyclingDetailActivity.setShareHelper(activity, new ShareViewHelper(activity));
		}
		String path = null;
		if (NewCyclingDetailActivity.getDetailFragment(activity) != null) {
			path = helper.buildShareImage(NewCyclingDetailActivity.getDetailFragment(activity).getRecordBaseGroup(),
					NewCyclingDetailActivity.getMapSnapshot(activity));
		}
		NewCyclingDetailActivity.dismissProgressDialog(activity);
		if (path != null) {
			ShareHelper.share(activity, path, activity.getString(R.string.recommend_to_friend));
		} else {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
}
