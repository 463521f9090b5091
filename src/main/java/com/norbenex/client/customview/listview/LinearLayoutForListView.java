package com.norbenex.client.customview.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout逐项排列adapter的视图（不滚动，放在ScrollView中使用）。
 */
public class LinearLayoutForListView extends LinearLayout {

	private BaseAdapter adapter;

	public LinearLayoutForListView(Context context) {
		this(context, null);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		refreshViews();
	}

	/** 按adapter当前数据重建子视图 */
	public void refreshViews() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
