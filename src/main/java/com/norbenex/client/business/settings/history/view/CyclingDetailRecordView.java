/*
 * A compound view that shows one ride's title, sport icon, distance and up to four rows of
 * labelled values. The constructors inflate a fixed layout into this view and keep the child
 * views. bind fills them from a UserExerciseInfo. It picks the icon from the record's type fields.
 * It uses a two-row layout when the cycling type is 1 and a four-row layout otherwise.
 */
package com.norbenex.client.business.settings.history.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.metadata.UserExerciseInfo;

import unnamed.CyclingTextUtils;
import unnamed.FontManager;
import unnamed.StringUtils;

public class CyclingDetailRecordView extends RelativeLayout {
    private TextView titleView;
    private ImageView sportTypeIcon;
    private TextView distanceView;
    private CyclingRecordItemView recordItem1;
    private CyclingRecordItemView recordItem2;
    private CyclingRecordItemView recordItem3;
    private CyclingRecordItemView recordItem4;

    /**
     * The one- and two-argument constructors chain here, so every construction path inflates the
     * layout exactly once.
     */
    public CyclingDetailRecordView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingDetailRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingDetailRecordView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this view, which is why
        // findViewById on this view finds them.
        inflate(getContext(), R.layout.cycling_detail_record_item, this);
        titleView = (TextView) findViewById(R.id.record_title_id);
        sportTypeIcon = (ImageView) findViewById(R.id.sport_type_icon_id);
        distanceView = (TextView) findViewById(R.id.sport_distance_id);
        recordItem1 = (CyclingRecordItemView) findViewById(R.id.record_item_1);
        recordItem2 = (CyclingRecordItemView) findViewById(R.id.record_item_2);
        recordItem3 = (CyclingRecordItemView) findViewById(R.id.record_item_3);
        recordItem4 = (CyclingRecordItemView) findViewById(R.id.record_item_4);
    }

    public void bind(UserExerciseInfo exerciseInfo) {
        if (exerciseInfo != null) {
            // The type-2 check comes first, so a record with cycling type 1 but type 2 gets the
            // device icon rather than the stride icon.
            if (exerciseInfo.getCyclingType() == 2
                    || exerciseInfo.getType() == 2) {
                sportTypeIcon.setImageResource(R.drawable.sport_type_device_icon);
            } else if (exerciseInfo.getCyclingType() == 1) {
                sportTypeIcon.setImageResource(R.drawable.sport_type_stride_icon);
            } else {
                sportTypeIcon.setImageResource(R.drawable.sport_type_ride_icon);
            }

            Resources resources = getContext().getResources();
            // The distance uses a one-decimal pattern, while the other values below use "###.##"
            // or the whole-number "###".
            distanceView.setText(StringUtils.formatNumber(exerciseInfo.getDistance(), "###.#"));
            FontManager statsManager = FontManager.getCachedInstance();
            // The regular font is applied only when a cached FontManager instance exists;
            // otherwise the distance keeps the layout's font.
            if (statsManager != null) {
                statsManager.applyRegularFont(distanceView);
            }
            titleView.setText(CyclingTextUtils.getTitle(exerciseInfo, getContext()));

            // Cycling type 1 uses two rows: ride time, average speed and average pace, then
            // calories, maximum elevation and a "--" heart rate.
            if (exerciseInfo.getCyclingType() == 1) {
                recordItem1.setItem1(
                        resources
                                .getString(R.string.record_ridtime),
                        StringUtils.formatDuration(exerciseInfo.getDuration()));
                recordItem1.setItem2(resources
                                .getString(R.string.record_argspeed),
                        StringUtils.formatNumber(exerciseInfo.getAvgSpeed(), "###.##"));
                recordItem1.setItem3(
                        resources.getString(R.string.place_avg_title),
                        getPlaceText(exerciseInfo));
                recordItem2.setItem1(resources
                                .getString(R.string.record_cal),
                        StringUtils.formatNumber(exerciseInfo.getCalorie(), "###.##"));
                recordItem2.setItem2(resources
                                .getString(R.string.record_max_elv),
                        StringUtils.formatNumber(exerciseInfo.getMaxElevation(), "###"));
                recordItem2.setItem3(
                        resources.getString(R.string.record_heart),
                        "--");
                // Nothing in bind makes these rows visible again. A view already bound to a type-1
                // record keeps rows 3 and 4 hidden.
                recordItem3.setVisibility(View.GONE);
                recordItem4.setVisibility(View.GONE);
            } else {
                // All other types fill four rows: speeds and calories; climb up, climb down and
                // maximum elevation; uphill distance, downhill distance and ride time; average
                // cadence and a "--" heart rate.
                recordItem1.setItem1(resources
                                .getString(R.string.record_argspeed),
                        StringUtils.formatNumber(exerciseInfo.getAvgSpeed(), "###.##"));
                recordItem1.setItem2(resources
                                .getString(R.string.record_maxspeed),
                        StringUtils.formatNumber(exerciseInfo.getMaxSpeed(), "###.##"));
                recordItem1.setItem3(resources
                                .getString(R.string.record_cal),
                        StringUtils.formatNumber(exerciseInfo.getCalorie(), "###.##"));
                recordItem2.setItem1(resources
                                .getString(R.string.record_climb_up),
                        StringUtils.formatNumber(exerciseInfo.getClimbUpDis(), "###"));
                recordItem2.setItem2(resources
                                .getString(R.string.record_clim_down),
                        StringUtils.formatNumber(exerciseInfo.getClimbDownDis(), "###"));
                recordItem2.setItem3(resources
                                .getString(R.string.record_max_elv),
                        StringUtils.formatNumber(exerciseInfo.getMaxElevation(), "###"));
                recordItem3.setItem1(
                        resources
                                .getString(R.string.record_upriddistance),
                        StringUtils.formatNumber(exerciseInfo.getUpgradeDistance(), "###.##"));
                recordItem3.setItem2(
                        resources
                                .getString(R.string.record_downriddistance),
                        StringUtils.formatNumber(exerciseInfo.getDowngradeDistance(), "###.##"));
                recordItem3.setItem3(
                        resources.getString(R.string.record_ridtime),
                        StringUtils.formatDuration(exerciseInfo.getDuration()));

                recordItem4.setItem1(resources
                                .getString(R.string.record_cadence),
                        StringUtils.formatNumber(exerciseInfo.getAvgCadence(), "###"));
                recordItem4.setItem2(resources
                                .getString(R.string.record_heart),
                        "--");
                // The last cell has no data and shows "--" for both label and value.
                recordItem4.setItem3(
                        "--"
                        ,
                        "--");
            }

        }
    }

    /**
     * Uses the same CyclingTextUtils helper as CyclingPlaceFragment, so both screens show the same
     * pace text.
     */
    private String getPlaceText(UserExerciseInfo exerciseInfo) {
        return CyclingTextUtils.buildPlaceText(exerciseInfo);
    }
}
