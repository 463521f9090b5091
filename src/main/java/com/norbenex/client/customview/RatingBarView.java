package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.RatingBarClickListener;

/**
 * 五星评分条；可编辑时点第n颗星即评n分并通知监听者。
 */
public class RatingBarView extends LinearLayout {

	public interface OnRatingListener {
		void onRating(Object bindObject, int rating);
	}

	private static final int STAR_COUNT = 5;

	private boolean editable = true;
	private Object bindObject;
	private OnRatingListener onRatingListener;

	public static boolean isEditable(RatingBarView view) {
		return view.editable;
	}

	public static OnRatingListener getOnRatingListener(RatingBarView view) {
		return view.onRatingListener;
	}

	public static Object getBindObject(RatingBarView view) {
		return view.bindObject;
	}

	public RatingBarView(Context context) {
		this(context, null);
	}

	public RatingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < STAR_COUNT; i++) {
			ImageView star = new ImageView(context);
			star.setOnClickListener(new RatingBarClickListener(this));
			addView(star);
		}
		setRating(0);
	}

	public void setRating(int rating) {
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i < rating ? android.R.drawable.btn_star_big_on
					: android.R.drawable.btn_star_big_off);
		}
	}
}
