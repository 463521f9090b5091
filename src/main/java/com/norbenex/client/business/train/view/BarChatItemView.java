/*
 * A labelled vertical bar for a chart that inflates its own layout and keeps references to the
 * bar's background, the bar and the label. Callers colour it through setItem or the single
 * setters, then call setProgress, which stores a scale fraction in progress and builds a fresh
 * animation from it to grow the bar.
 */
package com.norbenex.client.business.train.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class BarChatItemView extends LinearLayout {
    private RelativeLayout barBgView;
    private View progressView;
    private TextView labelView;
    /**
     * Target vertical scale of progressView for the next animation; 1.0 keeps the bar's laid-out
     * height and 0 shows none of it.
     */
    private float progress = 0;

    public BarChatItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BarChatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BarChatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        // Attaches the layout's children to this view, so the three lookups below only work after
        // this call.
        inflate(getContext(), R.layout.bar_chat_view, this);

        barBgView = (RelativeLayout) findViewById(R.id.bar_bg_view_id);
        progressView = (View) findViewById(R.id.bar_pro_view_id);
        labelView = (TextView) findViewById(R.id.bar_txt_view_id);
    }

    public void setItem(String text, int bgColor, int proColor){
        labelView.setText(text);
        labelView.setTextColor(proColor);
        barBgView.setBackgroundColor(bgColor);
        progressView.setBackgroundColor(proColor);
    }

    public void setLabel(String label) {
        // A null or empty label is ignored and the previous text stays.
        if (!TextUtils.isEmpty(label)){
            labelView.setText(label);
        }
    }

    public void setBgColor(int color) {
        barBgView.setBackgroundColor(color);
    }

    /**
     * The label text takes the bar colour too, the same pairing setItem uses.
     */
    public void setProColor(int color) {
        progressView.setBackgroundColor(color);
        labelView.setTextColor(color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Each call starts a new animation from the stored value; the bar's laid-out height never
        // changes, only its drawn scale.
        progressView.startAnimation(getScaleAnimation());
    }

    private ScaleAnimation getScaleAnimation() {
        // Scales only Y, from -1.0 to progress, pivoting on the view's own bottom-right corner so
        // the bar's base stays fixed; a progress of 0.4 ends with the bar drawn at 40% of its
        // height, rising from the base.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, -1.0f, this.progress, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(600);
        // Keeps the final scale once the 600 ms run ends; without it the bar would snap back to
        // its full height.
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

}
