package statistic.lib.calendar.cities;

import java.util.Calendar;

import statistic.lib.calendar.AbstractBusinessCalendar;
import statistic.lib.calendar.BusinessCalendarUtilities;

/**
 * Implement a New York business calendar.
 */
public final class NewYorkBusinessCalendar extends AbstractBusinessCalendar {

	/** An instance of this object. */
	private static NewYorkBusinessCalendar instance;

	static {
		instance = new NewYorkBusinessCalendar();
	}

	/**
	 * Empty constructor.
	 */
	private NewYorkBusinessCalendar() {
		super("New York");
	}

	/**
	 * Return an instance of this object.
	 * 
	 * @return an object representing the calendar.
	 */
	public static NewYorkBusinessCalendar getInstance() {
		return instance;
	}

	/**
	 * Define if the date is a holiday. Besides weekends, the following days
	 * are holidays:
	 * <ol>
	 * <li>January 1, or January 2 if it is a Monday;</li>
	 * <li>December 31 if it is a Friday;</li>
	 * <li>the third Monday of January;</li>
	 * <li>the third Monday of February;</li>
	 * <li>the last Monday of May;</li>
	 * <li>July 4, or July 5 if it is a Monday, or July 3 if it is a
	 * Friday;</li>
	 * <li>the first Monday of September;</li>
	 * <li>the second Monday of October;</li>
	 * <li>November 11, or November 12 if it is a Monday, or November 10 if it
	 * is a Friday;</li>
	 * <li>the fourth Thursday of November;</li>
	 * <li>December 25, or December 26 if it is a Monday, or December 24 if it
	 * is a Friday.</li>
	 * </ol>
	 * 
	 * @param date
	 *            the date to be checked.
	 * @return <code>true</code> if the date is included in a holiday according
	 *         to the calendar.
	 */
	protected boolean isHoliday(final Calendar date) {
		// Weekends are checked first, so the weekday clauses below only add holidays.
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
				|| dayOfMonth == 2 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.JANUARY;
		// 2
		final boolean secondClause = dayOfMonth == 31
				&& dayOfWeek == Calendar.FRIDAY
				&& monthOfYear == Calendar.DECEMBER;
		// 3
		final boolean thirdClause = dayOfMonth >= 15
				&& dayOfMonth <= 21 && dayOfWeek == Calendar.MONDAY
				&& monthOfYear == Calendar.JANUARY;
		// 4
		final boolean fourthClause = dayOfMonth >= 15
				&& dayOfMonth <= 21 && dayOfWeek == Calendar.MONDAY
				&& monthOfYear == Calendar.FEBRUARY;
		// 5
		final boolean fifthClause = dayOfMonth >= 25
				&& dayOfWeek == Calendar.MONDAY && monthOfYear == Calendar.MAY;
		// 6
		final boolean sixthClause = (dayOfMonth == 4
				|| dayOfMonth == 5 && dayOfWeek == Calendar.MONDAY || dayOfMonth == 3
				&& dayOfWeek == Calendar.FRIDAY)
				&& monthOfYear == Calendar.JULY;
		// 7
		final boolean seventhClause = dayOfMonth <= 7
				&& dayOfWeek == Calendar.MONDAY && monthOfYear == Calendar.SEPTEMBER;
		// 8
		final boolean eighthClause = dayOfMonth >= 8
				&& dayOfMonth <= 14 && dayOfWeek == Calendar.MONDAY
				&& monthOfYear == Calendar.OCTOBER;
		// 9
		final boolean ninthClause = (dayOfMonth == 11
				|| dayOfMonth == 12 && dayOfWeek == Calendar.MONDAY || dayOfMonth == 10
				&& dayOfWeek == Calendar.FRIDAY)
				&& monthOfYear == Calendar.NOVEMBER;
		// 10
		final boolean tenthClause = dayOfMonth >= 22
				&& dayOfMonth <= 28 && dayOfWeek == Calendar.THURSDAY
				&& monthOfYear == Calendar.NOVEMBER;
		// 11
		final boolean eleventhClause = (dayOfMonth == 25
				|| dayOfMonth == 26 && dayOfWeek == Calendar.MONDAY || dayOfMonth == 24
				&& dayOfWeek == Calendar.FRIDAY)
				&& monthOfYear == Calendar.DECEMBER;

		return firstClause || secondClause || thirdClause || fourthClause
				|| fifthClause || sixthClause || seventhClause || eighthClause
				|| ninthClause || tenthClause || eleventhClause;
	}
}
