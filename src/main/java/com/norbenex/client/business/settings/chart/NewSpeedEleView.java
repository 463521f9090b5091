/*
 * Wraps a RecordChartView inflated from a layout, with labels for a speed chart and an elevation
 * chart. Two entry points feed it. setData queues a SpeedEleUpdateTask, and setDataWithPoints
 * queues a SpeedElePointsUpdateTask that also carries an interval point and the first and last
 * points. Each task is built with this view and posted 200 ms later on a Handler. Both methods
 * share the pendingUpdate field, so a call to either one cancels a task still queued by the other.
 * isNoDistance reports whether the inner chart has switched to its no-data state.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norbenex.client.R;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

import unnamed.SpeedElePointsUpdateTask;
import unnamed.SpeedEleUpdateTask;

public class NewSpeedEleView extends LinearLayout {

    private RecordChartView chartView;

    public static RecordChartView getChartView(NewSpeedEleView mChartView) {
        return mChartView.chartView;
    }

    public NewSpeedEleView(Context context) {
        this(context, null);
    }

    public NewSpeedEleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSpeedEleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NewSpeedEleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.record_chart_layout, this);
        chartView = (RecordChartView) this.findViewById(R.id.chart_view_id);
        // Titles both charts in grey; the elevation chart's title, tag and fill use the elevation
        // colour, not the cadence colour.
        chartView.setSpeedLabels(getResources().getString(R.string.speed_tag),
                getResources().getColor(R.color.color_999999),
                getResources().getString(R.string.record_elv),
                getResources().getColor(R.color.color_999999));
        chartView.setEleLabels(getResources().getString(R.string.chart_type_by_speed),
                getResources().getColor(R.color.color_chart_speed_are),
                getResources().getString(R.string.elv),
                getResources().getColor(R.color.color_chart_ele_are));

        chartView.applyChartStyles(getResources().getColor(R.color.color_999999),
                getResources().getColor(R.color.color_chart_speed_are),
                getResources().getColor(R.color.color_999999),
                getResources().getColor(R.color.color_chart_ele_are));
    }

    public void showNoData() {
        chartView.showNoDistance();
    }

    /**
     * Reads the inner chart's flag, which becomes true once showNoData has run and is never reset
     * there.
     */
    public boolean isNoDistance() {
        return chartView.hasNoDistance();
    }

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the view, so
     * queued tasks run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable pendingUpdate = null;

    /**
     * Does nothing when userExerciseInfo is null. It shows the no-data state when the type is 2 or
     * there are fewer than three points. For example, two points show the placeholder, while three
     * points queue an update for 200 ms later. A newer call cancels a task that is still queued.
     */
    public void setData(UserExerciseInfo userExerciseInfo, List<TrackPoint> totalTrackPoint) {
        if (userExerciseInfo != null) {
            if (userExerciseInfo.getType() == 2 || totalTrackPoint == null || totalTrackPoint.isEmpty()
                    || totalTrackPoint.size() < 3) {
                showNoData();
            } else {
                if (pendingUpdate != null && handler != null) {
                    handler.removeCallbacks(pendingUpdate);
                }
                pendingUpdate = new SpeedEleUpdateTask(this, totalTrackPoint, userExerciseInfo);
                handler.postDelayed(pendingUpdate, 200);
            }

        }
    }

    /**
     * Calls getType with no null check, so userExerciseInfo must not be null. Unlike setData, it
     * has no three-point minimum, so a single point is enough to queue an update.
     */
    public void setDataWithPoints(UserExerciseInfo userExerciseInfo, List<TrackPoint> totalTrackPoint, TrackPoint intervalPoint, TrackPoint firstTrackPoint, TrackPoint lastTrackPoint) {
        if (userExerciseInfo.getType() == 2 || totalTrackPoint == null || totalTrackPoint.isEmpty()) {
            showNoData();
        } else {
            if (pendingUpdate != null && handler != null) {
                handler.removeCallbacks(pendingUpdate);
            }
            pendingUpdate = new SpeedElePointsUpdateTask(this, totalTrackPoint, userExerciseInfo, intervalPoint, firstTrackPoint, lastTrackPoint);
            handler.postDelayed(pendingUpdate, 200);
        }
    }

    /**
     * Cancels a queued task when the view leaves the window; the handler is cleared only if a task
     * was pending.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null && pendingUpdate != null) {
            handler.removeCallbacks(pendingUpdate);
            pendingUpdate = null;
            handler = null;
        }
    }

}
