// Stand-in for XCL-Charts' bar chart (org.xclcharts.chart.BarChart): bars per category, item labels from the app's
// formatter, and the app's reference lines.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import org.xclcharts.renderer.XEnum;

public class BarChart extends AxesChart {

	private final Bar bar = new Bar();
	private List<CustomLineData> customLines;
	private XEnum.Direction direction = XEnum.Direction.VERTICAL;

	public Bar getBar() {
		return bar;
	}

	public void setChartDirection(XEnum.Direction direction) {
		this.direction = direction;
	}

	public void setCustomLines(List<CustomLineData> lines) {
		customLines = lines;
	}

	public void setDataSource(List<BarData> dataSet) {
		if (dataSet != null) {
			series = dataSet;
		}
	}

	@Override
	float categoryX(int i, int n, RectF plot) {
		return plot.left + (i + 0.5f) * plot.width() / n;
	}

	@Override
	void drawData(Canvas canvas, RectF plot, double lo, double hi, float[] xs) {
		int count = series.size();
		if (count > 0 && xs.length > 0) {
			float slot = plot.width() / xs.length;
			float barWidth = slot * 0.6f / count;
			float drawn = barWidth * (float) Math.max(0, 1 - bar.innerMargin);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(bar.style == XEnum.BarStyle.OUTLINE ? Paint.Style.STROKE : Paint.Style.FILL);
			Paint label = aligned(bar.itemLabelPaint, Paint.Align.CENTER);
			for (int j = 0; j < count; j++) {
				SeriesData data = series.get(j);
				paint.setColor(data.color);
				for (int i = 0; i < data.values.size() && i < xs.length; i++) {
					Double value = data.values.get(i);
					if (value == null) {
						continue;
					}
					float x = xs[i] - slot * 0.3f + j * barWidth;
					float y = yOf(value, lo, hi, plot);
					canvas.drawRect(x, y, x + drawn, plot.bottom, paint);
					if (bar.itemLabelVisible) {
						canvas.drawText(itemLabel(value), x + drawn / 2, y - bar.itemLabelAnchorOffset, label);
					}
				}
			}
		}
		drawCustomLines(canvas, plot, lo, hi, customLines);
	}
}
