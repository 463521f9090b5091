// Stand-in for XCL-Charts' view (org.xclcharts.view.ChartView): a View whose drawing calls render, which by default
// renders the charts that bindChart gives.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import org.xclcharts.renderer.XChart;

public class ChartView extends View {

	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public List<XChart> bindChart() {
		return null;
	}

	public void render(Canvas canvas) {
		List<XChart> charts = bindChart();
		if (charts != null) {
			for (XChart chart : charts) {
				chart.render(canvas);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		render(canvas);
	}
}
