/*
 * Wraps MyLineChart in a view that draws one line series of history values, with dotted horizontal
 * grid lines and a horizontal reference line at half the data axis maximum. Callers set
 * categories, values, axis limits, colors and the chart type, then call updateData. updateData
 * rebuilds the data source and paints in buildChart and requests a redraw, so color and line
 * setters take effect only at that call. The chart type is exposed through the static
 * getChartType, and the view does not consume touch input.
 */
package com.norbenex.client.business.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norbenex.client.metadata.HistoryStatistics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.LineData;
import org.xclcharts.chart.MyLineChart;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import unnamed.HistoryLineChartLabelFormatter;
import unnamed.HistoryLineChartValueFormatter;
import unnamed.Logger;

public class HistoryLineChartView extends BaseChartView {
	
	private static final String TAG = HistoryLineChartView.class.getSimpleName();
	
	private MyLineChart lineChart = new MyLineChart();

	private int lineColor = Color.BLACK;
	private int dotInnerColor = Color.TRANSPARENT;
	private int titleColor = Color.GRAY;
	private int categoryAxisColor = Color.BLACK;
	private int dataAxisColor = Color.BLACK;
	private int categoryLabelColor = Color.BLACK;
	private int dataLabelColor = Color.BLACK;
	private int gridColor = Color.GRAY;
	/**
	 * No setter changes this field, so category tick marks are always painted black.
	 */
	private int tickMarksColor = Color.BLACK;
	private boolean labelVisible = false;
	private boolean smooth = true;
	private float lineWidth = 3.f;
	private int dotRadius = 6;
	private List<CustomLineData> desireLines = new LinkedList<CustomLineData>();
	/**
	 * Stays distance until setChartType is called.
	 */
	private HistoryStatistics.ChartType chartType = HistoryStatistics.ChartType.distance;
	
	public static HistoryStatistics.ChartType getChartType(HistoryLineChartView view) {
		return view.chartType;
	}
	
	public HistoryLineChartView(Context context) {
		super(context);
		initChart();
	}

