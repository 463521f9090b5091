/*
 * Edits an exercise's basic info and returns it to the caller. The ExerciseBaseInfo comes in under
 * the "intent_data" extra, and initViews fills the form from it. On OK, submit first checks that
 * the required fields are filled and then that the day fits the month. It then writes the edits
 * back into that same object and returns it under "intent_data" with RESULT_OK. The year is never
 * typed in; it always comes from the current date.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.customview.LineEditText;

import java.util.Calendar;

import unnamed.StringUtils;

public class ExerciseBaseInfoUpdrateActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = ExerciseBaseInfoUpdrateActivity.class
			.getSimpleName();
	private TextView titleText;
	private LinearLayout backLayout;
	private LineEditText nameEdit;
	private RatingBar ratingBar;
	private EditText introEdit;

	private LineEditText monthEdit;
	private LineEditText hourEdit;
	private LineEditText dayEdit;
	/**
	 * Only the current year is read from this, for the day check and for the rebuilt start time.
	 */
	private Calendar calendar;

	private LineEditText distanceEdit;
	private LineEditText startPlaceEdit;
	private LineEditText destinationEdit;

	private Button okButton;

	/**
	 * Both the object received and the one sent back; it stays null when the extra is absent.
	 */
	private ExerciseBaseInfo exerciseInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exerciseInfo = (ExerciseBaseInfo) getIntent().getSerializableExtra(
				"intent_data");

		setContentView(R.layout.activity_updrade_exercise_base_info);
		calendar = Calendar.getInstance();
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.secondary_page_title_back:
			onBackPressed();
			break;

		case R.id.btn_ok:
			submit();
			break;
		}
	}

	/**
	 * check if all necessary data filled in
	 */
	private boolean isInputValid() {

		String activityName = nameEdit.getText().toString();
		String monthStr = monthEdit.getText().toString();
		String dayStr = dayEdit.getText().toString();
		String hourStr = hourEdit.getText().toString();
		String distanceStr = distanceEdit.getText().toString();

		// activity name can not be empty
		if (StringUtils.isEmpty(activityName)) {
			return false;
		}
		
		if(StringUtils.isEmpty(monthStr)) {
			return false;
		}
		
		if(StringUtils.isEmpty(dayStr)) {
			return false;
		}
		
		if(StringUtils.isEmpty(hourStr)) {
			return false;
		} 

		if (StringUtils.isEmpty(distanceStr)) {
			return false;
		}

		return true;
	}

	/**
	 * check whether the day of month is valid <br>
	 * compare the day set by user with the maximal day of the specific month
	 */
	private boolean isDateValid() {
		// The check uses the current year, so February gets 29 days only in a leap year.
		int curYear = calendar.get(Calendar.YEAR);
		String monthStr = monthEdit.getText().toString();
		String dayStr = dayEdit.getText().toString();

		Calendar cal = Calendar.getInstance();
		// The day is set to 1 before the month so that today's day cannot roll the date into the
		// next month, as day 31 would when the month is set to one with 30 days.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, curYear);
		// Calendar months count from 0, so a typed 2 becomes 1, which is February.
		cal.set(Calendar.MONTH, Integer.parseInt(monthStr) - 1);

		int maxDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		boolean isDateValid = true;
		// Example: month 4 gives a maximum of 30, so a typed day of 31 shows the toast and returns
		// false.
		if (maxDayOfMonth < Integer.parseInt(dayStr)) {
			showToast("亲," + Integer.parseInt(monthStr) + "月份最多只有"
					+ maxDayOfMonth + "号哦!");
			isDateValid = false;
		}

		return isDateValid;
	}

	private void submit() {
		if (!isInputValid()) {
			showToast("请填写完整的出发时间和里程");
			return;
		}

		if (!isDateValid()) {
			return;
		}
		
		exerciseInfo.setActivityName(nameEdit.getText().toString());

		String desc = introEdit.getText().toString();

		if (StringUtils.isEmpty(desc)) {
			// An empty description is replaced by the field's hint text.
			desc = introEdit.getHint().toString();
		}
		exerciseInfo.setDescriptions(desc);
		if (!StringUtils.isEmpty(distanceEdit.getText().toString())) {
			try {
				exerciseInfo.setDistance(Double.parseDouble(distanceEdit.getText()
						.toString()));
			} catch (NumberFormatException e) {
				// On a distance that will not parse, the screen stays open with no toast, and no
				// result is set.
				return;
			}
		}

		// The rating is truncated toward zero, so 3.5 stars is stored as level 3.
		exerciseInfo.setLevel((int) Float.valueOf(ratingBar.getRating())
				.floatValue());

		// The fields are joined as typed with no zero padding, and the minutes are always set to
		// 00; month 5, day 3, hour 8 gives "<year>-5-3 8:00".
		String startTime = calendar.get(Calendar.YEAR) + "-"
				+ monthEdit.getText().toString() + "-"
				+ dayEdit.getText().toString() + " "
				+ hourEdit.getText().toString() + ":00";

		exerciseInfo.setStartTime(startTime);
		exerciseInfo.setDestination(destinationEdit.getText().toString());
		// The starting-place field is stored as the convergence point.
		exerciseInfo.setConvergence(startPlaceEdit.getText().toString());
		Intent intent = new Intent();
		intent.putExtra("intent_data", exerciseInfo);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);

		nameEdit = (LineEditText) findViewById(R.id.exercise_name);
		ratingBar = (RatingBar) findViewById(R.id.exercise_difficulty);
		introEdit = (EditText) findViewById(R.id.exercise_introduction);

		monthEdit = (LineEditText) findViewById(R.id.departure_month);
		dayEdit = (LineEditText) findViewById(R.id.departure_day);
		hourEdit = (LineEditText) findViewById(R.id.departure_houre);

		distanceEdit = (LineEditText) findViewById(R.id.exercise_distance);
		ratingBar = (RatingBar) findViewById(R.id.exercise_difficulty);

		startPlaceEdit = (LineEditText) findViewById(R.id.starting_place);
		destinationEdit = (LineEditText) findViewById(R.id.destination);

		titleText.setText("活动介绍");

		okButton = (Button) findViewById(R.id.btn_ok);

		backLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);

		// ******** render data ********

		if (exerciseInfo != null) {

			ratingBar.setRating(exerciseInfo.getLevel());
			introEdit.setText(exerciseInfo.getDescriptions());
			nameEdit.setText(exerciseInfo.getActivityName());
			destinationEdit.setText(exerciseInfo.getDestination());
			startPlaceEdit.setText(exerciseInfo.getConvergence());
			distanceEdit.setText(exerciseInfo.getDistance() + "");

			// month, day, hour
			try {
				// This expects the form "yyyy-MM-dd HH:mm". A value like "yyyy-05-03 08:00" splits
				// into month "05", day "03" and hour "08".
				String[] splitDate = exerciseInfo.getStartTime().split("-");

				monthEdit.setText(splitDate[1]);
				String[] splitTime = splitDate[2].split(" ");

				dayEdit.setText(splitTime[0]);
				String[] hour = splitTime[1].split(":");

				// If the value is missing or has a different shape, the exception is swallowed and
				// the date fields stay empty.
				hourEdit.setText(hour[0]);

			} catch (Exception e) {
				// do nothing
			}
		}
	}
}
