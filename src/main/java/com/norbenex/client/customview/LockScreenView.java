/*
 * Renders a lock-screen summary of a ride: one headline label and value plus six
 * LockRecordItemView cells whose labels and data sources depend on a mode. setMode relabels the
 * cells and fills zero placeholders. updateSport then routes a SportStatic to the riding, training
 * or default filler for the current mode; without setMode, mode stays 0 and the default filler
 * writes into cells labelled only by the layout. In mode 3 the headline shows training time, fed
 * by updateTrainTask, updateTrainTime and showTrainComplete and coloured by the task's range type.
 * A long press on the group reaches openSplashActivity through GroupLongClickListener and the
 * static accessor.
 */
package com.norbenex.client.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.SplashActivity;
import com.norbenex.client.business.train.model.TrainTaskItemInfo;
import com.norbenex.client.map.common.SportStatic;

import unnamed.CalorieUtils;
import unnamed.CyclingTextUtils;
import unnamed.GroupLongClickListener;
import unnamed.TimeFormatUtils;

public class LockScreenView extends LinearLayout {

    /**
     * Mode value for riding; mode 3 is tested as a literal for training, and every other value
     * falls to the default branches.
     */
    private final int RIDING_MODE = 0x01;

    /**
     * Starts at 0, which selects the default behaviour until setMode is called.
     */
    private int mode = 0;

    private TextView recordLabel;

    private TextView recordValue;

    private LockRecordItemView recordView1;

    private LockRecordItemView recordView2;

    private LockRecordItemView recordView3;

    private LockRecordItemView recordView4;

    private LockRecordItemView recordView5;

    private LockRecordItemView recordView6;

    private TextView longClickButton;

    private LinearLayout group = null;

    /**
     * Last training task received. It is kept even outside mode 3, so getRangeColor and
     * updateSportByMode can use it after a later switch to mode 3.
     */
    private TrainTaskItemInfo trainInfo = null;

    // Accessor used by the long click listener class
    public static void callOpenSplashActivity(LockScreenView view) {
        view.openSplashActivity();
    }

