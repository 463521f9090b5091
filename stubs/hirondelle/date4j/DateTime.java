// Stand-in for date4j's hirondelle.date4j.DateTime (a dependency of the Caldroid calendar): a day (year, month, day,
// hour, minute, second, nanos) that can be compared. Only the members the app calls.
package hirondelle.date4j;

public final class DateTime implements Comparable<DateTime> {

	private final int year;
	private final int month;
	private final int day;
	private final int hour;
	private final int minute;
	private final int second;
	private final int nanoseconds;

	public DateTime(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer nanoseconds) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.nanoseconds = nanoseconds;
	}

	public Integer getYear() {
		return year;
	}

	public Integer getMonth() {
		return month;
	}

	public Integer getDay() {
		return day;
	}

	@Override
	public int compareTo(DateTime other) {
		int[] a = {year, month, day, hour, minute, second, nanoseconds};
		int[] b = {other.year, other.month, other.day, other.hour, other.minute, other.second, other.nanoseconds};
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i]) {
				return a[i] < b[i] ? -1 : 1;
			}
		}
		return 0;
	}

	/** Greater than or equal to. */
	public boolean gteq(DateTime other) {
		return compareTo(other) >= 0;
	}

	public boolean lteq(DateTime other) {
		return compareTo(other) <= 0;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DateTime && compareTo((DateTime) o) == 0;
	}

	@Override
	public int hashCode() {
		return ((year * 13 + month) * 32 + day) * 31 + hour * 3600 + minute * 60 + second + nanoseconds;
	}

	@Override
	public String toString() {
		return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
	}
}
