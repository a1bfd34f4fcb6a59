package statistic.lib.calendar.cities;

import java.util.Calendar;

import statistic.lib.calendar.AbstractBusinessCalendar;
import statistic.lib.calendar.BusinessCalendarUtilities;

/**
 * Implement a London business calendar. Besides weekends, the following days
 * are holidays:
 * <ol>
 * <li>New Year's Day: January 1, or January 2 or 3 if it is a Monday;</li>
 * <li>Good Friday: three days before Easter Monday;</li>
 * <li>Easter Monday;</li>
 * <li>Early May bank holiday: the first Monday in May;</li>
 * <li>Spring bank holiday: the last Monday in May, except in 2002;</li>
 * <li>June 3 and 4, 2002;</li>
 * <li>Summer bank holiday: the last Monday in August;</li>
 * <li>Christmas Day: December 25, or December 27 if it is a Monday or a
 * Tuesday;</li>
 * <li>Boxing Day: December 26, or December 28 if it is a Monday or a
 * Tuesday;</li>
 * <li>December 31, 1999.</li>
 * </ol>
 */
public final class LondonBusinessCalendar extends AbstractBusinessCalendar {

	/** An instance of the calendar. */
	private static LondonBusinessCalendar instance;

	static {
		instance = new LondonBusinessCalendar();
	}

	/**
	 * Dummy constructor.
	 */
	private LondonBusinessCalendar() {
		super("London");
	}

	/**
	 * Return the static instance of this object.
	 * 
	 * @return an object representing the calendar.
	 */
	public static LondonBusinessCalendar getInstance() {
		return instance;
	}

	/**
	 * Define if the date is a holiday.
	 * 
	 * @param date
	 *            the date to be checked.
	 * @return <code>true</code> if the date is included in a holiday according
	 *         to the calendar.
	 */
	protected boolean isHoliday(final Calendar date) {
		// Weekends are holidays first; every rule below therefore only ever affects a weekday.
		if (DefaultBusinessCalendar.getInstance().isHoliday(date)) {
			return true;
		}
		// the day
		final int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
		// the month considering January is zero
		final int monthOfYear = date.get(Calendar.MONTH);
		// the current year
		final int year = date.get(Calendar.YEAR);
		// the day of the week considering Sunday is one
		final int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
		// the day of the year
		final int dayOfYear = date.get(Calendar.DAY_OF_YEAR);
		// the day of the year of Easter Monday
		final int easterMonday = BusinessCalendarUtilities
				.catholicEasterMonday(year);

		// 1
		final boolean firstClause = (dayOfMonth == 1
				|| (dayOfMonth >= 2 && dayOfMonth <= 3)
				&& dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.JANUARY;
		// 2
		final boolean secondClause = dayOfYear == easterMonday - 3;
		// 3
		final boolean thirdClause = dayOfYear == easterMonday;
		// 4
		final boolean fourthClause = dayOfMonth <= 7
				&& dayOfWeek == Calendar.MONDAY && monthOfYear == Calendar.MAY;
		// 5
		final boolean fifthClause = (dayOfMonth >= 25
				&& dayOfWeek == Calendar.MONDAY && monthOfYear == Calendar.MAY)
				&& year != 2002;
		// 6
		final boolean sixthClause = (dayOfMonth == 3 || dayOfMonth == 4)
				&& monthOfYear == Calendar.JUNE && year == 2002;
		// 7
		final boolean seventhClause = dayOfMonth >= 25
				&& dayOfWeek == Calendar.MONDAY && monthOfYear == Calendar.AUGUST;
		// 8
		final boolean eighthClause = (dayOfMonth == 25 || dayOfMonth == 27
				&& (dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.TUESDAY))
				&& monthOfYear == Calendar.DECEMBER;
		// 9
		final boolean ninthClause = (dayOfMonth == 26 || dayOfMonth == 28
				&& (dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.TUESDAY))
				&& monthOfYear == Calendar.DECEMBER;
		// 10
		final boolean tenthClause = dayOfMonth == 31
				&& monthOfYear == Calendar.DECEMBER && year == 1999;
		return firstClause || secondClause || thirdClause || fourthClause
				|| fifthClause || sixthClause || seventhClause || eighthClause
				|| ninthClause || tenthClause;
	}
}
