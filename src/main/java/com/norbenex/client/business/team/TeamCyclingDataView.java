/*
 * Inflates a layout into itself and shows a distance and a time in its two text views. Each
 * constructor chains to the three-argument one, which inflates and looks up both views. The
 * distance is formatted by size, while the time is shown as a plain number.
 */
package com.norbenex.client.business.team;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norbenex.client.R;
import com.norbenex.client.customview.AgencyRTextView;

import unnamed.StringUtils;

public class TeamCyclingDataView extends LinearLayout {

    private AgencyRTextView distanceView = null;
    private AgencyRTextView timeView = null;

    public TeamCyclingDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public TeamCyclingDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamCyclingDataView(Context context) {
        this(context, null);
    }

    private void initViews() {
        inflate(getContext(), R.layout.teamcycling_data_view, TeamCyclingDataView.this);
        distanceView = (AgencyRTextView) findViewById(R.id.record_distance_id);
        timeView = (AgencyRTextView) findViewById(R.id.record_times_id);

    }

    public void setDistanceAndTime(float distance, long time) {
        setDistance(distance);
        setTime(time);
    }

    public void setDistance(float distance) {
        // Values of 10 or more use the "###" pattern and those above 0 use "###.##"; zero,
        // negatives and NaN fall through to "0".
        if (distance >= 10) {
            distanceView.setText(StringUtils.formatNumber(distance, "###"));
        } else if (distance > 0) {
            distanceView.setText(StringUtils.formatNumber(distance, "###.##"));
        } else {
            distanceView.setText("0");
        }
    }

    public void setTime(long time) {
        // String concatenation prints the long in decimal with no unit or formatting, so 95 shows
        // as "95".
        timeView.setText(time + "");
    }

}
