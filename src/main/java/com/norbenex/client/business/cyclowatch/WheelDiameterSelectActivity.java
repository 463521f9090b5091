/*
 * Lets the user choose a wheel circumference and stores it on the device data kept by the
 * DeviceManager singleton. On open, a saved non-zero circumference is shown on the row; otherwise
 * the selection dialog opens at once. A choice in the dialog updates the row, posts
 * EventSetWheelParam on the default EventBus and then saves the value. The first save for a data
 * object that had no WheelSetParam shows a success dialog. That dialog's "more" button opens
 * CycloWatchSetActivity and closes this screen. The back and finish buttons both just finish,
 * because the choice is already saved when the dialog calls back.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.Event.EventSetWheelParam;
import com.norbenex.client.business.cyclowatch.model.CycloWatchData;
import com.norbenex.client.business.cyclowatch.model.WheelSetParam;

import de.greenrobot.event.EventBus;

import unnamed.DeviceManager;
import unnamed.WheelSelectDialog;

public class WheelDiameterSelectActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * This row shows the current circumference. It is filled from saved data in initViews and
	 * later from the dialog's text.
	 */
	private CycloWatchSetItemView wheelSelectItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel_select);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.secondary_page_title_text))
				.setText(R.string.wheel_select_title);
		((LinearLayout) findViewById(R.id.secondary_page_title_back))
				.setOnClickListener(this);

		TextView rightBtn = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText(R.string.finish);
		rightBtn.setOnClickListener(this);

		wheelSelectItem = (CycloWatchSetItemView) findViewById(R.id.wheel_select_btn);
		wheelSelectItem.setLabel(getString(R.string.cyclowatch_set_wheel_label));
		wheelSelectItem.setContent("");
		wheelSelectItem.setOnClickListener(this);

		// 是否已经设置过轮胎
		CycloWatchData data = DeviceManager.getInstance().getCycloWatchData();
		// With no CycloWatchData, the row stays empty and no dialog opens. With data, a circle of
		// 2096 shows as "2096mm". A missing param or a circle of 0 counts as not set and opens the
		// dialog.
		if (null != data) {
			WheelSetParam param = data.getWheelSetParam();
			if (null != param && 0 != param.getWheelCircle()) {
				wheelSelectItem.setContent("" + param.getWheelCircle() + "mm");
			} else {
				showWheelDialog();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.wheel_select_btn:
			showWheelDialog();
			break;
		case R.id.secondary_page_title_btn_right:
			// Finish does the same as back. updateWheelSelection has already posted and saved the
			// choice.
			finish();
			break;
		default:
			break;
		}
	}

	private void showWheelDialog() {
		WheelSelectDialog dlg = new WheelSelectDialog(this, R.style.CustomDialog);
		dlg.setCallBack(new WheelSelectDialog.ICallBack() {
			@Override
			public void callBackFinish(String text, int circle) {
				// The dialog hands back the text for the row and the circumference as an int.
				updateWheelSelection(text, circle);
			}
		});
		dlg.show();
	}

	private void updateWheelSelection(String text, int circle) {
		// The row shows the dialog's own text. Only initViews builds the "mm" form itself.
		wheelSelectItem.setContent(text);
		EventSetWheelParam event = new EventSetWheelParam(circle);
		// The event is posted before saving and whether or not device data exists. Subscribers
		// therefore get the circle even when saveWheelCircle stores nothing.
		EventBus.getDefault().post(event);
		saveWheelCircle(circle);
	}

	private void saveWheelCircle(int circle) {
		// With no device data, nothing is stored at all, not even in DeviceManager.
		CycloWatchData data = DeviceManager.getInstance().getCycloWatchData();
		if (null != data) {
			DeviceManager.getInstance().setWheelCircle(circle);
			WheelSetParam param = data.getWheelSetParam();
			// A null param marks the first setting. Only this branch shows the success dialog, so
			// later changes on the same data object update the param in place without it.
			if (null == param) {
				param = new WheelSetParam();
				param.setWheelCircle(circle);
				data.setWheelSetParam(param);
				// 首次设置轮胎，弹出设置成功框
				showSuccessDialog();
			} else {
				param.setWheelCircle(circle);
				data.setWheelSetParam(param);
			}
		}
	}

	private void showSuccessDialog() {
		final Dialog dlg = new Dialog(this, R.style.CustomDialog);
		dlg.setContentView(R.layout.wheel_set_success_dlg);
		// The dialog cannot be cancelled, so it closes only through its two buttons.
		dlg.setCancelable(false);
		dlg.findViewById(R.id.ok_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});
		dlg.findViewById(R.id.more_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
						// The dialog is dismissed before the activity is replaced and finished.
						returnToSetActivity();
					}
				});
		dlg.show();
	}

	private void returnToSetActivity() {
		// Opens CycloWatchSetActivity as a new screen and finishes this one, so back does not
		// return here.
		Intent intent = new Intent(this, CycloWatchSetActivity.class);
		startActivity(intent);
		finish();
	}
}
