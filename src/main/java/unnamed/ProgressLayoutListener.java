package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.norbenex.client.business.cyclowatch.ScanCycloWatchActivity;

/** 搜索页(旧)的进度条量好高度后记下并先收起，搜索时再滑出 */
public class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScanCycloWatchActivity activity;

	public ProgressLayoutListener(ScanCycloWatchActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		LinearLayout layout = ScanCycloWatchActivity.getProgressLayout(activity);
		int height = layout.getMeasuredHeight();
		if (height <= 0) {
			return;
		}
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		ScanCycloWatchActivity.setProgressHeight(activity, height);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		if (params != null && params.topMargin == 0) {
			params.topMargin = -height;
			layout.setLayoutParams(params);
		}
	}
}
