/*
 * Shows speed and elevation for an exercise in a SpeedAndAltitudeChartView inflated from the same
 * layout as the cadence view, with a no-data tip and a title bar. The constructors chain to the
 * three-argument one, which inflates the layout and sets the colours once. Both update methods
 * either switch to the empty state or post a task on the view's Handler to run 200 ms later, first
 * removing any task still pending, so only the most recent call's task runs. Detaching from the
 * window cancels the pending task.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

import unnamed.EleUpdateTask;
import unnamed.EleWithPointsUpdateTask;

public class CyclingSpeedEleView extends LinearLayout {
    private SpeedAndAltitudeChartView speedChart;
    private View noDistanceTip;
    private RelativeLayout titleTipView;
    private boolean isEmpty = false;
    private Handler handler = new Handler();
    private Runnable task = null;

    public CyclingSpeedEleView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingSpeedEleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingSpeedEleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static SpeedAndAltitudeChartView getChart(CyclingSpeedEleView view) {
        return view.speedChart;
    }

    private void initViews() {
        inflate(getContext(), R.layout.cycling_speed_ele_view, this);
        speedChart = (SpeedAndAltitudeChartView) this.findViewById(R.id.line_chart);
        speedChart.setColors(getResources().getColor(R.color.color_chart_speed),
                getResources().getColor(R.color.color_chart_speed_are),
                getResources().getColor(R.color.color_chart_ele),
                getResources().getColor(R.color.color_chart_ele_are));
        speedChart.initStyles();
        noDistanceTip = this.findViewById(R.id.no_distance_tip);
        titleTipView = (RelativeLayout) this.findViewById(R.id.title_tip_view_id);
    }

    /**
     * Hides the chart with GONE but the title bar with INVISIBLE, so only the title keeps its
     * space.
     */
    public void showEmpty() {
        noDistanceTip.setVisibility(View.VISIBLE);

        speedChart.setVisibility(View.GONE);

        titleTipView.setVisibility(View.INVISIBLE);

        isEmpty = true;
    }

    /**
     * Needs at least three points: a list of two points, like an empty or null one, leads to
     * showEmpty.
     */
    public void updateData(UserExerciseInfo userExerciseInfo, List<TrackPoint> trackPointList) {
        if (userExerciseInfo == null) {
            return;
        }

        // exercise type 2 has no chart data
        if (userExerciseInfo.getType() == 2 ||
                trackPointList == null ||
                trackPointList.isEmpty() || trackPointList.size() < 3) {
            showEmpty();
            return;
        }

        // Removing the earlier task means two calls 100 ms apart run only the second task, 300 ms
        // after the first call.
        if (task != null && handler != null) {
            handler.removeCallbacks(task);
        }

        task = new EleUpdateTask(this, trackPointList, userExerciseInfo);
        handler.postDelayed(task, 200);
    }

    /**
     * Unlike updateData, this has no three-point minimum: one or two points still go to the task,
     * together with the three marked points.
     */
    public void updateDataWithPoints(UserExerciseInfo userExerciseInfo, List<TrackPoint> trackPointList,
                        TrackPoint highestPoint, TrackPoint lowestPoint,
                        TrackPoint biggestGradientPoint) {
        if (userExerciseInfo.getType() == 2 ||
                trackPointList == null ||
                trackPointList.isEmpty()) {
            showEmpty();
            return;
        }

        if (task != null && handler != null) {
            handler.removeCallbacks(task);
        }

        task = new EleWithPointsUpdateTask(this, trackPointList, userExerciseInfo, highestPoint, lowestPoint, biggestGradientPoint);
        handler.postDelayed(task, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // After this runs both task and handler are null; the check keeps a second detach from
        // calling into a null handler.
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
            task = null;
            handler = null;
        }
    }
}
