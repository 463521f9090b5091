/*
 * Compound settings row inflated from one layout, holding a label, a content text, a right
 * divider, a red marker and a toggle switch. Callers fill it through setters and can turn it into
 * a switch row with showSwitch.
 */
package com.norbenex.client.business.cyclowatch;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norbenex.client.R;

public class CycloWatchSetItemView extends RelativeLayout {

    private TextView labelView;
    private TextView contentView;
    private ImageView rightDivider;
    private ImageView redTip;
    private ToggleButton switchButton;

    public CycloWatchSetItemView(Context context) {

        // The shorter constructors delegate to the three-argument one, so initView runs exactly
        // once for each constructor path.
        this(context, null);
    }

    public CycloWatchSetItemView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CycloWatchSetItemView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflates the layout into this view itself, so the child lookups below search the
        // inflated layout.
        inflate(getContext(), R.layout.cyclowatch_set_item, this);

        labelView = (TextView) findViewById(R.id.label_id);
        contentView = (TextView) findViewById(R.id.content_id);
        rightDivider = (ImageView) findViewById(R.id.right_divider_id);
        redTip = (ImageView) findViewById(R.id.red_tip_id);
        switchButton = (ToggleButton) findViewById(R.id.switch_button_id);
    }

    public void setLabel(String text) {
        labelView.setText(text);
    }
    
    public void setContent(String text) {
        contentView.setText(text);
    }
    
    public void setRedTipVisibility(int visibility) {
        redTip.setVisibility(visibility);
    }
    
    /**
     * Returns null rather than an empty string when the content text is empty.
     */
    public String getContent() {
        return TextUtils.isEmpty(contentView.getText()) ? null : contentView.getText().toString();
    }
    
    public void setContentViewTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setRightDividerVisibility(int visibility) {
        rightDivider.setVisibility(visibility);
    }

    /**
     * Switch mode shows the toggle and removes the content text and the divider from the layout;
     * nothing in this class switches back.
     */
    public void showSwitch() {
        switchButton.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        rightDivider.setVisibility(View.GONE);
    }

    public void setSwitchChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }
    
    public void setSwitchButtonClick(OnClickListener onClickListener) {
        switchButton.setOnClickListener(onClickListener);
    }

    /**
     * Flips the toggle state directly; a listener set through setSwitchButtonClick is a click
     * listener, so this call does not fire it.
     */
    public void toggleSwitch() {
        switchButton.toggle();
    }

}
