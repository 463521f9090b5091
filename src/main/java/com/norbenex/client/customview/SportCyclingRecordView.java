package com.norbenex.client.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.map.common.SportStatic;

import unnamed.SportCyclingAnimationListener;
import unnamed.SportCyclingDismissListener;
import unnamed.SportCyclingExpandListener;
import unnamed.SportCyclingToggleListener;
import unnamed.TimeFormatUtils;

/**
 * 地图上的骑行信息窗：常显里程/速度/时间，可展开显示平均速度、最大速度、海拔和上下坡里程。
 */
public class SportCyclingRecordView extends LinearLayout {

	private static final int[] MAIN_LABELS = { R.string.cycling_distance_label, R.string.cycling_speed_label,
			R.string.cycling_time_label };
	private static final int[] DETAIL_LABELS = { R.string.cycling_avespeed_label, R.string.record_maxspeed,
			R.string.record_max_elv, R.string.record_upriddistance, R.string.record_downriddistance };

	private final TextView[] mainValues = new TextView[MAIN_LABELS.length];
	private final TextView[] detailValues = new TextView[DETAIL_LABELS.length];
	private final LinearLayout detailView;
	private final ImageView arrowView;
	private final ImageView collapsedView;

	public static View getCollapsedView(SportCyclingRecordView view) {
		return view.collapsedView;
	}

	public static View getDetailView(SportCyclingRecordView view) {
		return view.detailView;
	}

	public static ImageView getArrowView(SportCyclingRecordView view) {
		return view.arrowView;
	}

	public static void expand(SportCyclingRecordView view) {
		view.expand();
	}

	public static void collapse(SportCyclingRecordView view) {
		view.collapse();
	}

	public SportCyclingRecordView(Context context) {
		this(context, null);
	}

	public SportCyclingRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout mainRow = new LinearLayout(context);
		mainRow.setGravity(Gravity.CENTER_VERTICAL);
		for (int i = 0; i < MAIN_LABELS.length; i++) {
			mainValues[i] = addItem(mainRow, MAIN_LABELS[i]);
		}
		arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.expand_down_icon);
		mainRow.addView(arrowView);
		mainRow.setOnClickListener(new SportCyclingExpandListener(this));
		addView(mainRow);

		detailView = new LinearLayout(context);
		for (int i = 0; i < DETAIL_LABELS.length; i++) {
			detailValues[i] = addItem(detailView, DETAIL_LABELS[i]);
		}
		detailView.setVisibility(GONE);
		detailView.setOnClickListener(new SportCyclingToggleListener(this));
		addView(detailView);

		collapsedView = new ImageView(context);
		collapsedView.setImageResource(R.drawable.expand_down_icon);
		collapsedView.setOnClickListener(new SportCyclingDismissListener(this));
		addView(collapsedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		resetRecord();
	}

	private TextView addItem(LinearLayout row, int label) {
		LinearLayout item = new LinearLayout(getContext());
		item.setOrientation(VERTICAL);
		item.setGravity(Gravity.CENTER);
		TextView value = new TextView(getContext());
		TextView labelView = new TextView(getContext());
		labelView.setText(label);
		item.addView(value);
		item.addView(labelView);
		row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		return value;
	}

	public void resetRecord() {
		showRecord(new SportStatic());
	}

	/** 显示骑行数据：里程km、速度km/h、骑行时间 */
	public void showRecord(SportStatic stat) {
		mainValues[0].setText(String.format("%.2f", stat.getRidingDistance()));
		mainValues[1].setText(String.format("%.2f", stat.getCurSpeed()));
		mainValues[2].setText(TimeFormatUtils.formatShortTime(stat.getRidingTime()));
		detailValues[0].setText(String.format("%.2f", stat.getAverageSpeed()));
		detailValues[1].setText(String.format("%.2f", stat.getMaxSpeed()));
		detailValues[2].setText(String.valueOf((int) stat.getMaxElevation()));
		detailValues[3].setText(String.format("%.2f", stat.getUpRiddingDistance()));
		detailValues[4].setText(String.format("%.2f", stat.getDownRiddingDistance()));
	}

	private void expand() {
		detailView.clearAnimation();
		detailView.setVisibility(VISIBLE);
		detailView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
		arrowView.setImageResource(R.drawable.expand_up_icon);
	}

	private void collapse() {
		detailView.clearAnimation();
		Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
		out.setAnimationListener(new SportCyclingAnimationListener(this));
		detailView.startAnimation(out);
	}
}
