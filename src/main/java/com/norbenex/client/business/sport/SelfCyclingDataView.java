/*
 * Inflates a layout into itself and shows a distance and a time in its two text views. Each
 * constructor chains to the three-argument one, which does the inflation and view lookup, so the
 * setters work right after construction.
 */
package com.norbenex.client.business.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norbenex.client.R;
import com.norbenex.client.customview.AgencyRTextView;

import unnamed.StringUtils;

public class SelfCyclingDataView extends LinearLayout {

    private AgencyRTextView distanceView = null;
    private AgencyRTextView timeView = null;

    public SelfCyclingDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SelfCyclingDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfCyclingDataView(Context context) {
        this(context, null);
    }

    private void initViews() {
        inflate(getContext(), R.layout.selfcycling_data_view, SelfCyclingDataView.this);
        distanceView = (AgencyRTextView) findViewById(R.id.record_distance_id);
        timeView = (AgencyRTextView) findViewById(R.id.record_time_id);
    }

    public void setDistanceAndTime(float distance, long time) {
        setDistance(distance);
        setTime(time);
    }

    public void setDistance(float distance) {
        // Distances of 10 or more are formatted with "###", so 12.7 gets no decimal pattern;
        // values between 0 and 10, such as 3.456, get "###.##".
        if (distance >= 10) {
            distanceView.setText(StringUtils.formatNumber(distance, "###"));
        } else if (distance > 0) {
            distanceView.setText(StringUtils.formatNumber(distance, "###.##"));
        } else {
            // Zero, negatives and NaN all reach this branch and show "0"; NaN gets here because it
            // fails both comparisons.
            distanceView.setText("0");
        }
    }

    public void setTime(long time) {
        timeView.setText(StringUtils.formatDuration(time));
    }

}
