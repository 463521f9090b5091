// Stand-in for XCL-Charts' reference line (org.xclcharts.chart.CustomLineData): a labelled horizontal line at a value.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class CustomLineData {

	final String label;
	final double value;
	final int color;
	int lineStroke;
	int labelOffset;
	XEnum.LineStyle lineStyle = XEnum.LineStyle.SOLID;
	final Paint lineLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomLineData(String label, Double value, int color, int lineStroke) {
		this.label = label;
		this.value = value != null ? value : 0;
		this.color = color;
		this.lineStroke = lineStroke;
	}

	public void setLineStroke(int stroke) {
		lineStroke = stroke;
	}

	public void setLineStyle(XEnum.LineStyle style) {
		lineStyle = style;
	}

	public void setLabelOffset(int offset) {
		labelOffset = offset;
	}

	public Paint getLineLabelPaint() {
		return lineLabelPaint;
	}
}
