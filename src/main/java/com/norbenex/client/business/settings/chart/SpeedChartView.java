/*
 * Draws a single area chart of one data series. Colours, data, category labels and axis bounds are
 * stored by setters and copied into the SplineAreaChart only when refreshChart runs, which then
 * requests a redraw. Styling runs in every constructor and reads axisColor at that moment. A
 * caller such as RecordChartView therefore calls setColors and then initStyles again before
 * refreshing.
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

import unnamed.Logger;
import unnamed.SpeedChartAxisLabelFormatter;
import unnamed.SpeedChartItemLabelFormatter;

public class SpeedChartView extends BaseChartView {

	private static final String TAG = SpeedChartView.class.getSimpleName();
	
	/**
	 * One SplineAreaChart that holds at most one series, kept in splines.
	 */
	private SplineAreaChart chart = new SplineAreaChart();
	private LinkedList<SplineData> splines = new LinkedList<SplineData>();
	private LinkedList<String> categories = new LinkedList<String>();

	/**
	 * Used only as the colour of the value-axis tick labels; no line colour is drawn from it.
	 */
	private int axisColor;
	private int fillColor;
	private double speedAxisMax;
	private double speedAxisMin;
	private int speedAxisSteps;
	private double categoryAxisMax;
	private double categoryAxisMin;

	private LinkedList<Pair<Double, Double>> speedData;

	public SpeedChartView(Context context) {
		super(context);
		initStyles();
	}

	public SpeedChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyles();
	}

	public SpeedChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyles();
	}

	/**
	 * Only stores the colours. axisColor takes effect on the next initStyles, and fillColor takes
	 * effect on the next refresh.
	 */
	public void setColors(int axisColor, int fillColor) {
		this.axisColor = axisColor;
		this.fillColor = fillColor;
	}

	/**
	 * Kept by reference, so changes the caller makes before refreshChart show up in the chart.
	 */
	public void setSpeedData(LinkedList<Pair<Double, Double>> speedData) {
		this.speedData = speedData;
	}

	/**
	 * Copies into a new list so the caller's list can change afterwards; a null list makes addAll
	 * throw.
	 */
	public void setChartLabels(LinkedList<String> list) {
		categories = new LinkedList<String>();
		categories.addAll(list);
	}

	/**
	 * The chart is given the view's full new size on every size change, so it fills the whole
	 * view.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.setChartRange(w, h);
	}

	/**
	 * Uses getBarLnSpadding, not the default padding used by SpeedAndAltitudeChartView; the first
	 * four entries are used. Calling it again reapplies every setting and installs new label
	 * formatters.
	 */
	public void initStyles() {
		int[] barLnDefaultSpadding = getBarLnSpadding();
		applyChartStyle(barLnDefaultSpadding);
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

	/**
	 * Hides the legend, the axis lines, the tick marks and the vertical grid, and draws dashed
	 * light-grey horizontal grid lines. Category labels get a margin of 30 and, like the value
	 * labels, a size of 8 dp, which is about 16 px at a screen density of 2.
	 */
	private void applyChartStyle(int[] barLnDefaultSpadding) {
		chart.setPadding(barLnDefaultSpadding[0], barLnDefaultSpadding[1], barLnDefaultSpadding[2], barLnDefaultSpadding[3]);
		chart.getPlotLegend().hide();
		chart.getPlotGrid().hideVerticalLines();
		chart.getPlotGrid().showHorizontalLines();
		chart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DASH);
		Paint dahsLine = chart.getPlotGrid().getHorizontalLinePaint();
		dahsLine.setColor(getContext().getResources().getColor(R.color.color_gray_light));
		chart.getDataAxis().hideAxisLine();
		chart.getDataAxis().hideTickMarks();
		chart.getCategoryAxis().hideAxisLine();
		chart.getCategoryAxis().hideTickMarks();
		chart.getCategoryAxis().setTickLabelMargin(30);
		chart.getCategoryAxis().getTickLabelPaint().setTextSize(DensityUtil.dip2px(getContext(), 8.0F));
		// Reads axisColor as it stands now, so a setColors call made after styling does nothing
		// until initStyles runs again.
		chart.getDataAxis().getTickLabelPaint().setColor(axisColor);
		chart.getDataAxis().getTickLabelPaint().setStrokeWidth(1);
		chart.getDataAxis().getTickLabelPaint().setTextSize(DensityUtil.dip2px(getContext(), 8.0F));
		chart.hideDyLine();
		chart.hideBorder();
		chart.setAxesClosed(false);
		chart.disablePanMode();
		chart.getDataAxis().setLabelFormatter(new SpeedChartAxisLabelFormatter(this));
		chart.setItemLabelFormatter(new SpeedChartItemLabelFormatter(this));
	}

	/**
	 * Copies the stored settings into the chart, then postInvalidate requests a redraw from
	 * whichever thread this runs on.
	 */
	public void refreshChart() {
		Logger.info("SpeedAndAltitudeChartView", "show show showshow show");
		updateChart();
		postInvalidate();
	}

	/**
	 * Categories, bounds and steps are applied even without data; any value never set stays at 0.
	 */
	private void updateChart() {
		chart.setCategories(categories);
		chart.getDataAxis().setAxisMax(speedAxisMax);
		chart.getDataAxis().setAxisMin(speedAxisMin);
		chart.getDataAxis().setAxisSteps(speedAxisSteps);
		chart.setCategoryAxisMax(categoryAxisMax);
		chart.setCategoryAxisMin(categoryAxisMin);
		// Points are copied into a map keyed by x, and null pairs are skipped. A repeated x keeps
		// its first position with the last y. For example, (0,3), (2,4), (0,6) become {0=6, 2=4}.
		// When the data is null or empty, the previous series is kept.
		if (speedData != null && !speedData.isEmpty()) {
			LinkedHashMap<Double, Double> dataSeries = new LinkedHashMap<Double, Double>(speedData.size());
			for (Pair<Double, Double> p : speedData) {
				if (p != null) {
					dataSeries.put(p.first, p.second);
				}
			}
			splines.clear();
			// A line colour of 0 is a fully transparent ARGB value, so only the area drawn in
			// fillColor shows.
			SplineData lineData = new SplineData(getResources().getString(R.string.chart_type_by_speed), dataSeries, 0, fillColor);
			lineData.setDotStyle(XEnum.DotStyle.HIDE);
			splines.add(lineData);
			chart.setDataSource(splines);
		}
	}

	/**
	 * An exception while drawing is logged and that frame is left without the chart.
	 */
	@Override
	public void render(Canvas canvas) {
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public List<XChart> bindChart() {
		List<XChart> list = new ArrayList<XChart>();
		list.add(chart);
		return list;
	}

	/**
	 * Returning false leaves touches unconsumed, so they go to the parent views; panning is
	 * disabled in the style as well.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

}
