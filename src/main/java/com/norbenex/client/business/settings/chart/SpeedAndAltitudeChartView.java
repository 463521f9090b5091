/*
 * Draws a speed area chart and an altitude area chart on the same canvas and in the same area.
 * Speed uses the left value axis and altitude uses the right one, so the two curves overlay each
 * other on one x scale. Setters only store colours, data, labels and axis bounds. refreshCharts
 * then copies them into both SplineAreaCharts and requests a redraw, and render paints speed first
 * and altitude on top. Styling runs in the constructors, and it reads the line colours at the time
 * it runs.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;

import com.norbenex.client.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.SplineAreaChart;
import org.xclcharts.chart.SplineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import unnamed.EleAxisLabelFormatter;
import unnamed.EleItemLabelFormatter;
import unnamed.Logger;
import unnamed.SpeedAxisLabelFormatter;
import unnamed.SpeedItemLabelFormatter;

/**
 * 用于画速度和海拔图表
 */
public class SpeedAndAltitudeChartView extends BaseChartView {

    private static final String TAG = SpeedAndAltitudeChartView.class.getSimpleName();

    /**
     * Each series is kept in its own list and given as the data source to its own chart.
     */
    private SplineAreaChart speedChart = new SplineAreaChart();
    private LinkedList<SplineData> speedSplines = new LinkedList<SplineData>();
    private SplineAreaChart altChart = new SplineAreaChart();
    private LinkedList<SplineData> altSplines = new LinkedList<SplineData>();
    private LinkedList<String> categories = new LinkedList<String>();

    private int speedLineColor = 0;
    private int altLineColor = 0;
    /**
     * Field initialisers run in order, so this copies speedLineColor while it is still 0; the fill
     * stays 0 until setColors runs.
     */
    private int speedFillColor = speedLineColor;
    private int altFillColor = altLineColor;
    private double speedAxisMax;
    private double speedAxisMin;
    private int speedAxisSteps;
    private double altAxisMax;
    private double altAxisMin;
    private int altAxisSteps;
    private double categoryAxisMax;
    private double categoryAxisMin;

    /**
     * Kept by reference, so changes the caller makes before the next refresh show up in the chart.
     */
    private LinkedList<Pair<Double, Double>> speedData;
    private LinkedList<Pair<Double, Double>> altData;

    public SpeedAndAltitudeChartView(Context context) {
        super(context);
        initStyles();
    }

