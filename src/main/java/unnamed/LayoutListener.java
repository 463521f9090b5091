package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.norbenex.client.business.cyclowatch.scan.view.ScanCycloWatchActivity;

/** 搜索页的进度条量好高度后先收起(上边距为负高度)，搜索时再滑出 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ScanCycloWatchActivity activity;

	public LayoutListener(ScanCycloWatchActivity activity) {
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
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		if (params != null && params.topMargin == 0) {
			params.topMargin = -height;
			layout.setLayoutParams(params);
		}
	}
}
