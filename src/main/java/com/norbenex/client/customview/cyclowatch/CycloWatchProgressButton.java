package com.norbenex.client.customview.cyclowatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 码表操作按钮：文字，操作进行中时文字前显示转圈的进度。
 */
public class CycloWatchProgressButton extends LinearLayout {

	private final ProgressBar progressBar;
	private final TextView textView;

	public CycloWatchProgressButton(Context context) {
		this(context, null);
	}

	public CycloWatchProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(GONE);
		addView(progressBar, new LayoutParams(size, size));
		textView = new TextView(context);
		textView.setPadding(size / 2, 0, 0, 0);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setBtnText(String text) {
		textView.setText(text);
	}

	public void startProgress() {
		progressBar.setVisibility(VISIBLE);
	}

	public void stopProgress() {
		progressBar.setVisibility(GONE);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textView.setEnabled(enabled);
	}
}
