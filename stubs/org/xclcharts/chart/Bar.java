// Stand-in for XCL-Charts' bar style (org.xclcharts.chart): how a bar chart draws its bars and their labels.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class Bar {

	final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	double innerMargin;
	float itemLabelAnchorOffset;
	boolean itemLabelVisible;
	XEnum.BarStyle style = XEnum.BarStyle.FILL;

	public void setBarInnerMargin(double margin) {
		innerMargin = margin;
	}

	public void setItemLabelAnchorOffset(float offset) {
		itemLabelAnchorOffset = offset;
	}

	public void setItemLabelVisible(boolean visible) {
		itemLabelVisible = visible;
	}

	public void setBarStyle(XEnum.BarStyle style) {
		this.style = style;
	}

	public Paint getItemLabelPaint() {
		return itemLabelPaint;
	}
}
