/*
 * Composite view that holds two SpeedChartView charts, one above the other, along with their
 * titles, legend swatches, no-data tips and a data-source line. Each setter either updates a text
 * or colour view directly or forwards a value to one or both charts, and the charts only store
 * those values. Nothing new is drawn until refreshCharts pushes the stored settings into both
 * charts and repaints them. Callers style the charts once with applyChartStyles, then set data,
 * labels and axis bounds, and then call refreshCharts. showNoDistance replaces both charts with
 * tip views and sets a flag that hasNoDistance reports.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;

import java.util.LinkedList;

public class RecordChartView extends LinearLayout {
    private SpeedChartView speedChart, eleChart;
    private TextView speedLabel, eleLabel;
    private View speedNoDistanceTip;
    private View eleNoDistanceTip;
    private TextView speedTag, eleTag;
    private TextView speedColorView, eleColorView;
    private TextView sourceTipView;

    public RecordChartView(Context context) {
        this(context, null);
    }

    public RecordChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RecordChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every id must exist in record_chart_view. The lower chart is also a SpeedChartView, so both
     * charts are driven through the same chart methods.
     */
    private void initView() {
        inflate(getContext(), R.layout.record_chart_view, this);
        speedLabel = (TextView) this.findViewById(R.id.speed_label_id);
        speedChart = (SpeedChartView) this.findViewById(R.id.speed_line_chart);
        speedNoDistanceTip = this.findViewById(R.id.speed_no_distance_tip);
        eleLabel = (TextView) this.findViewById(R.id.ele_label_id);
        eleChart = (SpeedChartView) this.findViewById(R.id.ele_line_chart);
        speedTag = (TextView) this.findViewById(R.id.speed_tag_id);
        speedColorView = (TextView) this.findViewById(R.id.speed_color_id);
        eleTag = (TextView) this.findViewById(R.id.ele_tag_id);
        eleColorView = (TextView) this.findViewById(R.id.ele_color_id);
        eleNoDistanceTip = this.findViewById(R.id.ele_no_distance_tip);
        sourceTipView = (TextView) this.findViewById(R.id.source_tip_view_id);
    }

    /**
     * Once set to true it stays true for the life of the view, because no member of this class
     * resets it.
     */
    private boolean noDistance = false;

    /**
     * The charts become GONE and free their space, while the titles become INVISIBLE and keep
     * their space so the layout does not shift. No method here makes the charts visible again.
     */
    public void showNoDistance() {
        speedNoDistanceTip.setVisibility(View.VISIBLE);
        speedChart.setVisibility(View.GONE);
        speedLabel.setVisibility(View.INVISIBLE);
        eleNoDistanceTip.setVisibility(View.VISIBLE);
        eleChart.setVisibility(View.GONE);
        eleLabel.setVisibility(View.INVISIBLE);
        noDistance = true;
    }

    public boolean hasNoDistance() {
        return noDistance;
    }

    public void setRecordSource(String source) {
        sourceTipView.setText(source);
    }

    /**
     * Sets the title text and text colour above each of the two charts, not the legend.
     */
    public void setSpeedLabels(String speedLabelText, int speedLabelColor, String eleLabelText, int eleLabelColor) {
        speedLabel.setText(speedLabelText);
        speedLabel.setTextColor(speedLabelColor);
        eleLabel.setText(eleLabelText);
        eleLabel.setTextColor(eleLabelColor);
    }

    /**
     * Sets the legend entries: the tag text, and the swatch colour applied as the TextView's
     * background.
     */
    public void setEleLabels(String speedTagText, int speedTagColor, String eleTagText, int eleTagColor) {
        speedTag.setText(speedTagText);
        speedColorView.setBackgroundColor(speedTagColor);
        eleTag.setText(eleTagText);
        eleColorView.setBackgroundColor(eleTagColor);
    }

    /**
     * setColors must run before initStyles on each chart, because SpeedChartView reads its axis
     * colour while styling. Reversing the order would style the axis with the previous colour.
     */
    public void applyChartStyles(int speedLineColor, int speedFillColor, int eleLineColor, int eleFillColor) {
        speedChart.setColors(speedLineColor, speedFillColor);
        speedChart.initStyles();
        eleChart.setColors(eleLineColor, eleFillColor);
        eleChart.initStyles();
    }

    public void setSpeedData(LinkedList<Pair<Double, Double>> speedData) {
        speedChart.setSpeedData(speedData);
    }

    /**
     * Altitude data reaches the lower chart through that chart's setSpeedData, since both charts
     * share the SpeedChartView class.
     */
    public void setAltData(LinkedList<Pair<Double, Double>> altData) {
        eleChart.setSpeedData(altData);
    }

    /**
     * Both charts get the same category labels so their x positions line up vertically.
     */
    public void setChartLabels(LinkedList<String> categories) {
        speedChart.setChartLabels(categories);
        eleChart.setChartLabels(categories);
    }

    /**
     * The setChartAxis methods touch only the upper chart; the lower chart's value axis is set
     * through the setEleChartAxis methods.
     */
    public void setChartAxisMax(double speedAxisMax) {
        speedChart.setSpeedChartAxisMax(speedAxisMax);
    }

    public void setChartAxisSteps(int speedAxisSteps) {
        speedChart.setSpeedChartAxisSteps(speedAxisSteps);
    }

    public void setChartAxisMin(double speedAxisMin) {
        speedChart.setSpeedChartAxisMin(speedAxisMin);
    }

    /**
     * The category range goes to both charts so they share one x scale; setCategoryAxisMin does
     * the same for the lower bound.
     */
    public void setCategoryAxisMax(double categoryAxisMax) {
        speedChart.setCategoryAxisMax(categoryAxisMax);
        eleChart.setCategoryAxisMax(categoryAxisMax);
    }

    public void setCategoryAxisMin(double categoryAxisMin) {
        speedChart.setCategoryAxisMin(categoryAxisMin);
        eleChart.setCategoryAxisMin(categoryAxisMin);
    }

    public void setEleChartAxisMax(double eleAxisMax) {
        eleChart.setSpeedChartAxisMax(eleAxisMax);
    }

    public void setEleChartAxisSteps(int eleAxisSteps) {
        eleChart.setSpeedChartAxisSteps(eleAxisSteps);
    }

    public void setEleChartAxisMin(double eleAxisMin) {
        eleChart.setSpeedChartAxisMin(eleAxisMin);
    }

    /**
     * Each chart pushes its stored settings and data into its chart and then requests a redraw.
     */
    public void refreshCharts() {
        speedChart.refreshChart();
        eleChart.refreshChart();
    }
}
