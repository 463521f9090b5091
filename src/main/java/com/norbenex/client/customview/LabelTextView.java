/*
 * Inflates a label-and-content pair of TextViews from one layout; callers either use the setters
 * below or style the views through the getters.
 */
package com.norbenex.client.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class LabelTextView extends LinearLayout{

    private TextView labelView;
    
    private TextView contentView;
    
    private LinearLayout group;
    
    public LabelTextView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public LabelTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.label_text, this);
        labelView = (TextView) findViewById(R.id.label_id);
        contentView = (TextView) findViewById(R.id.content_id);
        group = (LinearLayout) findViewById(R.id.group_id);
    }

    public TextView getLabelView() {
        return labelView;
    }


    public TextView getContentView() {
        return contentView;
    }
    
    /**
     * Skips a null or empty argument, so an empty value for one part changes only the other part.
     * For example, setLabelAndContent("", "5") updates just the content and keeps the old label.
     */
    public void setLabelAndContent(String label,String content){
        if(!TextUtils.isEmpty(label)){
            labelView.setText(label);
        }
        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
    }
    
    /**
     * Unlike setLabelAndContent, this sets the text unconditionally, so an empty string blanks the
     * content.
     */
    public void setContent(String content){
        contentView.setText(content);
    }
    
    /**
     * Sets the label unconditionally; an empty string blanks it.
     */
    public void setLabel(String label){
        labelView.setText(label);
    }
}
