/*
 * A label and value row that inflates its own layout and offers setters taking either a string or
 * a string resource id. The resource overloads resolve the id through getResources and hand the
 * text to the string setters, and the two getters return the inner TextViews for further styling.
 */
package com.norbenex.client.business.train.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class TaskDetailItemView extends LinearLayout {
    private TextView labelView;
    private TextView valueView;

    public TaskDetailItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TaskDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TaskDetailItemView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initView(Context context) {
        // Inflation must come first, because the lookups below fill the two fields that every
        // setter uses.
        inflate(context, R.layout.train_history_detail_item_adapter, this);

        valueView = (TextView) findViewById(R.id.value_view_id);
        labelView = (TextView) findViewById(R.id.label_view_id);
    }

    /**
     * This is the string form of the label setter; setLabel(int) resolves its id and calls it.
     */
    public void setLable(String txt) {
        labelView.setText(txt);
    }

    public void setValue(String txt) {
        valueView.setText(txt);
    }

    public void setLabel(int resId) {
        // getString throws Resources.NotFoundException for an id that does not exist.
        setLable(getResources().getString(resId));
    }

    public void setValue(int resId){
        setValue(getResources().getString(resId));
    }

    /**
     * @return the labelView
     */
    public TextView getLabelView() {
        return labelView;
    }

    /**
     * @return the valueView
     */
    public TextView geteValueView() {
        return valueView;
    }

}
