package com.norbenex.client.customview.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 裁剪图片的布局：可缩放拖动的图片，上面盖一层只露出裁剪框的半透明遮罩。
 */
public class ClipImageLayout extends FrameLayout {

	private final ClipZoomImageView zoomImageView;
	private Bitmap sourceBitmap;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		zoomImageView = new ClipZoomImageView(context);
		zoomImageView.setHorizontalPadding((int) (20 * context.getResources().getDisplayMetrics().density));
		addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new BorderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setCrownProportion(double proportion) {
		zoomImageView.setCrownProportion(proportion);
	}

	public void setSourceBitmap(Bitmap bitmap) {
		sourceBitmap = bitmap;
		zoomImageView.setImageBitmap(bitmap);
	}

	/** 原图旋转到给定角度显示 */
	public void setImageRotation(float rotation) {
		if (sourceBitmap == null) {
			return;
		}
		Matrix m = new Matrix();
		m.setRotate(rotation);
		zoomImageView.setImageBitmap(Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), m, true));
	}

	public Bitmap clip() {
		return zoomImageView.clip();
	}

	/** 裁剪框外的遮罩与框线 */
	private class BorderView extends View {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		BorderView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			RectF box = zoomImageView.getClipRect();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xAA000000);
			canvas.drawRect(0, 0, getWidth(), box.top, paint);
			canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
			canvas.drawRect(0, box.top, box.left, box.bottom, paint);
			canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			canvas.drawRect(box, paint);
		}
	}
}