	public HistoryLineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public HistoryLineChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	     initChart();
	}

	private void initChart() {
		int[] linePadding = getLinePadding();
		lineChart.setPadding(linePadding[0], linePadding[1], linePadding[2], linePadding[3]);

		lineChart.getPlotLegend().hide();// 不显示图例
		
		lineChart.getPlotGrid().hideVerticalLines();
		// A 0.1 px stroke keeps the grid lines thin.
		lineChart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(0.1f);
		lineChart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DOT);
		lineChart.getCategoryAxis().showTickMarks();//展示小标记
		lineChart.getCategoryAxis().getAxisPaint().setStrokeWidth(0.5f);
		lineChart.getDataAxis().setAxisMin(0);//数据轴最小值
		lineChart.getDataAxis().getAxisPaint().setStrokeWidth(0.5f);
		lineChart.getDataAxis().getTickMarksPaint().setStrokeWidth(1.f);
		lineChart.getDataAxis().showAxisLabels();//显示数据轴标签
		lineChart.getDataAxis().getAxisPaint();
		lineChart.setLineAxisIntersectVisible(true);//设置线条是否画到与左轴交点
		lineChart.hideDyLine();//隐藏分隔虚线
		lineChart.hideBorder();//隐藏矩形框
		lineChart.setAxesClosed(false);//坐标轴不闭合
		lineChart.disablePanMode();//禁止移动

		lineChart.getDataAxis().setLabelFormatter(new HistoryLineChartLabelFormatter(this));//设置标签格式化辅助类
		lineChart.setItemLabelFormatter(new HistoryLineChartValueFormatter(this));//设置条目标签格式化辅助类
		

	}
	
	public void setChartType(HistoryStatistics.ChartType chartType){
		this.chartType = chartType;
	}
	
	/**
	 * Passed straight through to MyLineChart.
	 */
	public void setMaxValue(double maxValue){
		lineChart.setMaxValue(maxValue);
	}
	
	public void setMinValue(double minValue){
		lineChart.setMinValue(minValue);
	}
	
	public void setLineWidth(float lineWidth){
		this.lineWidth = lineWidth;
	}
	
	public void setDotRadius(int dotRadius){
		this.dotRadius = dotRadius;
	}
	
	public void hideDataAxisLabels() {
		lineChart.getDataAxis().hideAxisLabels();
	}
	
	/**
	 * Copies into a new list. A null argument throws NullPointerException from addAll.
	 */
	public void setCategories(LinkedList<String> list) {
		categories = new LinkedList<String>();
		categories.addAll(list);
		
	}

	public void setValues(LinkedList<Double> list) {
		values = new LinkedList<Double>();
		values.addAll(list);
	}

	/**
	 * Call this before updateData, because buildChart reads the axis maximum to place the
	 * reference line.
	 */
	public void setAxisMax3(double max) {
		lineChart.getDataAxis().setAxisMax(max);
	}

	public void setAxisSteps3(double value) {
		lineChart.getDataAxis().setAxisSteps(value);
	}
	
	public void setLineColor(int color){
		this.lineColor = color;
	}
	
	public void hideCategoryTicks(){
		lineChart.getCategoryAxis().hideTickMarks();
	}
	
	public void setCategoryTickLabelMargin(int margin){
		lineChart.getCategoryAxis().setTickLabelMargin(margin);
	}
	
	public void hideDataTicks(){
		lineChart.getDataAxis().hideTickMarks();
	}
	
	public void hideDataAxisLine(){
		lineChart.getDataAxis().hideAxisLine();
	}
	
	public void hideCategoryAxisLine(){
		lineChart.getCategoryAxis().hideAxisLine();
	}
	
	public void setDataLabelColor(int color){
		this.dataLabelColor = color;
	}
	
	public void setCategoryLabelColor(int color){
		this.categoryLabelColor = color;
	}
	
	/**
	 * With no values, the previous chart is left unchanged and no redraw is requested.
	 */
	public void updateData(){
		if(values==null || values.isEmpty()){
			return;
		}
		buildChart();
		postInvalidate();
	}
	
	public void setCategoryAxisColor(int color){
		this.categoryAxisColor = color;
	}
	
	public void setTitleColor(int color){
		this.titleColor = color;
	}
	
	public void setDotInnerColor(int color){
		this.dotInnerColor = color;
	}
	
	public void setGridColor(int color){
		this.gridColor = color;
	}
	
	public void setLabelVisible(boolean labelVisible){
		this.labelVisible = labelVisible;
	}

	private LinkedList<Double> values = new LinkedList<Double>();
	private LinkedList<String> categories = null;//类别集合

	private LinkedList<LineData> dataSources = new LinkedList<LineData>();

	private void buildChart() {
		// categories may still be null here if setCategories was never called; it is handed to the
		// chart as is.
		lineChart.setCategories(categories);
		// A fresh list is built on each call, so repeated updates replace the series instead of
		// adding to it.
		dataSources = new LinkedList<LineData>();
		LineData raphLine = new LineData("line", values,
				lineColor);
		raphLine.setDotRadius(dotRadius);
		raphLine.setDotStyle(XEnum.DotStyle.DOT);// 设置折线点样式
		// The dot ring's inner color comes from dotInnerColor, which is transparent unless set.
		raphLine.getPlotLine().getPlotDot().setRingInnerColor(dotInnerColor);
		raphLine.getLinePaint().setStrokeWidth(lineWidth);
		raphLine.setLabelVisible(labelVisible);
		dataSources.add(raphLine);

		lineChart.setDataSource(dataSources);
		lineChart.getPlotGrid().getHorizontalLinePaint().setColor(gridColor);
		lineChart.getDataAxis().getAxisPaint().setColor(dataAxisColor);
		lineChart.getDataAxis().getTickLabelPaint().setColor(dataLabelColor);
		lineChart.getCategoryAxis().getAxisPaint().setColor(categoryAxisColor);
		lineChart.getCategoryAxis().getTickLabelPaint().setColor(categoryLabelColor);
		lineChart.getCategoryAxis().getTickMarksPaint().setColor(tickMarksColor);
		// Dot labels and both axis labels share one size of 10 dip, for example 30 px at density
		// 3.
		float txtSize = 10f * getContext().getResources().getDisplayMetrics().density;
		raphLine.getPlotLine().getDotLabelPaint().setTextSize(txtSize);
		lineChart.getDataAxis().getTickLabelPaint().setTextSize(txtSize);
		lineChart.getCategoryAxis().getTickLabelPaint().setTextSize(txtSize);
		
		// When the maximum is 0, no new line is set and any earlier desire lines stay in place.
		// Otherwise the maximum is truncated to an int before an integer halving. For example,
		// 125.7 becomes 125 and then 62, so the line sits at 62.0.
		double maxAxis = lineChart.getDataAxis().getAxisMax();
		if(maxAxis!=0){
			int maxAxisInt = Double.valueOf(maxAxis).intValue();
			CustomLineData desireLine = new CustomLineData("",Double.valueOf(maxAxisInt/2),lineColor,1);
			desireLines = new LinkedList<CustomLineData>();
			desireLines.add(desireLine);
			lineChart.setDesireLines(desireLines);
		}
				
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Gives the chart the view's new width and height as its drawing range.
		lineChart.setChartRange(w, h);
	}

	/**
	 * Drawing errors are logged rather than thrown.
	 */
	@Override
	public void render(Canvas canvas) {
		try {
			lineChart.render(canvas);
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
		}
	}

	@Override
	public List<XChart> bindChart() {
		List<XChart> l = new ArrayList<XChart>();
		l.add(lineChart);
		return l;
	}
	
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	// Returning false means this view does not consume touch events.
    	return false;
    }
}
