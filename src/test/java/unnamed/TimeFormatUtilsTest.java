package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The riding time and pace on the sport screens. */
public class TimeFormatUtilsTest {

	@Test
	public void theRidingTimeIsShownAsHoursAndMinutes() {
		assertEquals("00:00", TimeFormatUtils.formatShortTime(59));
		assertEquals("02:05", TimeFormatUtils.formatShortTime(2 * 3600 + 5 * 60 + 30));
	}

	@Test
	public void thePaceIsMinutesAndSecondsPerKilometre() {
		assertEquals("5‘30“", TimeFormatUtils.formatAveragePace(330));
		assertEquals("0‘0“", TimeFormatUtils.formatAveragePace(0));
	}
}
