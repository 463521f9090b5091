/*
 * Wraps an XCL-Charts BarChart in a view that draws one vertical, outline-style bar series. It
 * adds dotted horizontal grid lines, an optional title and a dotted line at the data axis maximum.
 * Callers set categories, values, axis limits and colors, then call updateData, which copies the
 * stored colors onto the chart's paints, installs the data sources and requests a redraw. Color
 * setters only store fields, so they take effect at the next updateData. render draws the title
 * and then the chart, and the static index helpers expose a per-view bar counter that updateData
 * resets to 0.
 */
package com.norbenex.client.business.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import m.framework.utils.Utils;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.chart.CustomLineData;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import unnamed.BarChartLabelFormatter;
import unnamed.BarChartValueFormatter;

public class BarChartView extends BaseChartView {
	
	private static final String TAG = BarChartView.class.getSimpleName();
	
	private BarChart barChart = new BarChart();
	private int defaultColor = Color.BLACK;//图表色彩  	
	private String chartTitle;//标题
	private int titleColor = Color.GRAY;//标题色彩
	private int categoryAxisColor = Color.BLACK;//类别轴色彩
	private int dataAxisColor = Color.BLACK;//数据轴色彩
	private int categoryLabelColor = Color.BLACK;//类别轴标签色彩
	private int dataLabelColor = Color.BLACK;//数据轴标签色彩
	private int gridColor = Color.GRAY;//线条色彩
	private int itemLabelColor = Color.BLACK;//柱状图标签色彩
	private boolean showValues = false;//是否显示数值
	private boolean animate = true;
	
