/*
 * Checks that the city calendars mark the moveable holidays expected of them, Easter-based ones
 * for London and equinox-based ones for Tokyo, against the days next to them. It also checks that
 * BusinessCalendarUtilities.getInstance maps city names to the very same singleton each calendar's
 * getInstance returns, and falls back to the default calendar for null or unknown names.
 */
package statistic.lib.calendar;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import statistic.lib.calendar.cities.DefaultBusinessCalendar;
import statistic.lib.calendar.cities.LondonBusinessCalendar;
import statistic.lib.calendar.cities.NewYorkBusinessCalendar;
import statistic.lib.calendar.cities.TokyoBusinessCalendar;

class BusinessCalendarUtilitiesTest {

	/**
	 * Shifts the 1-based month to GregorianCalendar's 0-based month, so date(2024, 4, 1) is 1
	 * April 2024 at local midnight.
	 */
	private static Date date(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	@Test
	void londonEasterHolidays() {
		BusinessCalendar london = LondonBusinessCalendar.getInstance();
		// Easter Sunday 2024 is 31 March; 2025 is 20 April (Monday 21 April).
		assertTrue(london.isHoliday(date(2024, 4, 1)));
		assertTrue(london.isHoliday(date(2024, 3, 29)));   // Good Friday
		// The Tuesday after Easter Monday is a working day.
		assertFalse(london.isHoliday(date(2024, 4, 2)));
		assertTrue(london.isHoliday(date(2025, 4, 21)));
		assertTrue(london.isHoliday(date(2025, 4, 18)));
		// The Monday a week before Easter Monday 2025 is not a holiday.
		assertFalse(london.isHoliday(date(2025, 4, 14)));
	}

	@Test
	void tokyoEquinoxHolidays() {
		BusinessCalendar tokyo = TokyoBusinessCalendar.getInstance();
		assertTrue(tokyo.isHoliday(date(2024, 3, 20)));    // vernal equinox, Wednesday
		// The days on either side of the equinox stay working days.
		assertFalse(tokyo.isHoliday(date(2024, 3, 19)));
		assertFalse(tokyo.isHoliday(date(2024, 3, 21)));
		assertTrue(tokyo.isHoliday(date(2024, 9, 23)));    // equinox 22 Sep is a Sunday
		assertTrue(tokyo.isHoliday(date(2023, 3, 21)));    // vernal equinox 2023, Tuesday
		assertTrue(tokyo.isHoliday(date(2025, 9, 23)));    // autumnal equinox 2025, Tuesday
		assertFalse(tokyo.isHoliday(date(2025, 9, 24)));
	}

	@Test
	void getInstanceByName() {
		assertSame(NewYorkBusinessCalendar.getInstance(), BusinessCalendarUtilities.getInstance("New York"));
		// The lower-case name still finds the Tokyo calendar.
		assertSame(TokyoBusinessCalendar.getInstance(), BusinessCalendarUtilities.getInstance("tokyo"));
		// Both null and an unknown city give the default calendar rather than null or an
		// exception.
		assertSame(DefaultBusinessCalendar.getInstance(), BusinessCalendarUtilities.getInstance(null));
		assertSame(DefaultBusinessCalendar.getInstance(), BusinessCalendarUtilities.getInstance("Paris"));
	}
}