    public LockScreenView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LockScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LockScreenView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.lock_view, this);
        group = (LinearLayout) findViewById(R.id.lock_group_view_id);
        group.setOnLongClickListener(new GroupLongClickListener(this));
        recordLabel = (TextView) findViewById(R.id.record_label);
        recordValue = (TextView) findViewById(R.id.record_value);
        Typeface mFace = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/dinbold.otf");
        recordValue.setTypeface(mFace);

        recordView1 = (LockRecordItemView) findViewById(R.id.record_view_1);
        recordView2 = (LockRecordItemView) findViewById(R.id.record_view_2);
        recordView3 = (LockRecordItemView) findViewById(R.id.record_view_3);
        recordView4 = (LockRecordItemView) findViewById(R.id.record_view_4);
        recordView5 = (LockRecordItemView) findViewById(R.id.record_view_5);
        recordView6 = (LockRecordItemView) findViewById(R.id.record_view_6);

        longClickButton = (TextView) findViewById(R.id.lock_longclick_btn_id);
    }


    public void setLongClickTipVisible(int visibility){
        longClickButton.setVisibility(visibility);
    }

    private void openSplashActivity() {
        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        getContext().startActivity(intent);
    }

    public void updateSport(SportStatic sport) {
        if (null == sport) {
            return;
        }
        updateSportByMode(sport);
    }


    public void updateTrainTask(TrainTaskItemInfo trainTask) {
        if (null == trainTask) {
            return;
        }

        // Only the first task seen while in mode 3 seeds the headline with its target time; later
        // tasks keep whatever updateTrainTime last wrote. A task received outside mode 3 still
        // sets trainInfo, so a later first call in mode 3 no longer seeds the time.
        if (null == trainInfo && 3 == mode) {
            recordValue.setText(TimeFormatUtils.formatFullTime(trainTask.getTargetTime()));
        }

        // trainInfo is assigned before the colour lookup so that getRangeColor reflects the new
        // task's range type.
        this.trainInfo = trainTask;
        if (3 == mode) {
            int color = getRangeColor();
            recordLabel.setTextColor(color);
            recordLabel.setText(trainTask.getTitle());
            recordValue.setTextColor(color);
        }

    }

    public void showTrainComplete() {
        if (3 == mode) {
            recordLabel.setText(R.string.train_complate_label);
            recordValue.setText("00:00:00");
            // Colour int -1 is 0xFFFFFFFF, opaque white, which overrides the range colour. Outside
            // mode 3 nothing changes.
            recordLabel.setTextColor(-1);
            recordValue.setTextColor(-1);
        }
    }

    public void updateTrainTime(long trainTime) {
        // Ignored outside mode 3, so training time never overwrites a riding-distance or speed
        // headline.
        if (3 == mode) {
            recordValue.setText(TimeFormatUtils.formatFullTime(trainTime));
        }
    }

    public void setMode(int _mode) {
        mode = _mode;
        applyModeLabels(mode);
    }

    /**
     * Each call rewrites all six labels and placeholder values for the new mode, discarding the
     * figures shown before.
     */
    private void applyModeLabels(int mode) {
        // Riding layout, matching updateRidingValues: the headline is distance, cell 1 is pace
        // from current speed, cell 2 is pace from average speed, then riding time, average speed,
        // elevation and calories in cells 3 to 6.
        if (mode == RIDING_MODE) {//骑行
            recordLabel.setText(R.string.record_riddistance);
            recordView1.setLabel(R.string.cycling_run_pace_label);
            recordView2.setLabel(R.string.record_run_pace);
            recordView3.setLabel(R.string.record_ridtime);
            recordView4.setLabel(R.string.record_argspeed);
            recordView5.setLabel(R.string.record_elv);
            recordView6.setLabel(R.string.record_cal);

            recordValue.setText(String.format("%.2f", 0f));
            recordView1.setValue(String.format("0‘0“"));
            recordView2.setValue(String.format("0‘0“"));
            recordView3.setValue("00:00");
            recordView4.setValue(String.valueOf(0));
            recordView5.setValue(String.valueOf(0));
            recordView6.setValue(String.format("%.1f", 0f));
        } else if (3 == mode) {
            recordLabel.setText("");
            recordView3.setLabel(R.string.record_riddistance);
            recordView4.setLabel(R.string.record_ridtime);
            recordView2.setLabel(R.string.record_argspeed);
            recordView1.setLabel(R.string.cycling_speed_label);
            recordView5.setLabel(R.string.record_elv);
            recordView6.setLabel(R.string.record_cal);

            recordValue.setText("00:00:00");
            recordView1.setValue(String.format("%.2f", 0f));
            recordView4.setValue("00:00");
            recordView2.setValue(String.format("%.2f", 0f));
            recordView3.setValue(String.format("%.2f", 0f));
            recordView5.setValue(String.valueOf(0));
            recordView6.setValue(String.format("%.1f", 0f));
            // The colour comes from the stored task, or is white if no task has arrived yet.
            int color = getRangeColor();
            recordLabel.setTextColor(color);
            recordValue.setTextColor(color);
        } else {
            recordLabel.setText(R.string.cycling_speed_label);
            recordView3.setLabel(R.string.record_riddistance);
            recordView4.setLabel(R.string.record_ridtime);
            recordView2.setLabel(R.string.record_argspeed);
            recordView1.setLabel(R.string.record_maxspeed);
            recordView5.setLabel(R.string.record_elv);
            recordView6.setLabel(R.string.record_cal);

            recordValue.setText(String.format("%.2f", 0f));
            recordView1.setValue(String.format("%.2f", 0f));
            recordView4.setValue("00:00");
            recordView2.setValue(String.format("%.2f", 0f));
            recordView3.setValue(String.format("%.2f", 0f));
            recordView5.setValue(String.valueOf(0));
            recordView6.setValue(String.format("%.1f", 0f));
        }

    }

    private void updateSportByMode(SportStatic sport) {
        if (RIDING_MODE == mode) {
            updateRidingValues(sport);
        } else if (3 == mode) {
            updateTrainValues(sport);
            if (null != trainInfo) {
                recordLabel.setText(trainInfo.getTitle());
            }
        } else {
            updateDefaultValues(sport);
        }
    }

    private void updateRidingValues(SportStatic sport) {
        if (null != sport) {
            // %.2f rounds half up in the default locale; for example, a distance of 12.346 shows
            // as 12.35.
            recordValue.setText(String.format("%.2f", sport.getRidingDistance()));
            recordView1.setValue(CyclingTextUtils.formatPace(sport.getCurSpeed()));
            recordView2.setValue(CyclingTextUtils.formatPace(sport.getAverageSpeed()));
            recordView3.setValue(TimeFormatUtils.formatShortTime(sport.getRidingTime()));
            recordView4.setValue(String.format("%.2f", sport.getAverageSpeed()));
            // The cast truncates toward zero: an elevation of 12.9 shows as 12, and -3.7 shows as
            // -3.
            recordView5.setValue(String.valueOf((int)sport.getElevation()));
            // Calories use type 0 here, while the default and training fillers pass type 1.
            recordView6.setValue(formatAverage(sport, 0));
        }
    }

    private void updateDefaultValues(SportStatic sport) {
        if (null != sport) {
            recordValue.setText(String.format("%.2f", sport.getCurSpeed()));
            recordView3.setValue(String.format("%.2f", sport.getRidingDistance()));
            recordView4.setValue(TimeFormatUtils.formatShortTime(sport.getRidingTime()));
            recordView2.setValue(String.format("%.2f", sport.getAverageSpeed()));
            recordView1.setValue(String.format("%.2f", sport.getMaxSpeed()));
            recordView5.setValue(String.valueOf((int)sport.getElevation()));
            recordView6.setValue(formatAverage(sport, 1));
        }
    }

    private void updateTrainValues(SportStatic sport) {
        if (null != sport) {
            recordView3.setValue(String.format("%.2f", sport.getRidingDistance()));
            recordView4.setValue(TimeFormatUtils.formatShortTime(sport.getRidingTime()));
            recordView2.setValue(String.format("%.2f", sport.getAverageSpeed()));
            recordView1.setValue(String.format("%.2f", sport.getCurSpeed()));
            recordView5.setValue(String.valueOf((int)sport.getElevation()));
            recordView6.setValue(formatAverage(sport, 1));
        }
    }

    /**
     * Returns calories: CalorieUtils.calculateCalorie with the given type, riding time and average
     * speed, formatted to two decimals.
     */
    private String formatAverage(SportStatic sport, int type) {
        return String.format("%.2f", CalorieUtils.calculateCalorie(type, sport.getRidingTime(), sport.getAverageSpeed()));
    }

    // Text color for the current training task's range type
    private int getRangeColor() {
        // Range types 1 to 5 each pick a colour resource; with no task, or with any other type,
        // the result stays color_white. For example, range type 3 resolves color_19ff24 through
        // getResources().getColor.
        int color = R.color.color_white;
        if (null != trainInfo) {
            switch (trainInfo.getRangeType()) {
                case 1:
                    color = R.color.color_b3b3b3;
                    break;
                case 2:
                    color = R.color.color_0ce6e7;
                    break;
                case 3:
                    color = R.color.color_19ff24;
                    break;
                case 4:
                    color = R.color.color_ff9900;
                    break;
                case 5:
                    color = R.color.color_ff173e;
                    break;
                default:
                    break;
            }
        }
        return getResources().getColor(color);
    }
}
