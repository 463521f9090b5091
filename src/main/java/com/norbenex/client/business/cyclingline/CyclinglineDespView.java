/*
 * A LinearLayout subclass that adds no behavior of its own; the two-argument constructor forwards
 * with defStyleAttr 0 to the three-argument one.
 */
package com.norbenex.client.business.cyclingline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CyclinglineDespView extends LinearLayout {

	public CyclinglineDespView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public CyclinglineDespView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
