package unnamed;

import com.norbenex.client.business.go.timeline.NewSharingActivity;

/**
 * 拍照的图片处理完后：成功则显示处理后的图片，否则提示并关闭界面
 */
public class ZoomFinishedRunnable implements Runnable {

	final NewSharingActivity activity;
	final int resultCode;

	public ZoomFinishedRunnable(NewSharingActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (resultCode == ImageZoomHelper.RESULT_OK) {
			NewSharingActivity.showPhoto(activity, NewSharingActivity.getPicPath(activity));
		} else {
			activity.showToast("图片处理失败");
			activity.finish();
		}
	}
}
