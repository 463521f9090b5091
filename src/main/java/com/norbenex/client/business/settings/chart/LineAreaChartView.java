/*
 * Draws one data series as a filled area chart using the XCL-Charts AreaChart inside a
 * BaseChartView. initChart sets the fixed look at construction: no legend, a dotted horizontal
 * grid, a hidden data axis, and no category axis line or ticks. Callers set labels and values with
 * setLabeles and setDataSeries, then call refresh, which rebuilds the chart's data source and asks
 * for a redraw. Size changes resize the chart, render draws it and logs failures, and touches are
 * not consumed.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.AreaChart;
import org.xclcharts.chart.AreaData;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import unnamed.LineAreaDataAxisLabelFormatter;
import unnamed.LineAreaItemLabelFormatter;
import unnamed.Logger;

public class LineAreaChartView extends BaseChartView {

    private static String TAG = LineAreaChartView.class.getSimpleName();

    private AreaChart chart = new AreaChart();

    private LinkedList<String> labeles = new LinkedList<String>();
    private LinkedList<Double> dataSeries = new LinkedList<Double>();
    private LinkedList<AreaData> areaDataList = new LinkedList<AreaData>();

    private float lineWidth = 3;

    private int dotRadius = 6;

    public LineAreaChartView(Context context) {
        super(context);
        initChart();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LineAreaChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LineAreaChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Stores a copy; nothing reaches the chart until refresh runs.
     */
    public void setLabeles(LinkedList<String> data) {
        labeles = new LinkedList<String>();
        labeles.addAll(data);
    }

    public void setDataSeries(LinkedList<Double> dataSeries) {
        this.dataSeries = new LinkedList<Double>();
        this.dataSeries.addAll(dataSeries);
    }

    public void setAxisMax(double maxValue) {
        chart.getDataAxis().setAxisMax(maxValue);
    }

    public void setAxisSteps(double steps) {
        chart.getDataAxis().setAxisSteps(steps);
    }

    public void setXTickLabelMargin(int offset) {
        chart.getCategoryAxis().setTickLabelMargin(offset);
    }

    /**
     * Width and radius are read only when updateChartData builds the series, so refresh must
     * follow for them to show.
     */
    public void setLineWidth(float w) {
        lineWidth = w;
    }

    public void setDotRadius(int r) {
        dotRadius = r;
    }

    private void initChart() {
        int[] padding = getAreaLineLnDefaultSpadding();
        chart.setPadding(padding[0], padding[1], padding[2], padding[3]);

        chart.getPlotLegend().hide();

        chart.getPlotGrid().hideVerticalLines();
        chart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(0.1f);
        chart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DOT);

        //category axis
        chart.getCategoryAxis().hideAxisLine();
        chart.getCategoryAxis().hideTickMarks();

        chart.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

        // The data axis starts at 0 and is hidden; setAxisMax and setAxisSteps still shape its
        // scale.
        chart.getDataAxis().setAxisMin(0);
        chart.getDataAxis().hide();

        // A margin of 30 for the category labels; setXTickLabelMargin can replace it later.
        chart.getCategoryAxis().setTickLabelMargin(30);

        chart.hideDyLine();

        chart.hideBorder();

        chart.setAxesClosed(false);

        chart.disablePanMode();

        chart.setAreaAlpha(100);

        chart.getDataAxis().setLabelFormatter(new LineAreaDataAxisLabelFormatter(this));

        chart.setItemLabelFormatter(new LineAreaItemLabelFormatter(this));
    }

    /**
     * Clearing first keeps exactly one series: two refresh calls in a row still give the chart a
     * one-element list.
     */
    private void updateChartData() {
        //设定所有的X轴坐标序列
        chart.setCategories(labeles);

        areaDataList.clear();
        String keyTmp = "distance_time";

        // The series key and both colours are fixed here; the dot colour comes from the app's
        // resources.
        AreaData bar = new AreaData(keyTmp, dataSeries, Color.parseColor("#08bb07"), Color.RED);
        bar.getDotPaint().setColor(getContext().getResources().getColor(R.color.chart_point_color));
        bar.setDotRadius(dotRadius);
        bar.setLabelVisible(true);
        bar.getLinePaint().setStrokeWidth(lineWidth);
        areaDataList.add(bar);

        chart.setDataSource(areaDataList);
    }

    /**
     * The data must be rebuilt before the redraw is requested, so render sees the new series.
     */
    public void refresh() {
        updateChartData();
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        //图所占范围大小
        chart.setChartRange(width, height);
    }

    /**
     * Exceptions thrown while drawing are logged by message only and not rethrown.
     */
    @Override
    public void render(Canvas canvas) {
        try {
            chart.render(canvas);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    /**
     * Returns a fresh list with the one chart on each call.
     */
    @Override
    public List<XChart> bindChart() {
        List<XChart> mChart = new ArrayList<XChart>();
        mChart.add(chart);
        return mChart;
    }

    /**
     * Touches are never consumed and pass on to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
