package com.norbenex.client.business.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 奖励界面的按钮(背景色由代码设置)
 */
public class FancyButton extends Button {

	public FancyButton(Context context) {
		super(context);
	}

	public FancyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FancyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
