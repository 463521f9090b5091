/*
 * Wraps a single-series line chart from the charting library in an Android view. Each constructor
 * runs initChart, which sets padding, grid and axis styling and the label formatters once. Callers
 * then pass data and colors through setters. Some setters change the chart at once, while others
 * only store a field that refreshChart later copies into the chart before it schedules a redraw.
 * The base view draws through render and learns which chart it manages from bindChart.
 */
package com.norbenex.client.business.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import unnamed.LineChartLabelFormatter;
import unnamed.LineChartValueFormatter;
import unnamed.Logger;

public class LineChartView extends BaseChartView {
	private final static String LOG_TAG = LineChartView.class.getSimpleName();
	private String title;
	private LineChart chart = new LineChart();
	private int lineColor = Color.BLACK;
	private int secondaryColor = Color.GRAY;
	private int categoryAxisColor = Color.BLACK;
	private int dataAxisColor = Color.BLACK;
	private int categoryLabelColor = Color.BLACK;
	private int dataLabelColor = Color.BLACK;
	private int horizontalLineColor = Color.GRAY;
	private int tickMarkColor = Color.BLACK;
	private boolean labelVisible = false;
	private boolean enabled = true;
	private float lineWidth = 3f;
	private int dotRadius = 6;
	
	/**
	 * Empty by default, so refreshChart does nothing until setValues supplies at least one point.
	 */
	private LinkedList<Double> values = new LinkedList<Double>();
	/**
	 * Stays null until setCategories is called, and applyDataToChart hands it to the chart as it
	 * is.
	 */
	private LinkedList<String> categories = null;
	/**
	 * Holds the one series built by applyDataToChart. It is cleared before each rebuild, so
	 * repeated refreshes do not pile up lines.
	 */
	private LinkedList<LineData> dataSources = new LinkedList<LineData>();
	
	public LineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initChart();
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public LineChartView(Context context) {
		super(context);
		initChart();
	}
	
	/**
	 * Only the bottom edge is converted from dp to pixels through DensityUtil. The other three
	 * edges reuse the getBarPadding values unchanged, as initChart does.
	 */
	public void setBottomPadding(int bottomPadding) {
		int[] barPadding = getBarPadding();
		chart.setPadding(barPadding[0], barPadding[1],
				barPadding[2], DensityUtil.dip2px(getContext(), bottomPadding));
	}
	
