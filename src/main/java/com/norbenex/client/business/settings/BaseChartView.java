/*
 * Base class for the settings charts: a ChartView subclass that supplies shared dip-based padding
 * for bar, line and title layouts. Each helper converts its dip values to pixels through
 * DensityUtil for the current context, and subclasses pass the result to their chart.
 */
package com.norbenex.client.business.settings;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XChart;
import org.xclcharts.view.ChartView;

public class BaseChartView extends ChartView {

	public BaseChartView(Context context) {
		super(context);
	}

	public BaseChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public List<XChart> bindChart() {
		// Returns null here; the subclasses override it to return the chart they draw.
		return null;
	}
	
	protected int[] getBarPadding(){
		int[] ret = new int[4];
		ret[0] = DensityUtil.dip2px(getContext(), 25);
		ret[1] = DensityUtil.dip2px(getContext(), 25);
		ret[2] = DensityUtil.dip2px(getContext(), 15);
		ret[3] = DensityUtil.dip2px(getContext(), 25);
		return ret;
	}
	
	protected int[] getLinePadding(){
		int[] ret = new int[4];
		ret[0] = DensityUtil.dip2px(getContext(), 40);
		ret[1] = DensityUtil.dip2px(getContext(), 25);
		ret[2] = DensityUtil.dip2px(getContext(), 40);
		ret[3] = DensityUtil.dip2px(getContext(), 45);
		return ret;
	}
	
	/**
	 * Only the first two entries are set, to 20 dip and 10 dip, and the last two stay 0.
	 * BarChartView uses them as the title's x position and baseline y.
	 */
	protected int[] getTitlePadding(){
		int[] ret = new int[4];
		ret[0] = DensityUtil.dip2px(getContext(), 20);
		ret[1] = DensityUtil.dip2px(getContext(), 10);
		return ret;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	
}