	private LinkedList<Double> values = new LinkedList<Double>();
	private LinkedList<String> categories = null;//类别集合
	private List<CustomLineData> customLines = new LinkedList<CustomLineData>();
	private LinkedList<BarData> dataSources = new LinkedList<BarData>();

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public BarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initChart();
	}
	
	private void initChart() {
		// The four dip-based values from BaseChartView are passed to setPadding in array order.
		int[] barPadding = getBarPadding();
		barChart.setPadding(barPadding[0], barPadding[1], barPadding[2], barPadding[3]);

		barChart.getPlotLegend().hide();// 不显示图例

		barChart.getPlotGrid().showHorizontalLines();
		barChart.getPlotGrid().hideVerticalLines();
		barChart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(1.f);
		barChart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DOT);

		barChart.setChartDirection(XEnum.Direction.VERTICAL);
		barChart.getCategoryAxis().showTickMarks();//展示小标记
		barChart.getCategoryAxis().getAxisPaint().setStrokeWidth(1.f);
		barChart.getCategoryAxis().hideAxisLabels();
		barChart.getDataAxis().setAxisMin(0);//数据轴最小值
		barChart.getDataAxis().getAxisPaint().setStrokeWidth(1.f);
		barChart.getDataAxis().getTickMarksPaint().setStrokeWidth(1.f);
		barChart.getDataAxis().showAxisLabels();//显示数据轴标签
		barChart.getDataAxis().showFirstTick();//显示第一个标签
		barChart.hideDyLine();//隐藏分隔虚线
		barChart.hideBorder();//隐藏矩形框
		barChart.setAxesClosed(false);//坐标轴不闭合
		barChart.disablePanMode();//禁止移动
		// The chart is handed this field's list object, and addMaxLine later adds to that same
		// list.
		barChart.setCustomLines(customLines);//设置自定义线
		barChart.getBar().setBarInnerMargin(0);//柱形内间距
		barChart.getBar().setItemLabelAnchorOffset(20);//设置条目标签锚点偏移量
		barChart.getBar().setItemLabelVisible(true);
		barChart.getBar().setBarStyle(XEnum.BarStyle.OUTLINE);//轮廓样式

		barChart.getDataAxis().setLabelFormatter(new BarChartLabelFormatter(this));//设置标签格式化辅助类
		barChart.setItemLabelFormatter(new BarChartValueFormatter(this));//设置条目标签格式化辅助类
		
		
		// For example, on a density-2 screen the labels are 10 × 2 = 20 px.
		float scaleDens  = getContext().getResources().getDisplayMetrics().density;//屏幕密度的缩放比例 
		float txtSize = 10f * scaleDens;//标签文本大小
        barChart.getDataAxis().getTickLabelPaint().setTextSize(txtSize);//数据轴标签文本缩放
        barChart.getCategoryAxis().getTickLabelPaint().setTextSize(txtSize);//类别轴标签文本缩放
	}

	/**
	 * The list is copied into a new LinkedList, so later changes to the caller's list do not reach
	 * this view. A null argument throws NullPointerException from addAll.
	 */
	public void setCategories(LinkedList<String> list) {
		categories = new LinkedList<String>();
		categories.addAll(list);
	}

	/**
	 * The same copy rule applies as in setCategories. An empty list makes updateData return
	 * without doing anything.
	 */
	public void setValues(LinkedList<Double> list) {
		values = new LinkedList<Double>();
		values.addAll(list);
	}

	/**
	 * Call this before updateData, because addMaxLine reads the axis maximum at that point to
	 * place its line.
	 */
	public void setAxisMax2(double max) {
		barChart.getDataAxis().setAxisMax(max);
	}

	public void setAxisSteps2(double value) {
		barChart.getDataAxis().setAxisSteps(value);
	}

	public void setDefaultColor(int color) {
		this.defaultColor = color;
	}

	public void hideCategoryTicks() {
		barChart.getCategoryAxis().hideTickMarks();
	}

	public void hideDataTicks() {
		barChart.getDataAxis().hideTickMarks();
	}

	public void hideDataAxisLine() {
		barChart.getDataAxis().hideAxisLine();
	}

	public void hideCategoryAxisLine() {
		barChart.getCategoryAxis().hideAxisLine();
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
	
	public void setTitleColor(int color){
		this.titleColor = color;
	}
	
	public void setItemLabelColor(int color){
		this.itemLabelColor = color;
	}

	public void setChartTitle(String title) {
		this.chartTitle = title;
	}
	
	public void setGridColor(int color){
		this.gridColor = color;
	}

	/**
	 * Does nothing when no values are set, leaving the chart as it was last built. Otherwise the
	 * bar counter is reset to 0 before the chart is rebuilt.
	 */
	public void updateData() {
		if(values == null || values.isEmpty()) return;
		barIndex = 0;
		barChart.setCategories(categories);

		dataSources.clear() ;
		// Two white series are installed: the real values first, then a second series with no
		// values.
		BarData barData = new BarData("", values, Color.WHITE);
		dataSources.add(barData);
		LinkedList<Double> empty = new LinkedList<Double>();
		BarData barData2 = new BarData("", empty, Color.WHITE);
		dataSources.add(barData2);
		barChart.setDataSource(dataSources);
		
		barChart.getBar().getItemLabelPaint().setColor(itemLabelColor);
		// Item labels are drawn 5 px larger than the data axis labels; for example, 20 px axis
		// labels on a density-2 screen give 25 px item labels.
		barChart.getBar().getItemLabelPaint().setTextSize(barChart.getDataAxis().getTickLabelPaint().getTextSize()+5);
		barChart.getPlotGrid().getHorizontalLinePaint().setColor(gridColor);
		barChart.getDataAxis().getAxisPaint().setColor(dataAxisColor);
		barChart.getDataAxis().getTickLabelPaint().setColor(dataLabelColor);
		barChart.getCategoryAxis().getAxisPaint().setColor(categoryAxisColor);
		barChart.getCategoryAxis().getTickLabelPaint().setColor(categoryLabelColor);
		barChart.getCategoryAxis().getTickMarksPaint().setColor(itemLabelColor);
		addMaxLine();
		postInvalidate();
	}
	
	/**
	 * Places a dotted white line with stroke 3 at the current data axis maximum, with its label
	 * painted in the grid color. Each call appends one more line to customLines.
	 */
	private void addMaxLine(){
		double maxAxis = barChart.getDataAxis().getAxisMax();
		CustomLineData maxLine = new CustomLineData("",maxAxis,Color.WHITE,6);
		maxLine.setLineStroke(3);
		maxLine.setLineStyle(XEnum.LineStyle.DOT);
		maxLine.setLabelOffset(15);
		maxLine.getLineLabelPaint().setColor(gridColor);
		customLines.add(maxLine);
		
	}

	/**
	 * Counter that updateData resets; it is read or changed only through the static helpers below.
	 */
	private int barIndex = 0;
	
	public static int getIndex(BarChartView b){
		return b.barIndex;
	}
	
	/**
	 * Returns the value just assigned.
	 */
	public static int setIndex(BarChartView b,int barIndex){
		return b.barIndex = barIndex;
	}
	
	public static LinkedList getCategories(BarChartView b){
		return b.categories;
	}
	
	/**
	 * Post-increment: returns the current value and then advances it, so calls after a reset yield
	 * 0, 1, 2 and so on.
	 */
	public static int nextIndex(BarChartView b){
		return b.barIndex++;
	}
	
	public static String getLogTag(){
		return TAG;
	}

	/**
	 * Draws nothing when the title is null or empty. The text is 12 dip scaled by density and is
	 * drawn with the first two title padding values as x and baseline y.
	 */
	private void drawTitle(Canvas canvas) {
		if (!Utils.isNullOrEmpty(chartTitle)) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setAntiAlias(true);
			float txtSize = 12f * getContext().getResources().getDisplayMetrics().density;
			paint.setTextSize(txtSize);
			paint.setColor(titleColor);
			int[] pTitlePadding = getTitlePadding();
			canvas.drawText(chartTitle, pTitlePadding[0], pTitlePadding[1], paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		barChart.setChartRange(w, h);
	}

	/**
	 * Exceptions from drawing are logged and swallowed, so a failed render does not propagate out
	 * of the view.
	 */
	@Override
	public void render(Canvas canvas) {
		try {
			drawTitle(canvas);
			barChart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public List<XChart> bindChart() {
		List<XChart> l = new ArrayList<XChart>();
		l.add(barChart);
		return l;
	}
	
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	boolean ret = super.onTouchEvent(event);
    	return ret;
    }

}
