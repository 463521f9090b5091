/*
 * A fixed tip view with no state of its own: each constructor chains into the three-argument one,
 * which inflates the no-history layout into this LinearLayout. There are no setters, so everything
 * it shows comes from that layout.
 */
package com.norbenex.client.business.train.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

public class TrainNoHistoryTipView extends LinearLayout {

    public TrainNoHistoryTipView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TrainNoHistoryTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TrainNoHistoryTipView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initView(Context context) {
        // Attaching to this view makes the layout's children direct content of the tip.
        inflate(context, R.layout.train_no_history_tip_view, this);
    }
}
