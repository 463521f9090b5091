/*
 * Builds a settings page with a title, a right title button labelled "next", and two rows. One row
 * carries the display-mode label and the other the display-content label. Every click reaches
 * onClick, but only the back control acts, and it finishes the screen.
 */
package com.norbenex.client.business.cyclowatch;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class CycloWatchShowSetActivity extends BaseActivity implements
		View.OnClickListener {

	private CycloWatchSetItemView bikeNameItem;
	private CycloWatchSetItemView bikeWheelItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel_set);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.secondary_page_title_text))
				.setText(R.string.cyclowatch_show_set_title);
		((LinearLayout) findViewById(R.id.secondary_page_title_back))
				.setOnClickListener(this);

		// The right title button gets its text and a click listener here but no visibility change.
		// It is shown or hidden by whatever the layout declares.
		TextView rightBtn = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		rightBtn.setText(R.string.next);
		rightBtn.setOnClickListener(this);

		bikeNameItem = (CycloWatchSetItemView) findViewById(R.id.bike_name_id);
		bikeWheelItem = (CycloWatchSetItemView) findViewById(R.id.bike_wheel_id);

		bikeNameItem.setOnClickListener(this);
		bikeWheelItem.setOnClickListener(this);

		// bikeNameItem carries the display-mode label and bikeWheelItem the display-content label,
		// whatever their field names say.
		bikeNameItem
				.setLabel(getString(R.string.cyclowatch_set_showmodel_label));
		bikeWheelItem
				.setLabel(getString(R.string.cyclowatch_set_showcontent_label));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Clicks on the two rows and on the right button fall through to default and change
		// nothing.
		switch (view.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}
	}
}
