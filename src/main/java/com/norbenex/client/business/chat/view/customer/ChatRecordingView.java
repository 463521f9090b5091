package com.norbenex.client.business.chat.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 录音时浮在聊天页中间的提示: 音量等级和提示文字(上滑取消/松开取消)
 */
public class ChatRecordingView extends LinearLayout {

	private TextView levelText;
	private TextView hintText;
	private int recordState = 0;

	public ChatRecordingView(Context context) {
		super(context);
		initView(context);
	}

	public ChatRecordingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		levelText = new TextView(context);
		hintText = new TextView(context);
		addView(levelText);
		addView(hintText);
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void setHint(String hint) {
		hintText.setText(hint);
		hintText.setBackgroundColor(0);
	}

	public void setHintBackground(int backgroundId) {
		hintText.setBackgroundResource(backgroundId);
	}

	public void setState(int state) {
		recordState = state;
	}

	public int getState() {
		return recordState;
	}

	/** 音量等级 0-13 */
	public void setLevel(int level) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Math.max(0, Math.min(13, level)); i++) {
			sb.append('|');
		}
		levelText.setText(sb.toString());
	}
}
