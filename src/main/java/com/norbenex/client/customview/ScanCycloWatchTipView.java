package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 扫描码表页的提示区：图片(或加载圈)、标题和说明文字。
 */
public class ScanCycloWatchTipView extends LinearLayout {

	private ImageView emptyImg;
	private ProgressBar loading;
	private TextView titleView;
	private TextView messageView;

	public ScanCycloWatchTipView(Context context) {
		this(context, null);
	}

	public ScanCycloWatchTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		emptyImg = new ImageView(context);
		emptyImg.setVisibility(View.GONE);
		addView(emptyImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loading = new ProgressBar(context);
		addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setEmptyImg(int resId) {
		emptyImg.setImageResource(resId);
	}

	public void showEmptyImg() {
		emptyImg.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loading.setVisibility(View.GONE);
	}

	/** 不再加载：显示图片和文字 */
	public void showContent() {
		loading.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.VISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
