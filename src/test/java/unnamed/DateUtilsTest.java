package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** Server times ("yyyy-MM-dd HH:mm:ss") as the lists read, order and show them. */
public class DateUtilsTest {

	private static Date ago(long millis) {
		return new Date(System.currentTimeMillis() - millis);
	}

	@Test
	public void aMessageTimeIsShownRelativeToNow() {
		long minute = 60 * 1000L;
		assertEquals("刚刚", DateUtils.toDisplayText(ago(20 * 1000L)));
		assertEquals("5分钟前", DateUtils.toDisplayText(ago(5 * minute + 10 * 1000L)));
		assertEquals("3小时前", DateUtils.toDisplayText(ago(3 * 60 * minute + 5 * minute)));

		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		lastYear.set(Calendar.MONTH, Calendar.JUNE);
		lastYear.set(Calendar.DAY_OF_MONTH, 15);
		assertEquals(lastYear.get(Calendar.YEAR) + "-06-15", DateUtils.toDisplayText(lastYear.getTime()));
	}

	@Test
	public void aServerTimeIsReadOrderedAndReshownAndABrokenOneNamesNoDate() {
		Date start = DateUtils.parse("2015-06-01 08:05:09", "yyyy-MM-dd HH:mm:ss");
		Date end = DateUtils.parse("2015-06-01 10:30:00");

		assertEquals("2015.06.01 08:05", DateUtils.format(start, "yyyy.MM.dd HH:mm"));
		assertEquals("2015-06-01 08:05:09", DateUtils.format(DateUtils.toMillis(start)));
		assertTrue(DateUtils.isBefore(start, end, false));
		assertTrue(!DateUtils.isBefore(end, end, false) && DateUtils.isBefore(end, end, true));
		assertNull("the screens leave a missing time blank", DateUtils.parse("昨天", "yyyy-MM-dd HH:mm:ss"));
		assertEquals("", DateUtils.format(null, "MM-dd HH:mm"));
	}
}
