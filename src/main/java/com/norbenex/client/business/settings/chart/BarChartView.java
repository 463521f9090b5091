/*
 * Vertical bar chart view built on the XCL charts library and set up once in the constructors. It
 * has a dotted horizontal grid, no legend, hidden category labels, a data axis starting at 0, and
 * outlined bars with item labels. Callers set the axis maximum, the step, the label rotation and a
 * Y axis name. render draws the name and then the chart. Both label formatters are built with this
 * view, and a shared index can be advanced, read or reset through static helpers.
 */
package com.norbenex.client.business.settings.chart;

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

import unnamed.DataAxisLabelFormatter;
import unnamed.ItemLabelFormatter;

public class BarChartView extends BaseChartView {
	
	private static final String TAG = BarChartView.class.getSimpleName();
	/**
	 * Counter advanced by nextIndex; static helpers read it and set it.
	 */
	private int currentIndex = 0;
	private BarChart barChart = new BarChart();
	
	private int lineColor = Color.BLACK;
	private int yNameColor = Color.GRAY;
	private int xLineColor = Color.BLACK;
	private int yLineColor = Color.BLACK;
	private int xLabelsColor = Color.BLACK;
	private int yLabelsColor = Color.BLACK;

	private int horizontalLineColor = Color.GRAY;
	private int xTickMarkColor = Color.BLACK;
	private boolean labelVisible = false;
	
	private String yName;
	private boolean enabled = true;
	
	private List<CustomLineData> customLines = new LinkedList<CustomLineData>();
	
