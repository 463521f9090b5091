package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * the footer of a list loaded page by page: shows loading while a page is asked, hides when it came,
 * and on a failure shows a retry line that calls the callback when tapped.
 */
public class ListLoader {

	private final ListView listView;
	private final LinearLayout footer;
	private final ProgressBar progress;
	private final TextView text;
	private View.OnClickListener callback;
	private boolean added = false;

	public ListLoader(Context context, ListView listView) {
		this.listView = listView;
		footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.HORIZONTAL);
		footer.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		footer.setPadding(pad, pad, pad, pad);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		text = new TextView(context);
		text.setPadding(pad, 0, 0, 0);
		footer.addView(progress);
		footer.addView(text);
		footer.setOnClickListener(new ListLoaderRetryListener(this));
	}

	public void setCallback(View.OnClickListener callback) {
		this.callback = callback;
	}

	/** shows the loading line at the list's end */
	public void start() {
		if (!added) {
			listView.addFooterView(footer, null, false);
			added = true;
		}
		progress.setVisibility(View.VISIBLE);
		text.setText("正在加载...");
		footer.setEnabled(false);
		footer.setVisibility(View.VISIBLE);
	}

	/** a retry: back to loading */
	public void reset() {
		start();
	}

	/** the page came: the loading line goes */
	public void onSuccess() {
		progress.setVisibility(View.GONE);
		footer.setEnabled(false);
		if (added) {
			listView.removeFooterView(footer);
			added = false;
		}
	}

	/** the page failed: a line to tap for another try */
	public void onError() {
		if (!added) {
			listView.addFooterView(footer, null, false);
			added = true;
		}
		progress.setVisibility(View.GONE);
		text.setText("加载失败，点击重试");
		footer.setEnabled(true);
		footer.setVisibility(View.VISIBLE);
	}

	static void retry(ListLoader loader, View v) {
		if (loader.footer.isEnabled() && loader.callback != null) {
			loader.callback.onClick(v);
		}
	}
}
