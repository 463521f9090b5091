package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * a cell of the picture grid (a friend's homepage): as high as it is wide, holding the picture.
 */
public class GridContainerView extends FrameLayout {

	public GridContainerView(Context context) {
		super(context);
	}

	public GridContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