	/**
	 * Applies styling that does not depend on caller data. It runs from every constructor, so it
	 * uses the padding getBarPadding returns during construction.
	 */
	private void initChart() {
		int[] barPadding = getBarPadding();

		//设置绘图区距离四边的边（左、上、右、下）的留白
		chart.setPadding(barPadding[0], barPadding[1],
				barPadding[2], barPadding[3]);
		// 隐藏画格的纵向线
		chart.getPlotGrid().hideVerticalLines();
		chart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(0.1f);
		// 设置画格的水平线类型
		chart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DOT);
		// 分类轴显示刻度线
		chart.getCategoryAxis().showTickMarks();
		chart.getCategoryAxis().getAxisPaint().setStrokeWidth(0.5f);
		// 设置数据轴最小值
		chart.getDataAxis().setAxisMin(0);
		chart.getDataAxis().getAxisPaint().setStrokeWidth(0.5f);
		chart.getDataAxis().getTickMarksPaint().setStrokeWidth(1);
		// 显示数据轴刻度值，即刻度值标签
		chart.getDataAxis().showAxisLabels();
		chart.getDataAxis().getAxisPaint();
		// 设置轴线与刻度线的交点是否可见，这里设置为不可见
		chart.setLineAxisIntersectVisible(false);
		// 隐藏y轴与数据轴的对应线
		chart.hideDyLine();
		// 隐藏边框
		chart.hideBorder();
		// 设置不闭合
		chart.setAxesClosed(false);
		// 禁用拖动模式
		chart.disablePanMode();
		// 设定数据轴标签的格式化
		chart.getDataAxis().setLabelFormatter(new LineChartLabelFormatter(this));
		// 设定数据源的内容显示格式
		chart.setItemLabelFormatter(new LineChartValueFormatter(this));
	}

	/**
	 * Stored only. The value reaches the series paint on the next refreshChart, and the color
	 * setters below work the same way.
	 */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setDotRadius(int dotRadius) {
		this.dotRadius = dotRadius;
	}

	public void showGridLines() {
		chart.getPlotGrid().showHorizontalLines();				
	}

	/**
	 * Copies the caller's list, so later edits to that list do not reach the chart. A null
	 * argument makes addAll throw.
	 */
	public void setCategories(LinkedList<String> categories) {
		this.categories = new LinkedList<String>();
		this.categories.addAll(categories);
	}

	public void setValues(LinkedList<Double> values) {
		this.values = new LinkedList<Double>();
		this.values.addAll(values);
	}

	/**
	 * Sets the data axis maximum directly on the chart. Unlike the color setters, it needs no
	 * refresh to take effect.
	 */
	public void setAxisMax4(double value) {
		chart.getDataAxis().setAxisMax(value);		
	}

	public void setAxisSteps4(double value) {
		chart.getDataAxis().setAxisSteps(value);		
	}

	public void setLineColor(int color) {
		this.lineColor = color;
	}

	public void hideCategoryTickMarks() {
		chart.getCategoryAxis().hideTickMarks();
	}

	public void setCategoryTickLabelMargin(int value) {
		chart.getCategoryAxis().setTickLabelMargin(value);
	}

	public void hideDataTickMarks() {
		chart.getDataAxis().hideTickMarks();		
	}

	public void hideDataAxisLine() {
		chart.getDataAxis().hideAxisLine();		
	}

	public void hideCategoryAxisLine() {
		chart.getCategoryAxis().hideAxisLine();
	}

	public void setDataLabelColor(int color) {
		this.dataLabelColor = color;
	}

	public void setCategoryLabelColor(int color) {
		this.categoryLabelColor = color;
	}

	public void setCategoryAxisColor(int color) {
		this.categoryAxisColor = color;
	}

	public void setSecondaryColor(int color) {
		this.secondaryColor = color;
	}

	public void setTickMarkColor(int color) {
		this.tickMarkColor = color;
	}

	public void setHorizontalLineColor(int color) {
		this.horizontalLineColor = color;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * With a null or empty value list it returns before touching the chart, so stored colors and
	 * widths are not applied either. postInvalidate only schedules the redraw, so this may be
	 * called off the UI thread.
	 */
	public void refreshChart() {
		if(values == null || values.isEmpty())
			return;

		applyDataToChart();
		postInvalidate();
	}

	private void applyDataToChart() {
		chart.setCategories(categories);
		dataSources.clear();
		// A fresh series is built each time from the current values, color, dot radius, width and
		// label visibility, so setter changes made since the last refresh take effect here.
		LineData lineData = new LineData("速度(km/h) / 里程(km)", values, 
				lineColor);
		lineData.setDotRadius(dotRadius);
		lineData.setDotStyle(XEnum.DotStyle.DOT);
		lineData.getLinePaint().setStrokeWidth(lineWidth);
		lineData.setLabelVisible(labelVisible);
		dataSources.add(lineData);
		chart.setDataSource(dataSources);
		
		// Paint colors are reapplied from the stored fields on every refresh.
		chart.getPlotGrid().getHorizontalLinePaint().setColor(horizontalLineColor);
		
		chart.getDataAxis().getAxisPaint().setColor(dataAxisColor);
		chart.getDataAxis().getTickLabelPaint().setColor(dataLabelColor);
		
		chart.getCategoryAxis().getAxisPaint().setColor(categoryAxisColor);
		chart.getCategoryAxis().getTickLabelPaint().setColor(categoryLabelColor);
		chart.getCategoryAxis().getTickMarksPaint().setColor(tickMarkColor);
		
        // Text size scales with screen density. For example, 10 times a density of 2.0 gives 20 px
        // for the legend and both axes' tick labels.
        float density = getContext().getResources().getDisplayMetrics().density;
		float labelSize = 10 * density;
		// The legend offsets are fixed pixel values and are not scaled by density.
		chart.getPlotLegend().setOffsetY(20);
		chart.getPlotLegend().setOffsetX(-30);
		chart.getPlotLegend().getPaint().setTextSize(labelSize);
		
		chart.getDataAxis().getTickLabelPaint().setTextSize(labelSize);
		chart.getCategoryAxis().getTickLabelPaint().setTextSize(labelSize);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The chart learns its drawing range only here, taking the full new view size in pixels.
		chart.setChartRange(w, h);
	}

	@Override
	public void render(Canvas canvas) {
		// Exceptions from chart rendering are logged instead of propagated, so the draw call
		// returns normally even when the chart fails.
		try {
			chart.render(canvas);
		} catch (Exception e) {
			Logger.error(LOG_TAG, e.toString());
		}
	}

	@Override
	public List<XChart> bindChart() {
		// A new list holding the single chart, for the base view to work with.
		List<XChart> lst = new ArrayList<XChart>();
		lst.add(chart);
		return lst;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false means this view consumes no touch events.
		return false;
	}

}
