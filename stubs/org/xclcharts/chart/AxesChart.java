// Stand-in for XCL-Charts' charts with axes (org.xclcharts.chart): keeps the axes, grid, legend, categories and item
// label formatter that the app sets and draws them plainly; each chart draws its own data.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

public abstract class AxesChart extends XChart {

	final Axis dataAxis = new Axis();
	final Axis categoryAxis = new Axis();
	private final PlotGrid plotGrid = new PlotGrid();
	private final PlotLegend plotLegend = new PlotLegend();
	List<String> categories = new ArrayList<String>();
	List<? extends SeriesData> series = new ArrayList<SeriesData>();
	private IFormatterDoubleCallBack itemLabelFormatter;
	private boolean dyLineVisible = true;
	private boolean axesClosed = true;
	private XEnum.DataAxisPosition dataAxisPosition = XEnum.DataAxisPosition.LEFT;
	int areaAlpha = 255;

	public Axis getDataAxis() {
		return dataAxis;
	}

	public Axis getCategoryAxis() {
		return categoryAxis;
	}

	public PlotGrid getPlotGrid() {
		return plotGrid;
	}

	public PlotLegend getPlotLegend() {
		return plotLegend;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories != null ? categories : new ArrayList<String>();
	}

	public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
		itemLabelFormatter = formatter;
	}

	public void hideDyLine() {
		dyLineVisible = false;
	}

	public void setAxesClosed(boolean closed) {
		axesClosed = closed;
	}

	public void setDataAxisPosition(XEnum.DataAxisPosition position) {
		dataAxisPosition = position;
	}

	@Override
	protected void draw(Canvas canvas, RectF plot) {
		double lo = dataAxis.min;
		double hi = dataAxis.max > lo ? dataAxis.max : lo + 1;
		dataAxis.drawValues(canvas, plot, lo, hi, dataAxisPosition == XEnum.DataAxisPosition.RIGHT, plotGrid);
		int n = positions();
		float[] xs = new float[n];
		for (int i = 0; i < n; i++) {
			xs[i] = categoryX(i, n, plot);
		}
		categoryAxis.drawCategories(canvas, plot, categories, xs, plotGrid);
		drawData(canvas, plot, lo, hi, xs);
		plotLegend.draw(canvas, plot, series);
	}

	/** How many category positions the plot has. */
	int positions() {
		int n = categories.size();
		for (SeriesData s : series) {
			n = Math.max(n, s.values.size());
		}
		return n;
	}

	float categoryX(int i, int n, RectF plot) {
		return n <= 1 ? plot.left : plot.left + i * plot.width() / (n - 1);
	}

	abstract void drawData(Canvas canvas, RectF plot, double lo, double hi, float[] xs);

	static float yOf(double value, double lo, double hi, RectF plot) {
		return (float) (plot.bottom - (value - lo) / (hi - lo) * plot.height());
	}

	static Paint aligned(Paint paint, Paint.Align align) {
		Paint copy = new Paint(paint);
		copy.setTextAlign(align);
		return copy;
	}

	static Paint styled(Paint paint, XEnum.LineStyle style) {
		Paint copy = new Paint(paint);
		if (style == XEnum.LineStyle.DOT) {
			copy.setPathEffect(new DashPathEffect(new float[] { 2, 4 }, 0));
		} else if (style == XEnum.LineStyle.DASH) {
			copy.setPathEffect(new DashPathEffect(new float[] { 10, 6 }, 0));
		}
		return copy;
	}

	String itemLabel(Double value) {
		return itemLabelFormatter != null ? itemLabelFormatter.doubleFormatter(value) : String.valueOf(value);
	}

	/** One line series at the x positions px: its area (for area data), line, dots and item labels. */
	void drawLine(Canvas canvas, RectF plot, double lo, double hi, LineData data, float[] px) {
		int count = Math.min(data.values.size(), px.length);
		if (count == 0) {
			return;
		}
		float[] py = new float[count];
		Path path = new Path();
		for (int i = 0; i < count; i++) {
			Double value = data.values.get(i);
			py[i] = yOf(value != null ? value : lo, lo, hi, plot);
			if (i == 0) {
				path.moveTo(px[i], py[i]);
			} else {
				path.lineTo(px[i], py[i]);
			}
		}
		if (data instanceof AreaData) {
			Path area = new Path(path);
			area.lineTo(px[count - 1], plot.bottom);
			area.lineTo(px[0], plot.bottom);
			area.close();
			Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
			fill.setColor(((AreaData) data).areaColor);
			if (areaAlpha < 255) {
				fill.setAlpha(areaAlpha);
			}
			canvas.drawPath(area, fill);
		}
		Paint line = new Paint(data.linePaint);
		line.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, line);
		Paint label = aligned(data.plotLine.dotLabelPaint, Paint.Align.CENTER);
		for (int i = 0; i < count; i++) {
			if (data.dotStyle != XEnum.DotStyle.HIDE) {
				canvas.drawCircle(px[i], py[i], data.dotRadius, data.plotLine.dotPaint);
			}
			Double value = data.values.get(i);
			if (data.labelVisible && value != null) {
				canvas.drawText(itemLabel(value), px[i], py[i] - data.dotRadius - 4, label);
			}
		}
	}

	void drawCustomLines(Canvas canvas, RectF plot, double lo, double hi, List<CustomLineData> lines) {
		if (lines == null) {
			return;
		}
		for (CustomLineData line : lines) {
			float y = yOf(line.value, lo, hi, plot);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(line.color);
			paint.setStrokeWidth(line.lineStroke);
			canvas.drawLine(plot.left, y, plot.right, y, styled(paint, line.lineStyle));
			if (line.label != null && line.label.length() > 0) {
				canvas.drawText(line.label, plot.left, y - line.labelOffset, line.lineLabelPaint);
			}
		}
	}
}
