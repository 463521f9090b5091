package com.norbenex.client.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TopTipHideRunnable;

/**
 * 页面顶部的提示条, 显示几秒后自动隐藏
 */
public class TopTipView extends LinearLayout {

    private static final long SHOW_DURATION = 3000;

    private TextView tipTextView;
    private TopTipHideRunnable hideRunnable;

    public static TextView getTipTextView(TopTipView view) {
        return view.tipTextView;
    }

    public TopTipView(Context context) {
        super(context);
        initView(context);
    }

    public TopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        tipTextView = new TextView(context);
        tipTextView.setGravity(Gravity.CENTER);
        addView(tipTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hideRunnable = new TopTipHideRunnable(this);
        setVisibility(GONE);
    }

    /**
     * 显示提示, 已在显示时替换为新的提示
     * @return 是否显示了提示
     */
    public boolean showTip(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        removeCallbacks(hideRunnable);
        tipTextView.setText(text);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, SHOW_DURATION);
        return true;
    }

    public void addTipMessage(CharSequence text) {
        showTip(text);
    }
}
