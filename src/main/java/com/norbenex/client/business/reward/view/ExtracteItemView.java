package com.norbenex.client.business.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;

/**
 * 一行设置项：左边名称，右边取值和箭头
 */
public class ExtracteItemView extends LinearLayout {
    private TextView labelView;
    private TextView valueView;
    private ImageView iconView;

    public ExtracteItemView(Context context) {
        this(context, null);
    }

    public ExtracteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.extracte_item_view, this);
        labelView = (TextView) findViewById(R.id.label_view_id);
        valueView = (TextView) findViewById(R.id.value_view_id);
        iconView = (ImageView) findViewById(R.id.icon_id);
    }

    public void setLabel(int resId) {
        labelView.setText(resId);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    /** 右侧箭头的可见性(View.VISIBLE / GONE) */
    public void setIconVisible(int visibility) {
        iconView.setVisibility(visibility);
    }
}
