package com.norbenex.client.business.settings.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.LineChartView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

import unnamed.HistoryChartBuilder;
import unnamed.TrackPointCache;
import unnamed.TrackPointListener;
import unnamed.TrackPointUtils;

/**
 * 骑行详情: 速度分布图表
 */
public class CyclingDetailByChartActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backButton;
    private TextView titleText;
    private TextView noDistanceTip;
    private LinearLayout chartLayout;
    private LineChartView chartView;

    private UserExerciseInfo exerciseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_detail_by_chart);
        exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra("CyclingDetailByChartActivity.cycling.data");
        initViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
        }
    }

    private void initViews() {
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        noDistanceTip = (TextView) findViewById(R.id.no_distance_tip);
        chartLayout = (LinearLayout) findViewById(R.id.chart_layout);
        titleText.setText("速度分布");
        backButton.setOnClickListener(this);

        chartView = new LineChartView(this);
        chartView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        chartLayout.addView(chartView);
    }

    private void loadData() {
        if (exerciseInfo == null) {
            return;
        }
        List<TrackPoint> tracks = TrackPointCache.getTracks();
        if (tracks != null && !tracks.isEmpty()) {
            showChart(tracks);
        } else {
            TrackPointUtils.loadTrackPoints(exerciseInfo, new ChartTrackListener());
        }
    }

    private void showChart(List<TrackPoint> tracks) {
        if (tracks == null || tracks.isEmpty()) {
            chartView.setVisibility(View.GONE);
            noDistanceTip.setVisibility(View.VISIBLE);
            return;
        }
        HistoryChartBuilder.fillSpeedChart(this, chartView, tracks, exerciseInfo.getDistance(),
                exerciseInfo.getMaxSpeed(), exerciseInfo.getDistanceForMaxSpeed());
    }

    class ChartTrackListener implements TrackPointListener {

        @Override
        public void onTrackPoints(final List<TrackPoint> trackPoints) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showChart(trackPoints);
                }
            });
        }
    }
}
