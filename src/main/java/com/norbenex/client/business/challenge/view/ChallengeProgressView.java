/*
 * Combines the ring view and three text labels, inflated from one layout, behind simple setters,
 * so callers set a percentage and texts without touching child views. The children are looked up
 * once at construction, and each setter forwards to one of them.
 */
package com.norbenex.client.business.challenge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;

import unnamed.FontManager;

/** 
 * 挑战模式进度视图
 */
public class ChallengeProgressView extends RelativeLayout {

    private ChallengeProgress progressView;
    private TextView progressText;
    private TextView tipText;
    private TextView titleText;

    public ChallengeProgressView(Context context) {
        this(context, null);
    }

    public ChallengeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeProgressView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflating into this view attaches the layout's children here, so the findViewById calls
        // below search that layout.
        inflate(getContext(), R.layout.challenge_progress_view, this);
        // The layout must hold a ChallengeProgress under this id, or the cast throws.
        progressView = (ChallengeProgress) findViewById(R.id.my_progress_id);
        progressText = (TextView) findViewById(R.id.challenge_pro_txt_id);
        // The font is applied only when a cached FontManager exists; otherwise the label keeps the
        // layout's font.
        if (FontManager.getCachedInstance() != null) {
            FontManager.getCachedInstance().applyRegularFont(progressText);
        }
        titleText = (TextView) findViewById(R.id.challenge_title_txt_id);
        // The title is forced visible whatever the layout declares.
        titleText.setVisibility(VISIBLE);
        tipText = (TextView) findViewById(R.id.challenge_tip_txt_id);
    }

    public void setProgress(float progress) {
        // Passed through unchanged, so callers supply a 0–100 percentage.
        progressView.setProgress(progress);
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }

    public void setTitleText(String text) {
        titleText.setText(text);

    }
}
