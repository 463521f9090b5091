package com.norbenex.client.customview.namecard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 队员名片的翻页容器，两侧露出相邻名片。
 */
public class NamecardViewPager extends ViewPager {

	public NamecardViewPager(Context context) {
		this(context, null);
	}

	public NamecardViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageMargin((int) (10 * context.getResources().getDisplayMetrics().density));
	}
}
