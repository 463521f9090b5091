package unnamed;

import java.util.Locale;

/**
 * Riding times and paces as the sport screens show them.
 */
public class TimeFormatUtils {

	/** Seconds as "HH:mm:ss". */
	public static String formatFullTime(long seconds) {
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** Seconds as "HH:mm". */
	public static String formatShortTime(long seconds) {
		return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
	}

	/** Seconds per kilometre as minutes‘seconds“ (0‘0“ for none). */
	public static String formatAveragePace(long secondsPerKm) {
		if (secondsPerKm <= 0) {
			return "0‘0“";
		}
		return secondsPerKm / 60 + "‘" + secondsPerKm % 60 + "“";
	}
}
