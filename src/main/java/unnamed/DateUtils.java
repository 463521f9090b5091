package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to and from the texts that the server and the screens use ("yyyy-MM-dd HH:mm:ss" unless told).
 */
public class DateUtils {

	private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
	public static String format(long millis) {
		return format(new Date(millis), FULL_PATTERN);
	}

	/** The date that text (in pattern) names, or null when it names none. */
	public static Date parse(String text, String pattern) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date parse(String text) {
		return parse(text, FULL_PATTERN);
	}

	public static long toMillis(Date date) {
		return date == null ? 0 : date.getTime();
	}

	/** Text in pattern as milliseconds; 0 when it names no date. */
	public static long toMillis(String text, String pattern) {
		return toMillis(parse(text, pattern));
	}

	public static boolean isBefore(Date first, Date second, boolean orSame) {
		if (first == null || second == null) {
			return false;
		}
		return first.before(second) || (orSame && first.equals(second));
	}

	/** The time of a list's last refresh. */
	public static String formatTime(Date date) {
		return format(date, "MM-dd HH:mm");
	}

	/** When a post or message was made, as the lists show it: 刚刚, N分钟前, N小时前, or the date. */
	public static String toDisplayText(Date date) {
		if (date == null) {
			return "";
		}
		long ago = System.currentTimeMillis() - date.getTime();
		if (ago < 60 * 1000L) {
			return "刚刚";
		}
		if (ago < 60 * 60 * 1000L) {
			return ago / (60 * 1000L) + "分钟前";
		}
		if (ago < 24 * 60 * 60 * 1000L) {
			return ago / (60 * 60 * 1000L) + "小时前";
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			return format(date, "MM-dd HH:mm");
		}
		return format(date, "yyyy-MM-dd");
	}
}
