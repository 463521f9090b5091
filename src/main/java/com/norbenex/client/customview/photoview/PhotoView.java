package com.norbenex.client.customview.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norbenex.client.customview.ZoomImageView;

/**
 * 看大图用的可缩放图片视图；单击时通知OnViewTapListener。
 */
public class PhotoView extends ZoomImageView {

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	private OnViewTapListener viewTapListener;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.viewTapListener = listener;
	}

	@Override
	protected GestureDetector.OnGestureListener createGestureListener() {
		final GestureDetector.SimpleOnGestureListener base = (GestureDetector.SimpleOnGestureListener) super
				.createGestureListener();
		return new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return base.onDoubleTap(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				performLongClick();
			}
		};
	}
}
