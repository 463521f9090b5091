package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 等级星星: 显示若干颗星
 */
public class LevelStarsView extends LinearLayout {

    private static final int MAX_STARS = 5;

    private TextView starsText;
    private int stars = 0;

    public LevelStarsView(Context context) {
        super(context);
        initView(context);
    }

    public LevelStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        starsText = new TextView(context);
        addView(starsText);
    }

    public void setStars(int count) {
        stars = Math.max(0, Math.min(MAX_STARS, count));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < MAX_STARS; i++) {
            sb.append(i < stars ? '\u2605' : '\u2606');
        }
        starsText.setText(sb.toString());
    }
}
