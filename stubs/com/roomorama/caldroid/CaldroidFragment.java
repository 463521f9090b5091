// Stand-in for the Caldroid calendar (com.roomorama.caldroid.CaldroidFragment): a small month calendar fragment with a
// month title, optional month arrows, a minimum date and background drawables for dates. Arguments read:
// "showNavigationArrows", "squareTextViewCell", "themeResource".
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CaldroidFragment extends Fragment {

	private final SimpleDateFormat dayKey = new SimpleDateFormat("yyyyMMdd", Locale.US);
	private final Calendar month = Calendar.getInstance();
	private final Map<String, Drawable> backgrounds = new HashMap<String, Drawable>();
	private final TextView[] cells = new TextView[42];
	private TextView monthTitleTextView;
	private String minDay;

	public CaldroidFragment() {
		month.set(Calendar.DAY_OF_MONTH, 1);
	}

	public TextView getMonthTitleTextView() {
		return monthTitleTextView;
	}

	public void setMonthTitleTextView(TextView view) {
		monthTitleTextView = view;
	}

	/** Days before this one are shown as not selectable. */
	public void setMinDate(Date date) {
		minDay = date == null ? null : dayKey.format(date);
		refreshView();
	}

	/** Shows the month of this date. */
	public void moveToDate(Date date) {
		month.setTime(date);
		month.set(Calendar.DAY_OF_MONTH, 1);
		refreshView();
	}

	public void setBackgroundDrawableForDates(Map<Date, Drawable> drawables) {
		for (Map.Entry<Date, Drawable> e : drawables.entrySet()) {
			backgrounds.put(dayKey.format(e.getKey()), e.getValue());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		int theme = args.getInt("themeResource", 0);
		Context context = theme != 0 ? new ContextThemeWrapper(getActivity(), theme) : getActivity();
		final boolean square = args.getBoolean("squareTextViewCell", false);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = addRow(root, context);
		boolean arrows = args.getBoolean("showNavigationArrows", true);
		addArrow(header, context, "<", -1, arrows);
		if (monthTitleTextView == null || monthTitleTextView.getParent() != null) {
			monthTitleTextView = new TextView(context);
		}
		monthTitleTextView.setGravity(Gravity.CENTER);
		header.addView(monthTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5));
		addArrow(header, context, ">", 1, arrows);

		LinearLayout weekdays = addRow(root, context);
		String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
		for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
			addCell(weekdays, new TextView(context)).setText(names[d]);
		}
		for (int i = 0; i < cells.length; i++) {
			LinearLayout row = i % 7 == 0 ? addRow(root, context) : (LinearLayout) cells[i - 1].getParent();
			cells[i] = addCell(row, !square ? new TextView(context) : new TextView(context) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					super.onMeasure(widthMeasureSpec, widthMeasureSpec);
				}
			});
		}
		refreshView();
		return root;
	}

	/** Shows the month again: title, day numbers, the minimum date and the date backgrounds. */
	public void refreshView() {
		if (cells[0] == null || getActivity() == null) {
			return;
		}
		monthTitleTextView.setText(DateUtils.formatDateTime(getActivity(), month.getTimeInMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR));
		Calendar day = (Calendar) month.clone();
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
		for (TextView cell : cells) {
			String key = dayKey.format(day.getTime());
			boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
			boolean enabled = minDay == null || key.compareTo(minDay) >= 0;
			cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
			cell.setTextColor(inMonth && enabled ? Color.BLACK : Color.LTGRAY);
			Drawable background = backgrounds.get(key);
			if (background != null && background.getConstantState() != null) {
				background = background.getConstantState().newDrawable();
			}
			cell.setBackground(background);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	private LinearLayout addRow(LinearLayout root, Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView addCell(LinearLayout row, TextView cell) {
		cell.setGravity(Gravity.CENTER);
		row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}

	private void addArrow(LinearLayout header, Context context, String text, final int months, boolean visible) {
		TextView arrow = addCell(header, new TextView(context));
		arrow.setText(text);
		arrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, months);
				refreshView();
			}
		});
	}
}
