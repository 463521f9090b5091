/*
 * Wraps an XCL-Charts LineChart in an Android view that plots one line of values over labelled
 * categories. initChart runs from both constructors and sets up the grid, axes and formatters
 * once. setLabeles and setDataSeries then copy the caller's lists into the chart. Padding setters
 * convert dip to pixels, onSizeChanged passes the view size to the chart, render draws it with any
 * failure logged, and touch events are left unhandled. Unlike HistoryLineChartView, it leaves the
 * legend untouched and turns off the line-axis intersection display.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import unnamed.LineDataAxisLabelFormatter;
import unnamed.LineItemLabelFormatter;
import unnamed.Logger;

public class LineChartView extends BaseChartView {

    private static final String TAG = LineChartView.class.getSimpleName();

    /**
     * The only chart drawn by this view; configured in initChart and by the setters, and returned
     * from bindChart.
     */
    private LineChart chart = new LineChart();
    private int lineColor = Color.BLACK;
    private int yNameColor = Color.GRAY;
    private String yName;
    private float yTitleLabelSize;
    private int xLineColor = Color.BLACK;
    private int yLineColor = Color.BLACK;
    private int xLabelsColor = Color.BLACK;
    private int yLabelsColor = Color.BLACK;
    private int horizontalPloColor = Color.GRAY;
    private int xTickMarkColor = Color.BLACK;
    private boolean labelVisible = false;
    private boolean axisEnabled = true;

    private float lineWidth = 3;

    private int dotRadius = 6;
    private LinkedList<Double> dataSeries = new LinkedList<>();
    private LinkedList<String> labeles = null;
    /**
     * Cleared and refilled with a single entry on each setDataSeries call, so only one line is
     * ever plotted.
     */
    private LinkedList<LineData> lineDataList = new LinkedList<>();

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Needs four dip values in left, top, right, bottom order; a shorter array throws
     * ArrayIndexOutOfBoundsException. At density 3.0, for example, 8 dip becomes about 24 px.
     */
    public void setPadding(int[] padding) {
        int[] pad = {DensityUtil.dip2px(getContext(), padding[0]),
                DensityUtil.dip2px(getContext(), padding[1]),
                DensityUtil.dip2px(getContext(), padding[2]),
                DensityUtil.dip2px(getContext(), padding[3])};
        chart.setPadding(pad[0], pad[1], pad[2], pad[3]);
    }

    /**
     * Only the bottom comes from the argument, converted from dip; the other three sides revert to
     * getLineLnDefaultSpadding, which overrides an earlier setPadding.
     */
    public void setPaddButtom(int bottom) {
        int[] pad = getLineLnDefaultSpadding();
        chart.setPadding(pad[0], pad[1], pad[2], DensityUtil.dip2px(getContext(), bottom));
    }

    /**
     * Starts from the same default padding that setPaddButtom uses, pins the data axis minimum at
     * 0, and gives both formatters this view.
     */
    private void initChart() {
        int[] padding = getLineLnDefaultSpadding();
        chart.setPadding(padding[0], padding[1], padding[2], padding[3]);

        chart.getPlotGrid().hideVerticalLines();
        chart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(0.1f);
        chart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DOT);

        chart.getCategoryAxis().showTickMarks();
        chart.getCategoryAxis().getAxisPaint().setStrokeWidth(0.5f);

        chart.getDataAxis().setAxisMin(0);

        chart.getDataAxis().getAxisPaint().setStrokeWidth(0.5f);
        chart.getDataAxis().getTickMarksPaint().setStrokeWidth(1f);

        chart.getDataAxis().showAxisLabels();
        chart.getDataAxis().getAxisPaint();
        // Line-axis intersection display is turned off here, whereas the history chart turns it
        // on.
        chart.setLineAxisIntersectVisible(false);

        chart.hideDyLine();

        chart.hideBorder();

        chart.setAxesClosed(false);
        chart.disablePanMode();

        chart.getDataAxis().setLabelFormatter(new LineDataAxisLabelFormatter(this));
        chart.setItemLabelFormatter(new LineItemLabelFormatter(this));
    }

    public void setLineWidth(float w) {
        lineWidth = w;
    }

    public void setDotRadius(int r) {
        dotRadius = r;
    }

    /**
     * Takes a copy so that later changes to the caller's list do not alter the categories; null
     * input fails in addAll.
     */
    public void setLabeles(LinkedList<String> data) {
        labeles = new LinkedList<>();
        labeles.addAll(data);
        chart.setCategories(labeles);
    }

    /**
     * Copies the values and rebuilds the single untitled LineData using whatever lineColor is set
     * at this moment.
     */
    public void setDataSeries(LinkedList<Double> dataSeries) {
        this.dataSeries = new LinkedList<>();
        this.dataSeries.addAll(dataSeries);
        lineDataList.clear();
        lineDataList.add(new LineData("", this.dataSeries, lineColor));
        chart.setDataSource(lineDataList);
    }

    public void setAxisMax(double maxValue) {
        chart.getDataAxis().setAxisMax(maxValue);
    }

    public void setAxisSteps(double steps) {
        chart.getDataAxis().setAxisSteps(steps);
    }

    /**
     * Takes effect only at the next setDataSeries call, which is where the color is read.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setXTickLabelMargin(int offset) {
        chart.getCategoryAxis().setTickLabelMargin(offset);
    }

    public void setYLabelsColor(int yLabelsColor) {
        this.yLabelsColor = yLabelsColor;
    }

    public void setYLineColor(int yLineColor) {
        this.yLineColor = yLineColor;
    }

    public void setXLabelsColor(int xLabelsColor) {
        this.xLabelsColor = xLabelsColor;
    }

    public void setXLineColor(int xLineColor) {
        this.xLineColor = xLineColor;
    }

    public void setYNameColor(int yNameColor) {
        this.yNameColor = yNameColor;
    }

    public void setXTickMarkColor(int xTickMarkColor) {
        this.xTickMarkColor = xTickMarkColor;
    }

    public void setYName(String yName) {
        this.yName = yName;
    }

    public void setHorizontalPloColor(int horizontalPloColor) {
        this.horizontalPloColor = horizontalPloColor;
    }

    /**
     * Rotating the category labels also right-aligns their paint, and that alignment persists for
     * all later draws.
     */
    public void setLabelrotateAngle(float angle) {
        chart.getCategoryAxis().setTickLabelRotateAngle(angle);
        chart.getCategoryAxis().getTickLabelPaint().setTextAlign(Paint.Align.RIGHT);
    }

    public void setLabelVisible(boolean visible) {
        this.labelVisible = visible;
    }

    public void setXTickLabelSize(float xTickLabelSize) {
        chart.getDataAxis().getTickLabelPaint().setTextSize(xTickLabelSize);
    }

    public void setYTickLabelSize(float yTickLabelSize) {
        chart.getCategoryAxis().getTickLabelPaint().setTextSize(yTickLabelSize);
    }

    public void setYTitleLabelSize(float yTitleLabelSize) {
        this.yTitleLabelSize = yTitleLabelSize;
    }

    /**
     * The chart's drawing range follows the view's full new width and height on every size change.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        chart.setChartRange(width, height);
    }

    /**
     * Exceptions from drawing are caught, logged under TAG and swallowed, so they never leave this
     * method.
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
     * Returns a fresh list containing only this view's chart.
     */
    @Override
    public List<XChart> bindChart() {
        List<XChart> mChart = new ArrayList<XChart>();
        mChart.add(chart);
        return mChart;
    }

    /**
     * Every touch is reported as unhandled, and panning is already disabled in initChart.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
