/*
 * Lock-screen record cell with a label and a value, where the value is drawn in a bold font loaded
 * from the app's assets. The setters accept raw strings or string resource ids and adjust the
 * colour, size and spacing of each part.
 */
package com.norbenex.client.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class LockRecordItemView extends LinearLayout{

    private TextView labelView;
    
    private TextView valueView;

    public LockRecordItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LockRecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LockRecordItemView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.lock_record_item_view, this);
        labelView = (TextView) findViewById(R.id.record_label_id);
        valueView = (TextView) findViewById(R.id.record_value_id);
        // The typeface is read from assets again for every instance; createFromAsset throws a
        // RuntimeException if the font file is absent.
        Typeface mFace = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/dinbold.otf");
        valueView.setTypeface(mFace);
    }
    
    public void setLabel(String label){
        labelView.setText(label);
    }
    
    /**
     * Resolves the id through Resources and delegates to setLabel(String); an unknown id throws
     * Resources.NotFoundException.
     */
    public void setLabel(int resourceId){
        setLabel(getResources().getString(resourceId));
    }
    
    public void setValue(String value){
        valueView.setText(value);
    }
    
    public void setValue(int resourceId){
        setValue(getResources().getString(resourceId));
    }
    
    public void setLabelColor(int color){
        labelView.setTextColor(color);
    }
    
    /**
     * The int goes to TextView.setTextSize(float), which reads it in scaled pixels (sp).
     */
    public void setLabelSize(int size){
        labelView.setTextSize(size);
    }
    
    public void setValueColor(int color){
        valueView.setTextColor(color);
    }
    
    public void setVlaueSize(int size){
        valueView.setTextSize(size);
    }
    
    /**
     * Applies paddingTop as a top margin on the value view and replaces that view's layout params
     * with new wrap-content ones, so any weight or layout_gravity set in the XML is lost.
     */
    public void setLabelPadding(int paddingTop){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, paddingTop, 0, 0);
        valueView.setLayoutParams(params);
    }
}
