package statistic.lib.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import statistic.lib.calendar.cities.DefaultBusinessCalendar;
import statistic.lib.calendar.cities.LondonBusinessCalendar;
import statistic.lib.calendar.cities.NewYorkBusinessCalendar;
import statistic.lib.calendar.cities.TokyoBusinessCalendar;

/**
 * Helper functions shared by the business calendars.
 */
public final class BusinessCalendarUtilities {

	/**
	 * The constructor is private because this is a utility class that is not
	 * meant to be instantiated.
	 */
	private BusinessCalendarUtilities() {
	}

	/**
	 * Convert a date to a calendar in the default time zone.
	 * 
	 * @param date
	 *            the date to be converted.
	 * @return a calendar set to the date.
	 */
	public static Calendar dateToCalendar(final Date date) {
		// Calendar.getInstance uses the JVM's default time zone and locale, so the result depends
		// on where the program runs.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Return the calendar with the given name, as its getName() gives it
	 * ("London", "New York", "Tokyo"), ignoring case. A <code>null</code> or
	 * unknown name gives the default calendar, where only weekends are
	 * holidays.
	 * 
	 * @param name
	 *            the name of the calendar.
	 * @return the calendar.
	 */
	public static BusinessCalendar getInstance(final String name) {
		// The calendars are fetched on each call. getName().equalsIgnoreCase(null) is false, so a
		// null name falls through to the default calendar, as does an unknown one.
		final BusinessCalendar[] calendars = { LondonBusinessCalendar.getInstance(),
				NewYorkBusinessCalendar.getInstance(), TokyoBusinessCalendar.getInstance() };
		for (int i = 0; i < calendars.length; i++) {
			if (calendars[i].getName().equalsIgnoreCase(name)) {
				return calendars[i];
			}
		}
		return DefaultBusinessCalendar.getInstance();
	}

	/**
	 * Return the day of March of the vernal equinox (in Japan time), by the
	 * usual approximation for the years 1900 to 2150.
	 * 
	 * @param year
	 *            the year.
	 * @return the day of the month, e.g. 20 for 2024.
	 */
	public static int vernalEquinox(final int year) {
		if (year < 1980) {
			// Here year - 1983 is negative, and Java int division truncates toward zero, not
			// toward minus infinity.
			return (int) (20.8357 + 0.242194 * (year - 1980) - (year - 1983) / 4);
		} else if (year < 2100) {
			// (year - 1980) / 4 is int division done before the double sum, and the cast
			// truncates. For 2024: 20.8431 + 0.242194 * 44 = 31.4996, minus 11 gives 20.
			return (int) (20.8431 + 0.242194 * (year - 1980) - (year - 1980) / 4);
		}
		return (int) (21.8510 + 0.242194 * (year - 1980) - (year - 1980) / 4);
	}

	/**
	 * Return the day of September of the autumnal equinox (in Japan time), by
	 * the usual approximation for the years 1900 to 2150.
	 * 
	 * @param year
	 *            the year.
	 * @return the day of the month, e.g. 22 for 2024.
	 */
	public static int autumnalEquinox(final int year) {
		if (year < 1980) {
			return (int) (23.2588 + 0.242194 * (year - 1980) - (year - 1983) / 4);
		} else if (year < 2100) {
			// For 2024: 23.2488 + 10.6565 = 33.9053, minus 44 / 4 = 11 gives 22.9053, truncated to
			// 22.
			return (int) (23.2488 + 0.242194 * (year - 1980) - (year - 1980) / 4);
		}
		return (int) (24.2488 + 0.242194 * (year - 1980) - (year - 1980) / 4);
	}

	/**
	 * Return the day of the year of Easter Monday (Western churches), from
	 * Easter Sunday by the Gregorian computus.
	 * 
	 * @param year
	 *            the year.
	 * @return the day of the year, January 1 being 1.
	 */
	public static int catholicEasterMonday(final int year) {
		final int a = year % 19;
		final int b = year / 100;
		final int c = year % 100;
		final int d = b / 4;
		final int e = b % 4;
		final int f = (b + 8) / 25;
		final int g = (b - f + 1) / 3;
		final int h = (19 * a + b - d - g + 15) % 30;
		final int i = c / 4;
		final int k = c % 4;
		final int l = (32 + 2 * e + 2 * i - h - k) % 7;
		final int m = (a + 11 * h + 22 * l) / 451;
		final int month = (h + l - 7 * m + 114) / 31;
		final int day = (h + l - 7 * m + 114) % 31 + 1;
		// month is 1-based, GregorianCalendar's is 0-based, hence month - 1; the + 1 moves from
		// Sunday to Monday. For 2024: h = 4, l = 5, m = 0, giving March 31, day 91 of the leap
		// year, so 92 is returned.
		return new GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_YEAR) + 1;
	}
}
