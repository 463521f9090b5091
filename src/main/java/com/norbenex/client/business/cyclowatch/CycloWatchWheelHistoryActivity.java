/*
 * Lists wheel entries held by WheelHistoryAdapter and returns the tapped one to the caller. The
 * entry is sent as a Serializable extra "intent_data" with RESULT_OK. The right "add" button opens
 * UploadWheelActivity for a result under request code 0x1000. When that screen returns RESULT_OK
 * with a WheelDiameterParam under the same key, the entry is appended to the adapter. The adapter
 * is created in initViews and released in onDestroy.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.model.WheelDiameterParam;
import com.norbenex.client.customview.EmptyView;

import unnamed.WheelHistoryAdapter;

public class CycloWatchWheelHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * This request code ties startCreateWheel to onActivityResult. The parameter of that method
	 * has the same name, so the check there qualifies the field with the class's this.
	 */
	private final int requestCode = 0x1000;
	/**
	 * The adapter is owned by this activity. onDestroy releases it and drops the reference.
	 */
	private WheelHistoryAdapter adapter = null;
	private EmptyView emptyView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_cyclowatch);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.secondary_page_title_text))
				.setText(R.string.title_scan_label);
		((LinearLayout) findViewById(R.id.secondary_page_title_back))
				.setOnClickListener(this);

		TextView rightBtn = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		rightBtn.setText(R.string.add_label);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);

		adapter = new WheelHistoryAdapter(this);
		ListView listView = (ListView) findViewById(R.id.listview_id);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int pos, long id) {
				// The item is cast to WheelDiameterParam. returnWheelParam ignores a null, so a
				// tap on a row with no item leaves the screen open.
				WheelDiameterParam param = (WheelDiameterParam) adapterView
						.getItemAtPosition(pos);
				returnWheelParam(param);
			}
		});

		emptyView = (EmptyView) findViewById(R.id.tip_view_id);
		// The empty view gets type OTHER and the tip_scan_label message. Nothing here hides or
		// shows it.
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage(getString(R.string.tip_scan_label));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers an adapter that was never created. After release the field is
		// nulled so nothing uses the released adapter.
		if (null != adapter) {
			adapter.release();
		}
		adapter = null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.secondary_page_title_btn_right:
			startCreateWheel();
			break;
		default:
			break;
		}
	}

	private void startCreateWheel() {
		Intent intent = new Intent(this, UploadWheelActivity.class);
		// The answer comes back to onActivityResult under requestCode, which is 0x1000.
		startActivityForResult(intent, requestCode);
	}

	private void returnWheelParam(WheelDiameterParam wheel) {
		if (null != wheel) {
			Intent intent = new Intent();
			intent.putExtra("intent_data", wheel);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and RESULT_OK must match. A cancelled upload, or any other
		// request, leaves the list unchanged.
		if (CycloWatchWheelHistoryActivity.this.requestCode == requestCode
				&& Activity.RESULT_OK == resultCode) {
			// The extra key "intent_data" is the same one this screen uses for its own result. A
			// result without a wheel adds nothing.
			WheelDiameterParam wheelDiameterParam = (WheelDiameterParam) data
					.getSerializableExtra("intent_data");
			if (null != wheelDiameterParam) {
				adapter.addWheel(wheelDiameterParam);
			}
		}
	}
}
