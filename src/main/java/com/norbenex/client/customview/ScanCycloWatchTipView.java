package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 扫描码表页的提示区：图片(或加载圈)、标题和说明文字；说明文字是 EmptyView 的提示文字，
 * 同一布局在车轮历史页当作 EmptyView 使用。
 */
public class ScanCycloWatchTipView extends EmptyView {

	private ImageView emptyImg;
	private ProgressBar loading;
	private TextView titleView;

	public ScanCycloWatchTipView(Context context) {
		this(context, null);
	}

	public ScanCycloWatchTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		emptyImg = new ImageView(context);
		emptyImg.setVisibility(View.GONE);
		addView(emptyImg, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loading = new ProgressBar(context);
		addView(loading, 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView, 2, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
		getMessage().setVisibility(View.VISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
