package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开的GridView（放在ScrollView或列表项中使用）。
 */
public class GridViewFitMatch extends GridView {

	public GridViewFitMatch(Context context) {
		super(context);
	}

	public GridViewFitMatch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
