package com.norbenex.client.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;

import unnamed.CommonTitleClickListener;
import unnamed.ShareHelper;

/**
 * 通用标题栏：页面标题（所在Activity的标题）和右侧的分享按钮。
 */
public class CommonTitleLayout extends LinearLayout {

	private final TextView titleView;

	public static void share(CommonTitleLayout layout) {
		layout.share();
	}

	public CommonTitleLayout(Context context) {
		this(context, null);
	}

	public CommonTitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		if (context instanceof Activity) {
			titleView.setText(((Activity) context).getTitle());
		}
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		TextView shareView = new TextView(context);
		shareView.setText(R.string.share);
		shareView.setOnClickListener(new CommonTitleClickListener(this));
		addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private void share() {
		ShareHelper.getInstance().withContext(getContext()).shareText(titleView.getText().toString());
	}
}
