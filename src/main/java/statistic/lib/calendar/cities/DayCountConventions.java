package statistic.lib.calendar.cities;

import java.util.Calendar;
import java.util.Date;

import statistic.lib.calendar.AbstractBusinessCalendar;
import statistic.lib.calendar.BusinessCalendarUtilities;

/**
 * There are financial-specific day-count conventions that are useful to perform
 * financial calculations, such as {@code 30/360 US} method. This method
 * assumes that any period consists of 30-day months and that any year consists
 * of 360 days.
 */
public final class DayCountConventions {

	/** United States convention. */
	public static final String US_30_360 = "30/360";

	/** European convention. */
	public static final String EUROPE_30_360 = "30/360E";

	/** Actual-actual convention. */
	public static final String ACTUAL_ACTUAL = "A/A";

	/** Actual 360 convention. */
	public static final String ACTUAL_360 = "A/360";

	/** Actual 365 convention. */
	public static String ACTUAL_365 = "A/365";

	/**
	 * The constructor is private because this is a utility class that is not
	 * instantiable from other objects.
	 */
	private DayCountConventions() {
	}

	/**
	 * Return the days between two dates according to the day count basis
	 * required as an argument.
	 * 
	 * @param start
	 *            the starting date.
	 * @param end
	 *            the ending date.
	 * @param basis
	 *            the convention to be used.
	 * @return the days between the two dates.
	 */
	private static int daysBetween(final Calendar start, final Calendar end,
			String basis) {
		String convention = basis;
		// A null or empty basis falls back to actual/actual.
		if (convention == null || convention.equals("")) {
			convention = DayCountConventions.ACTUAL_ACTUAL;
		}
		if (convention.equals(DayCountConventions.US_30_360)) {
			// The 31st is treated as the 30th. The add moves the caller's Calendar object in
			// place.
			if (31 == start.get(Calendar.DAY_OF_MONTH)) {
				start.add(Calendar.DAY_OF_MONTH, -1);
			}
			// Under US 30/360 an end on the 31st is moved back only when the start is (now) on the
			// 30th.
			if (31 == end.get(Calendar.DAY_OF_MONTH)
					&& 30 == start.get(Calendar.DAY_OF_MONTH)) {
				end.add(Calendar.DAY_OF_MONTH, -1);
			}
			// Example: Jan 30 to Mar 31 with the start on the 30th gives 0 * 360 + 2 * 30 + (30 -
			// 30) = 60.
			return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 360
					+ (end.get(Calendar.MONTH) - start.get(Calendar.MONTH))
					* 30
					+ (end.get(Calendar.DAY_OF_MONTH) - start
							.get(Calendar.DAY_OF_MONTH));
		} else if (convention.equals(DayCountConventions.EUROPE_30_360)) {
			if (31 == start.get(Calendar.DAY_OF_MONTH)) {
				start.add(Calendar.DAY_OF_MONTH, -1);
			}
			// Under European 30/360 an end on the 31st is always moved back, whatever the start
			// day.
			if (31 == end.get(Calendar.DAY_OF_MONTH)) {
				end.add(Calendar.DAY_OF_MONTH, -1);
			}
			return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 360
					+ (end.get(Calendar.MONTH) - start.get(Calendar.MONTH))
					* 30
					+ (end.get(Calendar.DAY_OF_MONTH) - start
							.get(Calendar.DAY_OF_MONTH));
		} else {
			// Every other basis returns the actual number of calendar days: Jan 10 to
			// Feb 5 gives 26.
			long startDay = Math.floorDiv(start.getTimeInMillis()
					+ start.get(Calendar.ZONE_OFFSET)
					+ start.get(Calendar.DST_OFFSET), AbstractBusinessCalendar.MILLISECONDS_IN_A_DAY);
			long endDay = Math.floorDiv(end.getTimeInMillis()
					+ end.get(Calendar.ZONE_OFFSET)
					+ end.get(Calendar.DST_OFFSET), AbstractBusinessCalendar.MILLISECONDS_IN_A_DAY);
			return (int) (endDay - startDay);
		}
	}

	/**
	 * Return the days between two dates according to the day count basis
	 * required as an argument.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the ending date.
	 * @param basis
	 *            the convention to be used.
	 * @return the days between the two dates.
	 */
	public static int daysBetween(final Date startDate, final Date endDate,
			String basis) {
		return daysBetween(BusinessCalendarUtilities.dateToCalendar(startDate),
				BusinessCalendarUtilities.dateToCalendar(endDate), basis);
	}

}
