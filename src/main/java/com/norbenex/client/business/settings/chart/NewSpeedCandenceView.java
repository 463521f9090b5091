/*
 * Wraps a RecordChartView inflated from a layout and labels its two charts for speed and cadence,
 * with a note that the data comes from the watch. setData either switches the chart to its no-data
 * state or queues a CadenceChartUpdateTask, built with this view and the data, on a Handler. The
 * handler and pendingUpdate fields are shared between setData and onDetachedFromWindow, which
 * cancels a queued task when the view leaves the window.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.util.List;

import unnamed.CadenceChartUpdateTask;

public class NewSpeedCandenceView extends LinearLayout {

    private RecordChartView chartView;

    /**
     * Static accessor that hands out the inner RecordChartView of the given view; the argument
     * must not be null.
     */
    public static RecordChartView getChartView(NewSpeedCandenceView mChartView) {
        return mChartView.chartView;
    }

    public NewSpeedCandenceView(Context context) {
        this(context, null);
    }

    public NewSpeedCandenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSpeedCandenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NewSpeedCandenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.record_chart_layout, this);
        // chart_view_id must resolve to a RecordChartView inside record_chart_layout, or this cast
        // throws while the view is being built.
        chartView = (RecordChartView) this.findViewById(R.id.chart_view_id);
        // setSpeedLabels sets the titles of both charts, speed and cadence, in the same grey.
        // setEleLabels below sets the legend tags and their colour swatches.
        chartView.setSpeedLabels(getResources().getString(R.string.speed_tag),
                getResources().getColor(R.color.color_999999),
                getResources().getString(R.string.cadence_label),
                getResources().getColor(R.color.color_999999));
        chartView.setEleLabels(getResources().getString(R.string.chart_type_by_speed),
                getResources().getColor(R.color.color_chart_speed_are),
                getResources().getString(R.string.record_chart_cadence_tag),
                getResources().getColor(R.color.color_chart_cadence_are));

        // Line colour is grey for both charts, and each fill matches its legend swatch so the
        // legend reads correctly.
        chartView.applyChartStyles(getResources().getColor(R.color.color_999999),
                getResources().getColor(R.color.color_chart_speed_are),
                getResources().getColor(R.color.color_999999),
                getResources().getColor(R.color.color_chart_cadence_are));

        chartView.setRecordSource(getResources().getString(R.string.data_origin_watch_label));
    }

    public void showNoData() {
        chartView.showNoDistance();
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this view.
     */
    private Handler handler = new Handler();
    private Runnable pendingUpdate = null;

    /**
     * Does nothing when cadenceExerciseInfo is null. Each call cancels the still-queued task of
     * the previous call, so only the last call within 200 ms runs. For example, calls at 0 ms and
     * 150 ms leave one task, which fires at 350 ms.
     */
    public void setData(CadenceExerciseInfo cadenceExerciseInfo, List<BaseCadenceParam> totalTrackPoint,
                        BaseCadenceParam firstTrackPoint, BaseCadenceParam lastTrackPoint) {
        if (cadenceExerciseInfo != null) {
                if (totalTrackPoint == null || totalTrackPoint.isEmpty()) {
                    showNoData();
            } else {
                if (pendingUpdate != null && handler != null) {
                    handler.removeCallbacks(pendingUpdate);
                }
                pendingUpdate = new CadenceChartUpdateTask(this, totalTrackPoint, cadenceExerciseInfo, firstTrackPoint, lastTrackPoint);
                handler.postDelayed(pendingUpdate, 200);
            }

        }
    }

    /**
     * Removes a queued task so it does not run after detach; the handler and pendingUpdate are
     * cleared only when a task was actually pending.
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
