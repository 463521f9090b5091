/*
 * Base for the chart views. It supplies padding presets and a name position, all given in dp and
 * converted to pixels for the screen density through DensityUtil. bindChart returns null here, and
 * subclasses return their own charts.
 */
package com.norbenex.client.business.settings.chart;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XChart;
import org.xclcharts.view.ChartView;

/**
 * 图形控件基类
 * 
 */
public class BaseChartView extends ChartView {

	public BaseChartView(Context context) {
		super(context);

	}
	public BaseChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BaseChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}

	@Override
	public List<XChart> bindChart() {
		// Null means no chart is bound; BarChartView overrides this with its bar chart.
		return null;
	}
		
	@Override
	protected void onSizeChanged(int a,int b,int c,int d) {
		super.onSizeChanged(a, b, c, d);
	}
	/**
	 * Each preset is a new four-entry array in left, top, right, bottom order, as BarChartView
	 * passes it to setPadding; for example, 25 dp at density 2 is 50 px.
	 */
	protected int[] getLineLnDefaultSpadding() {
		int ltrb[] = new int[4];
		ltrb[0] = DensityUtil.dip2px(getContext(), 25);
		ltrb[1] = DensityUtil.dip2px(getContext(), 25);
		ltrb[2] = DensityUtil.dip2px(getContext(), 15);
		ltrb[3] = DensityUtil.dip2px(getContext(), 25);
		return ltrb;
	}
	protected int[] getAreaLineLnDefaultSpadding() {
		int ltrb[] = new int[4];
		ltrb[0] = DensityUtil.dip2px(getContext(), 30);
		ltrb[1] = DensityUtil.dip2px(getContext(), 30);
		ltrb[2] = DensityUtil.dip2px(getContext(), 30);
		ltrb[3] = DensityUtil.dip2px(getContext(), 30);
		return ltrb;
	}
	protected int[] getMyLineLnDefaultSpadding() {
		int ltrb[] = new int[4];
		ltrb[0] = DensityUtil.dip2px(getContext(), 40);
		ltrb[1] = DensityUtil.dip2px(getContext(), 25);
		ltrb[2] = DensityUtil.dip2px(getContext(), 40);
		ltrb[3] = DensityUtil.dip2px(getContext(), 45);
		return ltrb;
	}
	protected int[] getBarLnDefaultSpadding() {
		int ltrb[] = new int[4];
		ltrb[0] = DensityUtil.dip2px(getContext(), 15);
		ltrb[1] = DensityUtil.dip2px(getContext(), 10);
		ltrb[2] = DensityUtil.dip2px(getContext(), 20);
		ltrb[3] = DensityUtil.dip2px(getContext(), 20);
		return ltrb;
	}
	
	protected int[] getBarLnSpadding() {
		int ltrb[] = new int[4];
		ltrb[0] = DensityUtil.dip2px(getContext(), 20);
		ltrb[1] = DensityUtil.dip2px(getContext(), 10);
		ltrb[2] = DensityUtil.dip2px(getContext(), 20);
		ltrb[3] = DensityUtil.dip2px(getContext(), 20);
		return ltrb;
	}
	/**
	 * The array has four slots, but only x (20 dp) and y (10 dp) are filled, and slots 2 and 3
	 * stay 0.
	 */
	protected int[] getYNameXY() {
		 int []ptY = new int[4];
	        
	        ptY[0] = DensityUtil.dip2px(getContext(), 20);
	        ptY[1] = DensityUtil.dip2px(getContext(), 10);     
	    return ptY;
	}
	/**
	 * The pie preset has a 65 dp top, larger than any other preset here.
	 */
	protected int[] getPieDefaultSpadding() {
		int []spadding = new int[4];
		spadding[0] = DensityUtil.dip2px(getContext(), 20);
		spadding[1] = DensityUtil.dip2px(getContext(), 65);
		spadding[2] = DensityUtil.dip2px(getContext(), 20);
		spadding[3] = DensityUtil.dip2px(getContext(), 20);
		return spadding;
    }

}