    public SpeedAndAltitudeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyles();
    }

    public SpeedAndAltitudeChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyles();
    }

    /**
     * Only stores the colours. The styling already applied in the constructor used the earlier
     * line colours, so initStyles has to run again for the axis colours to change. Line and fill
     * colours for the curves are read at the next refresh.
     */
    public void setColors(int speedLineColor, int speedFillColor, int altLineColor, int altFillColor) {
        this.speedLineColor = speedLineColor;
        this.altLineColor = altLineColor;
        this.speedFillColor = speedFillColor;
        this.altFillColor = altFillColor;
    }

    public void setSpeedData(LinkedList<Pair<Double, Double>> speedData) {
        this.speedData = speedData;
    }

    public void setAltData(LinkedList<Pair<Double, Double>> altData) {
        this.altData = altData;
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not affect the chart; a
     * null list makes addAll throw.
     */
    public void setChartLabels(LinkedList<String> list) {
        categories = new LinkedList<String>();
        categories.addAll(list);
    }

    /**
     * Both charts get the full view size, which is what makes them draw over each other.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        speedChart.setChartRange(w, h);
        altChart.setChartRange(w, h);
    }

    /**
     * Applies styles with the four padding values from BaseChartView's default padding array.
     * Calling it again reapplies every setting and installs new label formatters.
     */
    public void initStyles() {
        int[] barLnDefaultSpadding = getBarLnDefaultSpadding();
        applySpeedChartStyle(barLnDefaultSpadding);
        applyAltChartStyle(barLnDefaultSpadding);
    }

    public void setSpeedChartAxisMax(double axisMax) {
        this.speedAxisMax = axisMax;
    }

    public void setSpeedChartAxisSteps(int axisSteps) {
        this.speedAxisSteps = axisSteps;
    }

    public void setSpeedChartAxisMin(double axisMin) {
        this.speedAxisMin = axisMin;
    }

    public void setCategoryAxisMax(double categoryAxisMax) {
        this.categoryAxisMax = categoryAxisMax;
    }

    public void setCategoryAxisMin(double categoryAxisMin) {
        this.categoryAxisMin = categoryAxisMin;
    }

    public void setAltChartAxisMax(double axisMax) {
        this.altAxisMax = axisMax;
    }

    public void setAltChartAxisSteps(int axisSteps) {
        this.altAxisSteps = axisSteps;
    }

    public void setAltChartAxisMin(double axisMin) {
        this.altAxisMin = axisMin;
    }

    /**
     * The speed chart hides its category labels, so only the altitude chart's x labels appear,
     * which avoids drawing them twice. Its grid keeps the library's horizontal lines, which are
     * not restyled here. Text sizes of 8 dp come to about 16 px at a screen density of 2.
     */
    private void applySpeedChartStyle(int[] barLnDefaultSpadding) {
        speedChart.setPadding(barLnDefaultSpadding[0], barLnDefaultSpadding[1], barLnDefaultSpadding[2], barLnDefaultSpadding[3]);
        speedChart.getPlotLegend().hide();
        speedChart.getPlotGrid().hideVerticalLines();
        speedChart.getDataAxis().hideAxisLine();
        speedChart.getDataAxis().hideTickMarks();
        speedChart.getCategoryAxis().hideAxisLine();
        speedChart.getCategoryAxis().hideTickMarks();
        speedChart.getCategoryAxis().hideAxisLabels();
        speedChart.getCategoryAxis().getTickLabelPaint().setTextSize(DensityUtil.dip2px(getContext(), 8.0F));
        // The axis and tick-label colours are taken from speedLineColor as it stands now, not at
        // refresh time.
        speedChart.getDataAxis().getAxisPaint().setColor(speedLineColor);
        speedChart.getDataAxis().getTickLabelPaint().setColor(speedLineColor);
        speedChart.getDataAxis().getTickLabelPaint().setStrokeWidth(1);
        speedChart.getDataAxis().getTickLabelPaint().setTextSize(DensityUtil.dip2px(getContext(), 8.0F));
        speedChart.hideDyLine();
        speedChart.hideBorder();
        speedChart.setAxesClosed(false);
        speedChart.disablePanMode();
        speedChart.getDataAxis().setLabelFormatter(new SpeedAxisLabelFormatter(this));
        speedChart.setItemLabelFormatter(new SpeedItemLabelFormatter(this));
    }

    /**
     * The altitude chart carries the dashed light-grey horizontal grid and the visible x labels,
     * which are pushed away from the plot by the tick-label margin of 30.
     */
    private void applyAltChartStyle(int[] barLnDefaultSpadding) {
        altChart.setPadding(barLnDefaultSpadding[0], barLnDefaultSpadding[1], barLnDefaultSpadding[2], barLnDefaultSpadding[3]);
        altChart.getPlotLegend().hide();
        altChart.getPlotGrid().hideVerticalLines();
        altChart.getPlotGrid().showHorizontalLines();
        altChart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DASH);
        Paint dahsLine = altChart.getPlotGrid().getHorizontalLinePaint();
        dahsLine.setColor(getContext().getResources().getColor(R.color.color_gray_light));
        altChart.getDataAxis().hideAxisLine();
        altChart.getDataAxis().hideTickMarks();
        altChart.getCategoryAxis().hideAxisLine();
        altChart.getCategoryAxis().hideTickMarks();
        altChart.getCategoryAxis().setTickLabelMargin(30);
        altChart.getDataAxis().getAxisPaint().setColor(altLineColor);
        altChart.getDataAxis().getTickLabelPaint().setColor(altLineColor);
        altChart.getDataAxis().getTickLabelPaint().setTextSize(DensityUtil.dip2px(getContext(), 8.0F));
        altChart.hideDyLine();
        altChart.hideBorder();
        altChart.setAxesClosed(false);
        altChart.disablePanMode();
        // The value axis sits on the right with left-aligned labels, which keeps altitude figures
        // clear of the speed scale on the left.
        altChart.setDataAxisPosition(XEnum.DataAxisPosition.RIGHT);
        altChart.getPlotLegend().setHorizontalAlign(XEnum.HorizontalAlign.RIGHT);
        altChart.getDataAxis().setHorizontalTickAlign(Paint.Align.RIGHT);
        altChart.getDataAxis().getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
        altChart.getPlotLegend().hideBackground();
        altChart.getDataAxis().setLabelFormatter(new EleAxisLabelFormatter(this));
        altChart.setItemLabelFormatter(new EleItemLabelFormatter(this));
    }

    /**
     * Updates both charts before postInvalidate, so the next frame draws the new settings;
     * postInvalidate can be called from any thread.
     */
    public void refreshCharts() {
        Logger.info(TAG, "show show showshow show");
        updateSpeedChart();
        updateAltChart();
        postInvalidate();
    }

    /**
     * Categories, axis bounds and steps are applied on every refresh, even without data; values
     * never set stay at 0.
     */
    private void updateSpeedChart() {
        speedChart.setCategories(categories);
        speedChart.getDataAxis().setAxisMax(speedAxisMax);
        speedChart.getDataAxis().setAxisSteps(speedAxisSteps);
        speedChart.getDataAxis().setAxisMin(speedAxisMin);
        speedChart.setCategoryAxisMax(categoryAxisMax);
        speedChart.setCategoryAxisMin(categoryAxisMin);
        // Points are copied into a map keyed by x, and null pairs are skipped. A repeated x keeps
        // its first position but takes the last y. For example, (0,5), (1,7), (0,9) become {0=9,
        // 1=7}.
        if (speedData != null && !speedData.isEmpty()) {
            LinkedHashMap<Double, Double> dataSeries = new LinkedHashMap<Double, Double>(speedData.size());
            for (Pair<Double, Double> p : speedData) {
                if (p != null) {
                    dataSeries.put(p.first, p.second);
                }
            }
            // Replaces the previous series. When the data is null or empty, the chart keeps
            // whatever series it last had.
            speedSplines.clear();
            SplineData lineData = new SplineData(getResources().getString(R.string.chart_type_by_speed), dataSeries, speedLineColor, speedFillColor);
            lineData.setDotStyle(XEnum.DotStyle.HIDE);
            speedSplines.add(lineData);
            speedChart.setDataSource(speedSplines);
        }
    }

    /**
     * Same steps as updateSpeedChart, but with the altitude bounds, data, colours and elevation
     * title.
     */
    private void updateAltChart() {
        altChart.setCategories(categories);
        altChart.getDataAxis().setAxisMax(altAxisMax);
        altChart.getDataAxis().setAxisMin(altAxisMin);
        altChart.getDataAxis().setAxisSteps(altAxisSteps);
        altChart.setCategoryAxisMax(categoryAxisMax);
        altChart.setCategoryAxisMin(categoryAxisMin);
        if (altData != null && !altData.isEmpty()) {
            LinkedHashMap<Double, Double> dataSeries = new LinkedHashMap<Double, Double>(altData.size());
            for (Pair<Double, Double> p : altData) {
                if (p != null) {
                    dataSeries.put(p.first, p.second);
                }
            }
            altSplines.clear();
            SplineData lineData = new SplineData(getResources().getString(R.string.elv), dataSeries, altLineColor, altFillColor);
            lineData.setDotStyle(XEnum.DotStyle.HIDE);
            altSplines.add(lineData);
            altChart.setDataSource(altSplines);
        }
    }

    /**
     * The speed chart is painted first and the altitude chart over it. Any exception is logged, so
     * that frame may show only the speed chart or neither chart.
     */
    @Override
    public void render(Canvas canvas) {
        try {
            speedChart.render(canvas);
            altChart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Gives BaseChartView both charts, speed first and altitude second.
     */
    @Override
    public List<XChart> bindChart() {
        List<XChart> list = new ArrayList<XChart>();
        list.add(speedChart);
        list.add(altChart);
        return list;
    }

    /**
     * Returning false leaves touches unconsumed, so they go to the parent views; panning is also
     * disabled in both styles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
