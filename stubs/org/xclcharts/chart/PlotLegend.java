// Stand-in for XCL-Charts' legend (org.xclcharts.chart): the series names with their colours, above the plot.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import org.xclcharts.renderer.XEnum;

public class PlotLegend {

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean visible = true, backgroundVisible = true;
	float offsetX, offsetY;
	XEnum.HorizontalAlign align = XEnum.HorizontalAlign.LEFT;

	public void hide() {
		visible = false;
	}

	public void hideBackground() {
		backgroundVisible = false;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setHorizontalAlign(XEnum.HorizontalAlign align) {
		this.align = align;
	}

	void draw(Canvas canvas, RectF plot, List<? extends SeriesData> series) {
		if (!visible) {
			return;
		}
		float size = paint.getTextSize();
		float y = size + offsetY;
		Paint swatch = new Paint();
		for (SeriesData s : series) {
			if (s.key == null || s.key.length() == 0) {
				continue;
			}
			float width = size + paint.measureText(s.key);
			float x = align == XEnum.HorizontalAlign.RIGHT ? plot.right + offsetX - width : plot.left + offsetX;
			swatch.setColor(s.color);
			canvas.drawRect(x, y - size * 0.7f, x + size * 0.7f, y, swatch);
			canvas.drawText(s.key, x + size, y, paint);
			y += size * 1.5f;
		}
	}
}
