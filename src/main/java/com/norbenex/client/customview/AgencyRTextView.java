package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontManager;

/**
 * 使用Agency常规字体(fonts/AGENCYR.TTF)显示数字的TextView。
 */
public class AgencyRTextView extends TextView {

	public AgencyRTextView(Context context) {
		this(context, null);
	}

	public AgencyRTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			try {
				FontManager.getInstance(context.getApplicationContext()).applyRegularFont(this);
			} catch (RuntimeException e) {
				// font asset missing: keep the default typeface
			}
		}
	}
}
