/*
 * Inflates a small label-and-value cell and offers setters for the label text, the value text and
 * the value colour. The value is an AgencyRTextView found by id in the inflated layout.
 */
package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class CyclingRecordItemView extends RelativeLayout{

    private TextView label;

    private AgencyRTextView content;

    public CyclingRecordItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingRecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingRecordItemView(Context context, AttributeSet attrs, int defaultStyle){
        super(context, attrs,defaultStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.cycling_data_view, this);
        label = (TextView) findViewById(R.id.data_label_id);
        content = (AgencyRTextView) findViewById(R.id.data_content_id);
    }

    /**
     * A null value is ignored and the previous label stays, whereas an empty string clears the
     * label.
     */
    public void setLabel(String value) {
        if (null != value) {
            label.setText(value);
        }
    }
    
    /**
     * Takes a string resource id; TextView throws Resources.NotFoundException when the id names no
     * string.
     */
    public void setLabel(int labelResource){
        label.setText(labelResource);
    }

    /**
     * Follows the same null rule as setLabel(String): null keeps the current value text.
     */
    public void setContent(String value) {
        if (null != value) {
            content.setText(value);
        }
    }

    public void setContentColor(int color) {
        content.setTextColor(color);
    }
    
    /**
     * Returns the value view typed as a TextView, so callers can style it directly.
     */
    public TextView getContentView(){
        return content;
    }
}
