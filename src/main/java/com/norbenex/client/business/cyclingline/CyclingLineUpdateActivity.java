/*
 * Edit form for an ExerciseRoute passed in "intent_data". The fields are prefilled from it, and on
 * OK the edited name, start, end, description and level are written back into that same object.
 * The object is then returned to the caller as the RESULT_OK extra "intent_data". Going back
 * through the title button uses onBackPressed and sets no result data here.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;

import unnamed.StringUtils;

/**
 * 完善路线的信息
 */
public class CyclingLineUpdateActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText nameEdit;
	private TextView distanceView;
	private EditText endEdit;
	private EditText startEdit;
	private TextView upgradeDistanceView;
	private EditText descriptionEdit;
	private Button okButton;
	private RatingBar ratingBar;

	private ExerciseRoute route = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		route = (ExerciseRoute) getIntent().getSerializableExtra(
				"intent_data");
		setContentView(R.layout.activity_updrade_cycling_line_base_info);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.btn_ok:
			saveRoute();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		TextView textView = (TextView) findViewById(R.id.secondary_page_title_text);
		textView.setText(getString(R.string.send_cycling_line_title));
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.name_id);
		distanceView = (TextView) findViewById(R.id.distance_id);
		startEdit = (EditText) findViewById(R.id.start_id);
		endEdit = (EditText) findViewById(R.id.end_id);
		upgradeDistanceView = (TextView) findViewById(R.id.uprid_dis_id);
		descriptionEdit = (EditText) findViewById(R.id.cycling_line_introduction);
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar_id);

		// Without a route extra the form stays at its layout defaults.
		if (route != null) {
			// Both distances are read-only labels formatted with the pattern "###.##" and a "km"
			// suffix; saveRoute never writes them back.
			distanceView.setText(StringUtils.formatNumber(route.getDistance(),
					"###.##")
					+ "km");
			upgradeDistanceView.setText(StringUtils.formatNumber(
					route.getUpgradeDistance(), "###.##") + "km");
			nameEdit.setText(route.getRouteName());
			// Puts the cursor after the prefilled name so typing continues at the end.
			nameEdit
					.setSelection(nameEdit.getText().toString().length());
			ratingBar.setRating(route.getLevel());
			startEdit.setText(route.getStartPoint());
			endEdit.setText(route.getEndPoint());
			descriptionEdit.setText(route.getDescriptions());
		}
	}

	/**
	 * 保存路线信息
	 */
	private void saveRoute() {
		route.setRouteName(nameEdit.getText().toString());
		route.setStartPoint(startEdit.getText().toString());
		route.setEndPoint(endEdit.getText().toString());
		route.setDescriptions(descriptionEdit.getText().toString());
		// The float rating is truncated to an int, so 3.5 stars is stored as level 3.
		route.setLevel(Float.valueOf(ratingBar.getRating()).intValue());

		Intent data = new Intent();
		data.putExtra("intent_data", route);
		setResult(RESULT_OK, data);
		finish();
	}

}
