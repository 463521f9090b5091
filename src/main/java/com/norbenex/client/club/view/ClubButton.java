package com.norbenex.client.club.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 俱乐部页上的图标按钮：上面图标，下面文字
 */
public class ClubButton extends LinearLayout {
    private ImageView imageView;
    private TextView labelView;

    public ClubButton(Context context) {
        this(context, null);
    }

    public ClubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(labelView);
    }

    public void setIconAndText(int iconRes, String text) {
        setBtnImg(iconRes);
        setBtnLabel(text);
    }

    public void setBtnLabel(String text) {
        labelView.setText(text);
    }

    public void setBtnImg(int iconRes) {
        imageView.setImageResource(iconRes);
    }
}
