package statistic.lib.calendar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * An abstract implementation of the {@code BusinessCalendar} interface.
 */
public abstract class AbstractBusinessCalendar implements BusinessCalendar,
		Serializable {

	/** The milliseconds in a second. */
	public static final int MILLISECONDS_IN_A_SECOND = 1000;
	/** The milliseconds in a minute. */
	public static final int MILLISECONDS_IN_A_MINUTE = 60000;
	/** The milliseconds in an hour. */
	public static final int MILLISECONDS_IN_A_HOUR = 3600000;
	/** The milliseconds in a day. */
	public static final int MILLISECONDS_IN_A_DAY = 86400000;
	/** The number of days in a week. */
	public static final int DAYS_IN_A_WEEK = 7;

	/** The name of the calendar. */
	private String name;

	/**
	 * Create a business calendar with no name.
	 */
	public AbstractBusinessCalendar() {

	}

	/**
	 * Create a business calendar with a one-word name for identification
	 * purposes.
	 * 
	 * @param name
	 *            The name of the business calendar.
	 */
	protected AbstractBusinessCalendar(final String name) {
		this.name = name;
	}

	/**
	 * Check that a day is a day of week.
	 * 
	 * @param dayOfWeek
	 *            the day to be checked, expressed as a day of week according to
	 *            <code>Calendar</code>.
	 * @return <code>true</code> if the argument is included in the cycle SUN,
	 *         MON, TUE, WED, THU, FRI, SAT.
	 * @see Calendar
	 */
	protected final boolean checkDayOfWeek(final int dayOfWeek) {
		// Calendar numbers its days 1 (SUNDAY) to 7 (SATURDAY), so this accepts exactly that
		// range; the modulo arithmetic in daysOfWeekBetween relies on it.
		return (dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.TUESDAY
				|| dayOfWeek == Calendar.WEDNESDAY
				|| dayOfWeek == Calendar.THURSDAY
				|| dayOfWeek == Calendar.FRIDAY
				|| dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY);
	}

	/**
	 * Check that a start date is not after an end date.
	 * 
	 * @param start
	 *            the starting date.
	 * @param end
	 *            the end date.
	 * @return <code>true</code> if the start date is not after the end date.
	 */
	protected final boolean checkOrder(final Calendar start, final Calendar end) {
		// Equal instants pass, so a zero-length range is valid for every caller that checks order.
		return !start.after(end);
	}

	/**
	 * Return a <code>Calendar</code> object from a <code>Date</code> object.
	 * 
	 * @param date
	 *            the starting date.
	 * @return a calendar with the same date.
	 */
	public Calendar dateToCalendar(final Date date) {
		// The result uses the default time zone and locale, so day boundaries and day-of-week
		// values depend on them.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Return the number of days between two dates.
	 * 
	 * @param start
	 *            the starting date.
	 * @param end
	 *            the end date.
	 * @return the days between the two dates. Thus if the two dates are equal,
	 *         it returns 0.
	 */
	private int daysBetween(final Calendar start, final Calendar end) {
		// Checked on the full instants, before the time of day is dropped.
		if (!checkOrder(start, end)) {
			throw new IllegalArgumentException(
					"start date must be before end date");
		}
		final long startMillis = normalise(start);
		final long endMillis = normalise(end);
		// Rounded to whole days: a span shortened by a daylight-saving change, for example 23
		// hours, counts as 1 day.
		return (int) Math.round((double) (endMillis - startMillis) / MILLISECONDS_IN_A_DAY);
	}

	/**
	 * Return the number of days between the two dates.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the ending date.
	 * @return the number of days between the dates. The time of day of both
	 *         dates is ignored, so two dates on the same day give 0.
	 */
	public int daysBetween(final Date startDate, final Date endDate) {
		return daysBetween(dateToCalendar(startDate), dateToCalendar(endDate));
	}

	/**
	 * Return the number of days between the two dates expressed as a percentage
	 * of each year. This method implies the roll up of years between dates. For
	 * example, if one year is a leap year, days between are divided by 366,
	 * rather than 365.
	 * 
	 * @param start
	 *            the starting date.
	 * @param end
	 *            the ending date.
	 * @return the number of days between the dates as a percentage. If two dates
	 *         have the same date (year, month and day of month), they are set
	 *         to 0.
	 */
	private double daysBetweenAsPercentAtYear(final Calendar start,
			final Calendar end) {
		if (!checkOrder(start, end)) {
			throw new IllegalArgumentException(
					"start date must be before end date");
		}
		// Starts with the length of the start year, for example 365, or 366 in a leap year; each
		// later year crossed adds its own length.
		double days = start.getActualMaximum(Calendar.DAY_OF_YEAR);
		int yearsAdded = 0;
		int startYear = start.get(Calendar.YEAR);
		final int endYear = end.get(Calendar.YEAR);
		while (startYear < endYear) {
			// add a year
			startYear++;
			yearsAdded++;
			// The caller's start object is moved forward here and must be put back before
			// daysBetween reads it.
			start.add(Calendar.YEAR, 1);
			days += start.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		// Restores start to its original year, so the day count below and the caller see the date
		// they passed in.
		start.add(Calendar.YEAR, -yearsAdded);
		// to give a percentage, we must add 1 to years added
		return (1 + yearsAdded) * 100 * daysBetween(start, end) / days;
	}

	/**
	 * Return the number of days between the two dates expressed as a percentage
	 * of each year. This method implies the roll up of years between dates. For
	 * example, if one year is a leap year, days between are divided by 366,
	 * rather than 365.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the ending date.
	 * @return the number of days between the dates as a percentage. If two dates
	 *         have the same date (year, month and day of month), they are set
	 *         to 0.
	 */
	public double daysBetweenAsPercentAtYear(final Date startDate,
			final Date endDate) {
		return daysBetweenAsPercentAtYear(BusinessCalendarUtilities
				.dateToCalendar(startDate), BusinessCalendarUtilities
				.dateToCalendar(endDate));
	}

	/**
	 * Return how many times a day of the week occurs between two dates, both
	 * included.
	 * 
	 * @param dayOfWeek
	 *            the day of week to be checked, expressed as a
	 *            <code>Calendar</code> constant.
	 * @param start
	 *            the starting date.
	 * @param end
	 *            the ending date.
	 * @return the number of occurrences of the day of the week between the two
	 *         dates.
	 */
	private int daysOfWeekBetween(final int dayOfWeek, final Calendar start,
			final Calendar end) {
		if (!checkOrder(start, end)) {
			throw new IllegalArgumentException(
					"start date must be before end date");
		}
		if (!checkDayOfWeek(dayOfWeek)) {
			throw new IllegalArgumentException("you must pass a day of week");
		}
		int daysAdded = 0;
		// Walks forward from the start's weekday; comparing both values modulo 7 wraps SATURDAY
		// (7) onto SUNDAY (1), so the loop ends within 6 steps.
		int dayOfWeekOfStart = start.get(Calendar.DAY_OF_WEEK);
		// find the first correct day of week
		while (dayOfWeek % DAYS_IN_A_WEEK != dayOfWeekOfStart % DAYS_IN_A_WEEK) {
			daysAdded++;
			dayOfWeekOfStart++;
		}
		// Shifts the start forward by daysAdded whole days. Example: start on a Wednesday (4),
		// target Friday (6) gives daysAdded 2.
		long correctStart = normalise(start);
		// add day in milliseconds
		correctStart += daysAdded * MILLISECONDS_IN_A_DAY;

		// Same search backwards from the end; when the decremented weekday goes below zero, 7 is
		// added so the comparison stays in 0..6.
		daysAdded = 0;
		int dayOfWeekOfEnd = end.get(Calendar.DAY_OF_WEEK);
		// find the last correct day of week
		while (dayOfWeek % DAYS_IN_A_WEEK != ((dayOfWeekOfEnd >= 0) ? dayOfWeekOfEnd
				% DAYS_IN_A_WEEK : DAYS_IN_A_WEEK + dayOfWeekOfEnd
				% DAYS_IN_A_WEEK)) {
			daysAdded++;
			dayOfWeekOfEnd--;
		}
		long correctEnd = normalise(end);
		// subtract day in milliseconds
		correctEnd -= daysAdded * MILLISECONDS_IN_A_DAY;
		// now you can determine the number of weeks of this day
		if (correctStart > correctEnd + MILLISECONDS_IN_A_DAY / 2) {
			// Neither shifted bound reached the other, so the weekday never falls in the range,
			// for example Tuesday to Thursday when counting Mondays. The half day absorbs the hour
			// that a daylight-saving change adds to or drops from the shifts.
			return 0;
		}
		// Both shifted bounds land on the target weekday, so their gap is a multiple of 7 days.
		// Example: gap 14 gives 1 + (1 + 14) / 7 = 1 + 2 = 3 occurrences.
		return 1 + (int) (1 + ((correctEnd - correctStart) / MILLISECONDS_IN_A_DAY))
				/ DAYS_IN_A_WEEK;
	}

	/**
	 * Return how many times a day of the week occurs between two dates, both
	 * included.
	 * 
	 * @param dayOfWeek
	 *            the day of week to be checked, expressed as a
	 *            <code>Calendar</code> constant.
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the ending date.
	 * @return the number of occurrences of the day of the week between the two
	 *         dates.
	 */
	public int daysOfWeekBetween(final int dayOfWeek, final Date startDate,
			final Date endDate) {
		return daysOfWeekBetween(dayOfWeek, BusinessCalendarUtilities.dateToCalendar(startDate),
				BusinessCalendarUtilities.dateToCalendar(endDate));
	}

	/**
	 * Return the name of the calendar.
	 * 
	 * @return The calendar's name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * To be implemented.
	 * 
	 * @param date
	 *            The date to be checked.
	 * @return <code>true</code> if the date corresponds to a holiday according
	 *         to the implemented calendar.
	 */
	protected abstract boolean isHoliday(final Calendar date);

	/**
	 * Convert a date to a <code>Calendar</code> and check if it is a holiday.
	 * 
	 * @param date
	 *            The date to be checked.
	 * @return <code>true</code> if the date corresponds to a holiday according
	 *         to the implemented calendar.
	 */
	public boolean isHoliday(final Date date) {
		return isHoliday(BusinessCalendarUtilities.dateToCalendar(date));
	}

	/**
	 * Convert a date to a <code>Calendar</code> and check if it is a working
	 * day.
	 * 
	 * @param date
	 *            The date to be checked.
	 * @return <code>true</code> if the date does not correspond to a holiday
	 *         according to the implemented calendar.
	 */
	public boolean isWorkingDay(final Date date) {
		return !isHoliday(date);
	}

	/**
	 * Find the next holiday; the argument is restored before returning.
	 * 
	 * @param calendar
	 *            The <code>Calendar</code> object from which to find the next
	 *            holiday.
	 * @return Return the next holiday date after the date specified as an
	 *         argument.
	 */
	private Calendar nextHoliday(final Calendar calendar) {
		int daysAdded = 0;
		do {
			daysAdded++;
			// Moves the caller's object forward one day at a time; the loop ends only when
			// isHoliday becomes true.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		} while ((!isHoliday(calendar)));
		// Copied before the rollback below, which then restores the argument.
		final Calendar date = (Calendar) calendar.clone();
		calendar.add(Calendar.DAY_OF_MONTH, -daysAdded);
		return date;
	}

	/**
	 * Return the next holiday date after the date specified as an argument.
	 * 
	 * @param date
	 *            The date passed to find the next holiday date.
	 * @return the next holiday date after the date specified as an argument.
	 */
	public Date nextHoliday(final Date date) {
		return nextHoliday(BusinessCalendarUtilities.dateToCalendar(date))
				.getTime();
	}

	/**
	 * When repayments for debt occur in fixed intervals of time, all of them
	 * are stored. The next repayment date is the first one not before date.
	 * 
	 * @param paymentDates
	 *            An ordered list of payment dates, where the first date is
	 *            before <code>date</code> and the last date is after
	 *            <code>date</code>.
	 * @param date
	 *            The date to be checked.
	 * @return the position where the date should be inserted. If
	 *         <code>date</code> equals an index, that index is returned.
	 */
	private int nextPaymentDate(final Calendar[] paymentDates,
			final Calendar date) {
		// Both ends of the array are checked first, so the binary search only runs when date lies
		// within the range.
		final long dateMillis = normalise(date);
		// if date is after the last element of the array throw an exception
		if (dateMillis > normalise(paymentDates[paymentDates.length - 1])) {
			throw new IllegalArgumentException("date must be before the last"
					+ " payment date");
		}
		// if date is before the first element of the array
		if (dateMillis < normalise(paymentDates[0])) {
			return 0;
		}
		// previousPaymentDate gives the last index not after date; one more gives the first index
		// not before date, unless that date is an exact match.
		int index = previousPaymentDate(paymentDates, date);
		// if previous is equal to date, return the previous
		if (normalise(paymentDates[index]) == normalise(date)) {
			return index;
		}
		return index + 1;
	}

	/**
	 * When repayments for debt occur in fixed intervals of time, all of them
	 * are stored. The next repayment date is the first one not before date.
	 * 
	 * @param paymentDates
	 *            An ordered list of payment dates, where the first date is
	 *            before <code>date</code> and the last date is after
	 *            <code>date</code>.
	 * @param date
	 *            The date to be checked.
	 * @return the position where the date should be inserted. If
	 *         <code>date</code> equals an index, that index is returned.
	 */
	public int nextPaymentDate(final Date[] paymentDates, final Date date) {
		// The Calendar overloads read paymentDates[0] and the last element, so an empty array is
		// rejected here.
		if (paymentDates == null || paymentDates.length == 0) {
			throw new IllegalArgumentException("at least one payment date"
					+ " is needed");
		}
		int index = 0;
		final Calendar[] calendars = new Calendar[paymentDates.length];
		while (index < paymentDates.length) {
			calendars[index] = BusinessCalendarUtilities
					.dateToCalendar(paymentDates[index]);
			index = index + 1;
		}
		return nextPaymentDate(calendars, BusinessCalendarUtilities
				.dateToCalendar(date));
	}

	/**
	 * The same method as {@link #nextHoliday(Calendar) nextHoliday()} but for
	 * working days.
	 * 
	 * @param calendar
	 *            the <code>calendar</code> construct to perform the
	 *            calculation.
	 * @return the next working day.
	 */
	private Calendar nextWorkingDay(final Calendar calendar) {
		int daysAdded = 0;
		do {
			daysAdded++;
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		} while ((isHoliday(calendar)));
		final Calendar date = (Calendar) calendar.clone();
		calendar.add(Calendar.DAY_OF_MONTH, -daysAdded);
		return date;
	}

	/**
	 * The same method as {@link #nextHoliday(Date) nextHoliday()} but for
	 * working days.
	 * 
	 * @param date
	 *            the <code>date</code> to perform the calculation.
	 * @return the next working day.
	 */
	public Date nextWorkingDay(final Date date) {
		return nextWorkingDay(BusinessCalendarUtilities.dateToCalendar(date))
				.getTime();
	}

	/**
	 * Remove the time of day from this date.
	 * 
	 * @param calendar
	 *            the object to be normalised.
	 * @return the date in milliseconds with hours, minutes, seconds and
	 *         milliseconds reset to zero.
	 */
	private final long normalise(final Calendar calendar) {
		final Date date = calendar.getTime();
		long value = date.getTime();
		// Subtracts the time-of-day fields read in the calendar's own zone, so the result is local
		// midnight and not UTC midnight.
		value -= calendar.get(Calendar.MILLISECOND);
		value -= MILLISECONDS_IN_A_SECOND * calendar.get(Calendar.SECOND);
		value -= MILLISECONDS_IN_A_MINUTE * calendar.get(Calendar.MINUTE);
		value -= MILLISECONDS_IN_A_HOUR * calendar.get(Calendar.HOUR_OF_DAY);
		return value;
	}

	/**
	 * In relation to a debt that is repaid in fixed intervals of the time,
	 * every payment date is stored. The previous payment date is the last one
	 * not after date.
	 * 
	 * @param paymentDates
	 *            An ordered list of payment dates, where the first date is
	 *            before <code>date</code> and the last date is after
	 *            <code>date</code>
	 * @param date
	 *            The date used for the operation
	 * @return the index of the last payment date not after the date. If date
	 *         is equal to an index, it returns that index.
	 */
	private int previousPaymentDate(final Calendar[] paymentDates,
			final Calendar date) {
		final long dateMillis = normalise(date);
		// return an exception if date is before the first element of the array
		if (dateMillis < normalise(paymentDates[0])) {
			throw new IllegalArgumentException("date must be after the first"
					+ " payment date");
		}
		// if date is after the last element of the array
		if (dateMillis > normalise(paymentDates[paymentDates.length - 1])) {
			return paymentDates.length - 1;
		}
		int start = 0;
		int end = paymentDates.length - 1;
		boolean match = false;
		// binary search for the last payment date not after date
		while (start < end) {
			// start + end stays small for array indexes, so this sum does not overflow.
			final int middle = (start + end) / 2;
			final long middleMillis = normalise(paymentDates[middle]);
			if (middleMillis == dateMillis) {
				return middle;
			} else if (middleMillis < dateMillis) {
				start = middle + 1;
			} else {
				// Because of middle - 1, end can pass below start; the checks after the loop
				// settle the index at start or start - 1.
				end = middle - 1;
			}
		}
		if (normalise(paymentDates[start]) <= dateMillis) {
			return start;
		}
		// Can return -1 only if start ended at 0 and paymentDates[0] is after date, which the
		// first check already excludes.
		return start - 1;
	}

	/**
	 * In relation to a debt that is repaid in fixed intervals of time, every
	 * payment date is stored. The previous payment date is the last one not
	 * after date.
	 * 
	 * @param paymentDates
	 *            An ordered list of payment dates, where the first date is
	 *            before <code>date</code> and the last date is after
	 *            <code>date</code>
	 * @param date
	 *            The date used for the operation
	 * @return the index of the last payment date not after the date. If date
	 *         is equal to an index, it returns that index.
	 */
	public int previousPaymentDate(final Date[] paymentDates, final Date date) {
		if (paymentDates == null || paymentDates.length == 0) {
			throw new IllegalArgumentException("at least one payment date"
					+ " is needed");
		}
		int index = 0;
		final Calendar[] calendars = new Calendar[paymentDates.length];
		while (index < paymentDates.length) {
			calendars[index] = BusinessCalendarUtilities
					.dateToCalendar(paymentDates[index]);
			index = index + 1;
		}
		return previousPaymentDate(calendars, BusinessCalendarUtilities
				.dateToCalendar(date));
	}

	/**
	 * Determine the working days between two dates. The start date is not
	 * counted, the end date is. Both dates must be working days.
	 * 
	 * @param start
	 *            The starting date.
	 * @param end
	 *            The end date.
	 * @return the working days between the two dates.
	 */
	private int workingDaysBetween(final Calendar start, final Calendar end) {
		// Both bounds must be working days, otherwise the method throws.
		if (isHoliday(start) || isHoliday(end)) {
			throw new IllegalArgumentException(
					"start date and end date must be working days");
		}
		int daysAdded = 0;
		int workingDays = 0;
		while (normalise(start) < normalise(end)) {
			// Counts each day after start up to end; start itself is never counted and end is
			// counted when it is a working day.
			start.add(Calendar.DAY_OF_MONTH, 1);
			daysAdded++;
			if (!isHoliday(start)) {
				workingDays++;
			}
			// Compares by calendar day, not instant, so a later time of day on start cannot run
			// past end.
			if ((start.get(Calendar.YEAR) == end.get(Calendar.YEAR))
					&& start.get(Calendar.MONTH) == end.get(Calendar.MONTH)
					&& start.get(Calendar.DAY_OF_MONTH) == end
							.get(Calendar.DAY_OF_MONTH)) {
				break;
			}
		}
		// Restores the caller's start object.
		start.add(Calendar.DAY_OF_MONTH, -daysAdded);
		return workingDays;
	}

	/**
	 * Determine the working days between two dates. The start date is not
	 * counted, the end date is. Both dates must be working days.
	 * 
	 * @param startDate
	 *            The starting date.
	 * @param endDate
	 *            The end date.
	 * @return the working days between the two dates.
	 */
	public int workingDaysBetween(final Date startDate, final Date endDate) {
		return workingDaysBetween(BusinessCalendarUtilities
				.dateToCalendar(startDate), BusinessCalendarUtilities
				.dateToCalendar(endDate));
	}

	/**
	 * Return the years between two dates using
	 * {@link #daysBetweenAsPercentAtYear(Calendar, Calendar)
	 * daysBetweenAsPercentAtYear()} divided by 100.
	 * 
	 * @param startDate
	 *            The starting date.
	 * @param endDate
	 *            The end date.
	 * @return the number of years between the two dates received as arguments.
	 */
	private double yearsBetween(final Calendar startDate, final Calendar endDate) {
		// Example: a percentage of 150.0 gives 1.5 years.
		return daysBetweenAsPercentAtYear(startDate, endDate) / 100;
	}

	/**
	 * Return the years between two dates using
	 * {@link #yearsBetween(Calendar, Calendar) yearsBetween()}.
	 * 
	 * @param startDate
	 *            The starting date.
	 * @param endDate
	 *            The end date.
	 * @return the years between two dates.
	 */
	public double yearsBetween(final Date startDate, final Date endDate) {
		return yearsBetween(BusinessCalendarUtilities
				.dateToCalendar(startDate), BusinessCalendarUtilities
				.dateToCalendar(endDate));
	}
}
