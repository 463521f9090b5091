package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Texts the ride lists and friend search show: distances and speeds, durations, masked numbers. */
public class StringUtilsTest {

	@Test
	public void distancesAndSpeedsShowAtMostTwoDecimalsWithoutTrailingZeros() {
		assertEquals("12.35", StringUtils.formatNumber(12.3456, "###.##"));
		assertEquals("10", StringUtils.formatNumber(10.0, "###.##"));
		assertEquals("25.5", StringUtils.formatNumber(25.50f, "###.##"));
		assertEquals("13", StringUtils.formatNumber(12.7f, "###"));
	}

	@Test
	public void aDurationInSecondsIsShownAsHoursMinutesSeconds() {
		assertEquals("00:00:00", StringUtils.formatDuration(0));
		assertEquals("01:01:05", StringUtils.formatDuration(3665.9));
		assertEquals("25:00:00", StringUtils.formatDuration(90000));
	}

	@Test
	public void aMobileNumberIsShownWithItsMiddleHidden() {
		assertEquals("138****5678", StringUtils.formatPhoneNumber("13812345678"));
		assertEquals("12345", StringUtils.formatPhoneNumber("12345"));
		assertEquals("", StringUtils.formatPhoneNumber(null));
	}
}
