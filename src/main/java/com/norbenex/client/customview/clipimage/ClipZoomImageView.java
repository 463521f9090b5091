package com.norbenex.client.customview.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.norbenex.client.customview.ZoomImageView;

import unnamed.ClipZoomGestureListener;

/**
 * 裁剪用的可缩放图片：图片始终铺满中间的裁剪框，clip()取出框内的图像。
 */
public class ClipZoomImageView extends ZoomImageView {

	private int horizontalPadding;
	private double crownProportion = 1D;

	public static boolean isAutoScaling(ClipZoomImageView view) {
		return view.autoScaling;
	}

	public static void setAutoScaling(ClipZoomImageView view, boolean autoScaling) {
		view.autoScaling = autoScaling;
	}

	public static float getMaxScale() {
		return MAX_SCALE;
	}

	public static float getInitialScale(ClipZoomImageView view) {
		return view.initialScale;
	}

	public ClipZoomImageView(Context context) {
		this(context, null);
	}

	public ClipZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GestureDetector.OnGestureListener createGestureListener() {
		return new ClipZoomGestureListener(this);
	}

	public void setHorizontalPadding(int padding) {
		horizontalPadding = padding;
		fitImage();
	}

	/** 裁剪框的高宽比 */
	public void setCrownProportion(double proportion) {
		crownProportion = proportion > 0 ? proportion : 1D;
		fitImage();
	}

	/** 裁剪框在视图中的位置 */
	public RectF getClipRect() {
		float width = getWidth() - 2 * horizontalPadding;
		float height = (float) (width * crownProportion);
		float top = (getHeight() - height) / 2;
		return new RectF(horizontalPadding, top, horizontalPadding + width, top + height);
	}

	@Override
	protected RectF getFitRect() {
		return getClipRect();
	}

	@Override
	protected boolean isCoverFit() {
		return true;
	}

	/** 取出裁剪框内的图像 */
	public Bitmap clip() {
		if (getDrawable() == null || getWidth() == 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		RectF box = getClipRect();
		return Bitmap.createBitmap(bitmap, (int) box.left, (int) Math.max(0, box.top), (int) box.width(),
				(int) Math.min(box.height(), getHeight()));
	}
}