	private LinkedList<Double> dataSeries = new LinkedList<Double>();
	private LinkedList<String> labels = null;
	@SuppressWarnings("rawtypes")
	private LinkedList<BarData> barDataList = new LinkedList<BarData>();
	
	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}
	
	public BarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initChart();
	}

	private void initChart() {
			
		// Padding is left, top, right, bottom: 25, 25, 15 and 25 dp, converted to pixels.
		int[] ltrb = getLineLnDefaultSpadding();
		barChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
		barChart.getPlotLegend().hide();
		
		barChart.getPlotGrid().showHorizontalLines();   
		barChart.getPlotGrid().hideVerticalLines();
		barChart.getPlotGrid().getHorizontalLinePaint().setStrokeWidth(1);
		barChart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DOT);    
		
		//数据轴 Direction
		barChart.setChartDirection(XEnum.Direction.VERTICAL);
		
		barChart.getCategoryAxis().showTickMarks();
		barChart.getCategoryAxis().getAxisPaint().setStrokeWidth(1);
		barChart.getCategoryAxis().hideAxisLabels();
		
		// The data axis starts at 0; the maximum and the step come from setAxisMax and
		// setAxisSteps.
		barChart.getDataAxis().setAxisMin(0d);
		barChart.getDataAxis().getAxisPaint().setStrokeWidth(1);
		barChart.getDataAxis().getTickMarksPaint().setStrokeWidth(1);
		barChart.getDataAxis().showAxisLabels();
		barChart.getDataAxis().showFirstTick();
		
		barChart.hideDyLine();
		barChart.hideBorder();
		barChart.setAxesClosed(false);
		
		barChart.disablePanMode();
		barChart.setCustomLines(customLines);
		
		//柱形的属性
		barChart.getBar().setBarInnerMargin(0d);
		// Bars have no inner margin, and item labels are shown with an anchor offset of 20.
		barChart.getBar().setItemLabelAnchorOffset(20);
		barChart.getBar().setItemLabelVisible(true);
		barChart.getBar().setBarStyle(XEnum.BarStyle.OUTLINE);
		barChart.getDataAxis().setLabelFormatter(new DataAxisLabelFormatter(this)); 
		barChart.setItemLabelFormatter(new ItemLabelFormatter(this));
		
		// 10 dp in pixels; at density 2 this gives 20 px for both axes' tick labels.
		float tvSize = getContext().getResources().getDisplayMetrics().density * 10;
		barChart.getDataAxis().getTickLabelPaint().setTextSize(tvSize);
		barChart.getCategoryAxis().getTickLabelPaint().setTextSize(tvSize);
	}

	/**
	 * Keeps a copy, so later changes to the caller's list do not reach this view; labels stay null
	 * until this is called.
	 */
	public void setLabeles(LinkedList<String> labeles) {
		labels = new LinkedList<String>();
		labels.addAll(labeles);
	}
	
	/**
	 * Swaps in a copy of the caller's list instead of the caller's own list.
	 */
	public void setDataSeries(LinkedList<Double> dataSeries) {
		this.dataSeries = new LinkedList<Double>();
		this.dataSeries.addAll(dataSeries);
	}
	
	public void setAxisMax(double max) {
		barChart.getDataAxis().setAxisMax(max);
	}
	
	public void setAxisSteps(double steps) {
		barChart.getDataAxis().setAxisSteps(steps);
	}
	
	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}
	
	public void setYLabelsColor(int color) {
		yLabelsColor = color;
	}

	public void setYLineColor(int color) {
		yLineColor = color;
	}
	
	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public void setXLineColor(int color) {
		xLineColor = color;
	}
	
	public void setYNameColor(int color) {
		yNameColor = color;
	}
	
	public void setXTickMarkColor(int color) {
		xTickMarkColor = color;
	}
	
	public void setYName(String name) {
		yName = name;
	}
	
	public void setHorizontalPloColor(int color) {
		horizontalLineColor = color;
	}
	
	public void setLabelrotateAngle(float labelrotateAngle) {
		// Rotated tick labels are also right-aligned.
		barChart.getCategoryAxis().setTickLabelRotateAngle(labelrotateAngle);
		barChart.getCategoryAxis().getTickLabelPaint().setTextAlign(Paint.Align.RIGHT);
	}
	
	public void setLabelVisible(boolean isVisible) {
		labelVisible = isVisible;
	}
	
	/**
	 * 绘制Y轴名称
	 * @param canvas
	 */
	private void drawYName(Canvas canvas) {
		// A null or empty name draws nothing.
		if (!Utils.isNullOrEmpty(yName)) {               

	        Paint p = new Paint();                       
	        p.setStyle(Paint.Style.FILL_AND_STROKE);           
	        p.setAntiAlias(true);                        
	        // A new Paint is made on every draw, sized at 12 dp; for example, density 3 gives 36
	        // px text.
	        p.setTextSize(getContext().getResources().getDisplayMetrics().density * 12);               
	        p.setColor(yNameColor); 
	        
	        // Only the first two entries are used, an x of 20 dp and a baseline y of 10 dp.
	        int []ptY = getYNameXY();
	        
	        canvas.drawText(yName, ptY[0], ptY[1], p);     
	          
		}
	}
	 
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The chart's drawing range follows the view's new width and height.
		barChart.setChartRange(w, h);
	}
	
	@Override
	public void render(Canvas canvas) {
		try {	
			// The name is drawn before the chart, so the chart paints over any overlap. Any
			// exception is logged under TAG and ends this frame's drawing without leaving render.
			drawYName(canvas);
			barChart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public List<XChart> bindChart() {
		// Each call builds a new list holding only this bar chart.
		List<XChart> it = new ArrayList<XChart>();
		it.add(barChart);
		return it;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	public static int nextIndex(BarChartView bcv) {
		// Post-increment: it returns the current index and then advances it, so an index of 0
		// returns 0 and leaves 1.
		return bcv.currentIndex++;
	}
	public static String getLogTag() {
		return TAG;
	}
	/**
	 * Raw list, null until setLabeles has been called.
	 */
	public static LinkedList getLabels(BarChartView bcv) {
		return bcv.labels;
	}
	public static int getCurrentIndex(BarChartView bcv) {
		return bcv.currentIndex;
	}
	public static int setCurrentIndex(BarChartView bcv,int index) {
		// Returns the index it just assigned.
		return bcv.currentIndex = index;
	}

}
