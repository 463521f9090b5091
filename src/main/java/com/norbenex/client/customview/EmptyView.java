package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表为空时显示的提示视图。
 */
public class EmptyView extends LinearLayout {

	/** 空页面的类型 */
	public enum EmptyType {
		FRIEND_DETAIL, MY_DETAIL, NORMAL, OTHER
	}

	private TextView messageView;
	private EmptyType type = EmptyType.NORMAL;

	public EmptyView(Context context) {
		this(context, null);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setType(EmptyType type) {
		this.type = type;
	}

	public EmptyType getType() {
		return type;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/** 提示文字所在的视图 */
	public TextView getMessage() {
		return messageView;
	}
}
