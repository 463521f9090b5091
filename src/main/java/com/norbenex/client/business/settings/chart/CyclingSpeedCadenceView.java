/*
 * Shows speed and cadence for a ride in a SpeedAndAltitudeChartView inflated from a layout, with a
 * no-data tip and a title bar around it. All constructors chain to the three-argument one, which
 * inflates the layout and sets colours and label texts once. updateData either switches to the
 * empty state or hands the data to a CadenceUpdateTask posted on the view's Handler 200 ms later,
 * cancelling any task still pending. Detaching from the window cancels the pending task and
 * releases the Handler.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.util.List;

import unnamed.CadenceUpdateTask;

public class CyclingSpeedCadenceView extends LinearLayout {
    private TextView rightLabel;
    private TextView leftLabel;
    private View noDistanceTip;
    private SpeedAndAltitudeChartView speedChart;
    private RelativeLayout titleTipView;
    private boolean isEmpty = false;
    private Handler handler = new Handler();
    private Runnable task = null;

    public CyclingSpeedCadenceView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingSpeedCadenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CyclingSpeedCadenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static SpeedAndAltitudeChartView getChart(CyclingSpeedCadenceView view) {
        return view.speedChart;
    }

    /**
     * Runs once from the constructor; every id looked up here must exist in the inflated layout,
     * since the results are used without null checks.
     */
    private void initViews() {
        inflate(getContext(), R.layout.cycling_speed_ele_view, this);
        speedChart = (SpeedAndAltitudeChartView) this.findViewById(R.id.line_chart);
        speedChart.setColors(
                getResources().getColor(R.color.color_chart_speed),
                getResources().getColor(R.color.color_chart_speed_are),
                getResources().getColor(R.color.color_chart_cadence),
                getResources().getColor(R.color.color_chart_cadence_are));
        speedChart.initStyles();
        noDistanceTip = this.findViewById(R.id.no_distance_tip);
        titleTipView = (RelativeLayout) this.findViewById(R.id.title_tip_view_id);
        rightLabel = (TextView) this.findViewById(R.id.right_label_id);
        leftLabel = (TextView) this.findViewById(R.id.left_label_id);

        rightLabel.setText(R.string.cadence_label);
        rightLabel.setTextColor(getResources().getColor(R.color.color_chart_cadence));
        TextView sourceTipView = (TextView) this.findViewById(R.id.source_tip_view_id);
        //根据数据源显示
        sourceTipView.setText(R.string.data_origin_watch_label);

    }

    /**
     * The chart becomes GONE and takes no space, while the title bar becomes INVISIBLE and keeps
     * its place.
     */
    public void showEmpty() {
        noDistanceTip.setVisibility(View.VISIBLE);

        speedChart.setVisibility(View.GONE);

        titleTipView.setVisibility(View.INVISIBLE);

        isEmpty = true;
    }

    /**
     * A null info object leaves the view as it is; a null or empty list shows the empty state
     * instead.
     */
    public void updateData(CadenceExerciseInfo cadenceExerciseInfo, List<BaseCadenceParam> trackPointList, BaseCadenceParam startPoint, BaseCadenceParam endPoint) {
        if (cadenceExerciseInfo == null) {
            return;
        }

        if (trackPointList == null || trackPointList.isEmpty()) {
            showEmpty();
            return;
        }

        // Cancelling the pending task coalesces quick calls: calls at 0 ms and 100 ms leave only
        // the second task, which runs at 300 ms.
        if (task != null && handler != null) {
            handler.removeCallbacks(task);
        }

        task = new CadenceUpdateTask(this, trackPointList, cadenceExerciseInfo, startPoint, endPoint);
        handler.postDelayed(task, 200);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The pending task is removed so it cannot run after the view has left the window.
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
            task = null;
            handler = null;
        }
    }
}
