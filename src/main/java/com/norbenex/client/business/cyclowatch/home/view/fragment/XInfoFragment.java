/*
 * Sync-capable device fragment that fills view_x_device_info with distance, duration and calorie
 * totals and shows the two dialogs the presenter can request. setupContent binds those fields from
 * the cached view, sets a DistanceClickListener on the distance field and applies the regular font
 * when a FontManager instance exists. updateStats formats the presenter's figures into the fields.
 * Confirming the unended-record dialog sends its list back to the presenter through
 * setExerciseList.
 */
package com.norbenex.client.business.cyclowatch.home.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

import java.util.List;

import unnamed.DistanceClickListener;
import unnamed.StringUtils;
import unnamed.FontManager;

public class XInfoFragment extends DeviceFragment implements View.OnClickListener {

	private TextView distanceText;
	private TextView durationText;
	private TextView calorieText;

	/**
	 * Reports to the host through onConnectDone; does nothing when no Host activity is attached.
	 */
	private void onDistanceClick() {
		if (host != null) {
			host.onConnectDone();
		}
	}

	/**
	 * Static entry point that lets code outside this class reach the private onDistanceClick.
	 */
	public static void forwardToHost(XInfoFragment fragment) {
		fragment.onDistanceClick();
	}

	public static XInfoFragment newInstance(boolean autoConnOrSync) {
		XInfoFragment fragment = new XInfoFragment();
		Bundle args = new Bundle();
		args.putBoolean("args_auto_conn_or_sync", autoConnOrSync);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void setupContent() {
		// The fields are bound only when a cached view exists; otherwise they keep their earlier
		// values, and updateStats relies on them being set.
		View rootView = getCachedView();
		if (rootView != null) {
			distanceText = (TextView) rootView
					.findViewById(R.id.cyclowatch_total_distance_value);
			durationText = (TextView) rootView
					.findViewById(R.id.cyclowatch_total_duration);
			calorieText = (TextView) rootView
					.findViewById(R.id.cyclowatch_total_calorie);

			distanceText.setOnClickListener(new DistanceClickListener(this));

			if (FontManager.getCachedInstance() != null) {
				FontManager.getCachedInstance().applyRegularFont(distanceText);
				FontManager.getCachedInstance().applyRegularFont(durationText);
				FontManager.getCachedInstance().applyRegularFont(calorieText);
			}
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.view_x_device_info;
	}

	@Override
	public void updateStats(double distance, long duration, float calorie) {
		// Each value passes through a StringUtils formatter, and distance and calorie use
		// different number patterns.
		this.durationText.setText(StringUtils.formatDuration(duration));
		this.distanceText.setText(StringUtils.formatNumber(distance, "###.##"));
		this.calorieText.setText(StringUtils.formatNumber(calorie, "###.#"));
	}

	@Override
	protected boolean supportsSync() {
		return true;
	}

	@Override
	public void showAlreadyBoundDialog() {
		// Single-button notice built on common_dialog with the cancel button and divider hidden;
		// setCancelable(false) stops the back key from dismissing it, so only OK closes it.
		final Dialog syncBindDlg = new Dialog(getActivity(), R.style.CustomDialog);
		syncBindDlg.setContentView(R.layout.common_dialog);
		syncBindDlg.setCancelable(false);
		((TextView) syncBindDlg.findViewById(R.id.ok_btn_id)).setText(
		        getString(R.string.ok_label));
		((TextView) syncBindDlg.findViewById(R.id.content_id)).setText(
		        getString(R.string.sync_has_bind_watch_cycling));
		syncBindDlg.findViewById(R.id.cancel_btn_id).setVisibility(View.GONE);
		syncBindDlg.findViewById(R.id.button_spilt_line).setVisibility(View.GONE);
		syncBindDlg.findViewById(R.id.ok_btn_id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				syncBindDlg.dismiss();
			}
		});
		syncBindDlg.show();
	}

	@Override
	public void showUnendedRecordDialog(final List<CycloWatchExeciseInfo> dataList) {
		// Cancel only dismisses and leaves the records alone; OK dismisses, then passes the same
		// list to setExerciseList, which forwards it to the presenter.
		final Dialog unendRecordDlg = new Dialog(getActivity(), R.style.CustomDialog);
		unendRecordDlg.setContentView(R.layout.common_dialog);
		unendRecordDlg.setCancelable(false);
		((TextView) unendRecordDlg.findViewById(R.id.content_id)).setText(
		        getString(R.string.sync_has_no_end_record));
		((TextView) unendRecordDlg.findViewById(R.id.cancel_btn_id)).setText(
		        getString(R.string.say_next));
		((TextView) unendRecordDlg.findViewById(R.id.ok_btn_id)).setText(
		        getString(R.string.immediately_end_watch_record));
		unendRecordDlg.findViewById(R.id.cancel_btn_id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				unendRecordDlg.dismiss();
			}
		});

		unendRecordDlg.findViewById(R.id.ok_btn_id).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				unendRecordDlg.dismiss();
				setExerciseList(dataList);
			}
		});
		unendRecordDlg.show();
	}
}
