package unnamed;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts for the screens: emptiness checks, shortened names, numbers, durations and dates.
 */
public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/** null as "". */
	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/** At most maxLength characters; a longer text is cut and ends with "...". */
	public static String truncate(String text, int maxLength) {
		if (text == null) {
			return "";
		}
		if (text.length() <= maxLength) {
			return text;
		}
		return text.substring(0, maxLength) + "...";
	}

	/** A number in a DecimalFormat pattern such as "###.##" or "0.0". */
	public static String formatNumber(double value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}

	/** Seconds as "HH:mm:ss". */
	public static String formatDuration(double seconds) {
		long total = (long) seconds;
		return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
	}

	/** A ride's date as the history lists show it. */
	public static String formatDate(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
	}

	/** The first letter of a pinyin name, upper-cased: the friend list's group; "#" for any other start. */
	public static String getFirstLetter(String pinyin) {
		if (isEmpty(pinyin)) {
			return "#";
		}
		char c = Character.toUpperCase(pinyin.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	/** A mobile number shown to other users: the middle four digits hidden (138****1234). */
	public static String formatPhoneNumber(String phone) {
		if (phone == null || phone.length() != 11) {
			return nullToEmpty(phone);
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
