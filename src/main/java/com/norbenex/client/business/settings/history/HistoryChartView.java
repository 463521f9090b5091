/*
 * Compound view for one history period: a line-area chart above three labelled values for total
 * distance, total time and average distance. Every constructor inflates the same layout and builds
 * the chart in code, adding it to a container. setStatistics hands the statistics to ChartRenderer
 * for the chart and then fills the labels, whose titles depend on the statistics type.
 */
package com.norbenex.client.business.settings.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.chart.LineAreaChartView;
import com.norbenex.client.customview.LabelTextView;
import com.norbenex.client.metadata.HistoryStatistics;

import unnamed.ChartRenderer;
import unnamed.StringUtils;

public class HistoryChartView extends LinearLayout {
    private LabelTextView totalDistanceView;
    private LabelTextView totalTimeView;
    private LabelTextView avgDistanceView;

    private LinearLayout chartContainer;
    private LineAreaChartView chartView;

    // 上下文
    private Context context;

    public HistoryChartView(Context context) {
        super(context);
        initView(context);
        // Boolean.FALSE unboxes to false, so this never prints; the same holds in the other two
        // constructors.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HistoryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HistoryChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 初始化页面View.
     */
    private void initView(Context context) {
        // The context is kept so setStatistics can pass it to ChartRenderer.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout's children to it, which is why
        // findViewById works on this view straight afterwards.
        inflater.inflate(R.layout.total_history_chart_view, this);

        totalDistanceView = (LabelTextView) findViewById(R.id.total_distance_id);
        totalTimeView = (LabelTextView) findViewById(R.id.total_time_id);
        avgDistanceView = (LabelTextView) findViewById(R.id.avg_distance_id);
        chartContainer = (LinearLayout) findViewById(R.id.chartview_id);
        // The chart is created in code rather than in the layout and given MATCH_PARENT in both
        // directions so it fills chartContainer.
        chartView = new LineAreaChartView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        chartView.setLayoutParams(lp);
        chartContainer.addView(chartView);

        // All three label views get the same black label colour and a content size of 12, which
        // TextView.setTextSize reads as sp.
        totalDistanceView.getLabelView().setTextColor(getResources().getColor(R.color.color_black));
        totalDistanceView.getContentView().setTextSize(12);
        totalTimeView.getLabelView().setTextColor(getResources().getColor(R.color.color_black));
        totalTimeView.getContentView().setTextSize(12);
        avgDistanceView.getLabelView().setTextColor(getResources().getColor(R.color.color_black));
        avgDistanceView.getContentView().setTextSize(12);

    }

    /**
     * 设置统计数据.
     */
    public void setStatistics(final HistoryStatistics statistics, final HistoryStatistics.StatisticsType type) {
        // 设置图表数据
        ChartRenderer.render(context, chartView, statistics);
        // 更新统计标签
        updateLabels(statistics, type);
    }

    /**
     * 更新统计数据标签.
     */
    private void updateLabels(final HistoryStatistics statistics, final HistoryStatistics.StatisticsType type) {
        // A null statistics object leaves the three contents as they were, while the labels below
        // are still set.
        if (statistics != null) {
            // The total is formatted with a two-fraction-digit pattern and the average with a
            // one-digit pattern, each followed by km; the duration goes through formatDuration.
            totalDistanceView.setContent(StringUtils.formatNumber(statistics.getTotalValue(), "###.##") + "km");
            avgDistanceView.setContent(StringUtils.formatNumber(statistics.getAvgValue(), "###.#") + "km");
            totalTimeView.setContent(StringUtils.formatDuration(statistics.getTotalDuriation()));
        }
        // The average label is the same daily-average string for every statistics type.
        String avgLabel = getResources().getString(R.string.day_avg_distance);
        avgDistanceView.setLabel(avgLabel);

        // The day type labels totals as weekly, month as monthly and year as yearly; a null or
        // other type leaves those two labels unchanged.
        if (type == HistoryStatistics.StatisticsType.day) {
            totalDistanceView.setLabel(getResources().getString(R.string.week_total_distance));
            totalTimeView.setLabel(getResources().getString(R.string.week_total_time));
        } else if (type == HistoryStatistics.StatisticsType.month) {
            totalDistanceView.setLabel(getResources().getString(R.string.month_total_distance));
            totalTimeView.setLabel(getResources().getString(R.string.month_total_time));
        } else if (type == HistoryStatistics.StatisticsType.year) {
            totalTimeView.setLabel(getResources().getString(R.string.year_total_time));
            totalDistanceView.setLabel(getResources().getString(R.string.year_total_distance));
        }
    }
}
