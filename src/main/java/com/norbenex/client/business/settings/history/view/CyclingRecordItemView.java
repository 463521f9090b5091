/*
 * Inflates a row layout holding three label/value pairs of text views and lets callers fill each
 * pair by its number. Each constructor runs initViews, which inflates the layout into this view
 * and looks up the six text views. When FontManager has a cached instance, initViews also applies
 * the regular font to the three value views only.
 */
package com.norbenex.client.business.settings.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.FontManager;

public class CyclingRecordItemView extends LinearLayout {
    private TextView labelView1, labelView2,labelView3;
    private TextView valueView1, valueView2,valueView3;

    public CyclingRecordItemView(Context context) {
        super(context);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingRecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * initViews must finish before any setter is called, because the text view fields stay null
     * until they are assigned here. inflate attaches the layout with this view as its root, so
     * findViewById then searches the inflated children.
     */
    private void initViews() {
        inflate(getContext(), R.layout.cycling_detail_record_item_view, this);
        labelView1 = (TextView) this.findViewById(R.id.tv_item_label_1);
        valueView1 = (TextView) this.findViewById(R.id.tv_item_value_1);
        
        labelView2 = (TextView) this.findViewById(R.id.tv_item_label_2);
        valueView2 = (TextView) this.findViewById(R.id.tv_item_value_2);
        
        labelView3 = (TextView) this.findViewById(R.id.tv_item_label_3);
        valueView3 = (TextView) this.findViewById(R.id.tv_item_value_3);


        // If there is no cached FontManager instance, the value views keep the layout's default
        // typeface, and no manager is created here.
        FontManager manager = FontManager.getCachedInstance();
        if (manager != null) {
            manager.applyRegularFont(valueView1);
            manager.applyRegularFont(valueView2);
            manager.applyRegularFont(valueView3);

        }
    }

    /**
     * Fills the first label/value pair. The second and third setters work the same way on their
     * own pair, and a pair that is never set keeps whatever text the layout gives it.
     */
    public void setItem1(String labelText, String valueText) {
        labelView1.setText(labelText);
        valueView1.setText(valueText);
    }

    public void setItem2(String labelText, String valueText) {
        labelView2.setText(labelText);
        valueView2.setText(valueText);
    }
    
    public void setItem3(String labelText, String valueText) {
        labelView3.setText(labelText);
        valueView3.setText(valueText);
    }
}
