// Stand-in for Caldroid's com.roomorama.caldroid.CalendarHelper: turns a java.util.Date into the day (date4j DateTime,
// time of day dropped) that the calendar compares. Only the members the app calls.
package com.roomorama.caldroid;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;

public class CalendarHelper {

	public static DateTime convertDateToDateTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
	}
}
