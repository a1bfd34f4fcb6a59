package statistic.lib.calendar.cities;

import java.util.Calendar;

import statistic.lib.calendar.AbstractBusinessCalendar;
import statistic.lib.calendar.BusinessCalendarUtilities;

/**
 * Implement a Tokyo business calendar, considering Japanese national holidays.
 */
public final class TokyoBusinessCalendar extends AbstractBusinessCalendar {

	/** The static instance of the object. */
	private static TokyoBusinessCalendar instance;
	/** The wedding of Prince Akihito. */
	private static Calendar marriageOfPrinceAkihito;
	/** The rites of the imperial funeral. */
	private static Calendar ritesOfImperialFuneral;
	/** The enthronement ceremony. */
	private static Calendar enthronementCeremony;
	/** The marriage of Prince Naruhito. */
	private static Calendar marriageOfPrinceNaruhito;

	static {
		// Runs while the class loads; the constructor below sets the static special-day fields, so
		// they stay null until then.
		instance = new TokyoBusinessCalendar();
	}

	/**
	 * The constructor is private since the calendar is only reachable through
	 * {@link #getInstance()}.
	 */
	private TokyoBusinessCalendar() {
		super("Tokyo");

		// set(year, month, day) keeps the current time of day from getInstance, so only the date
		// fields are reliable; isSameDay compares only those.
		marriageOfPrinceAkihito = Calendar.getInstance();
		marriageOfPrinceAkihito.set(1959, Calendar.MAY, 10);
		ritesOfImperialFuneral = Calendar.getInstance();
		ritesOfImperialFuneral.set(1989, Calendar.MARCH, 24);
		enthronementCeremony = Calendar.getInstance();
		enthronementCeremony.set(1990, Calendar.DECEMBER, 12);
		marriageOfPrinceNaruhito = Calendar.getInstance();
		marriageOfPrinceNaruhito.set(1993, Calendar.JULY, 9);
	}

	/**
	 * Return the static instance of this object.
	 * 
	 * @return an instance of the calendar.
	 */
	public static TokyoBusinessCalendar getInstance() {
		return instance;
	}

	/**
	 * Check whether two calendars fall on the same day.
	 * 
	 * @param first
	 *            the first calendar.
	 * @param second
	 *            the second calendar.
	 * @return <code>true</code> if year, month and day of month are equal.
	 */
	private static boolean isSameDay(final Calendar first, final Calendar second) {
		// Compares by calendar fields, so times of day and milliseconds are ignored.
		return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
				&& first.get(Calendar.MONTH) == second.get(Calendar.MONTH)
				&& first.get(Calendar.DAY_OF_MONTH) == second
						.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Define if the date is a holiday. Besides weekends, the following days
	 * are holidays, where "(or the next day if Monday)" means that the
	 * following day is a holiday when it falls on a Monday:
	 * <ol>
	 * <li>January 1, 2 and 3;</li>
	 * <li>January 15 (or the next day if Monday) before 2000, the second
	 * Monday of January from 2000;</li>
	 * <li>February 11 (or the next day if Monday);</li>
	 * <li>the vernal equinox in March (or the next day if Monday);</li>
	 * <li>April 29 (or the next day if Monday);</li>
	 * <li>May 3, 4 and 5 (or the next day if Monday);</li>
	 * <li>July 20 (or the next day if Monday) from 1996 to 2002, and the
	 * third Monday of July from 2003;</li>
	 * <li>September 15 (or the next day if Monday) before 2003, the third
	 * Monday of September from 2003;</li>
	 * <li>from 2003, the Tuesday between September 16 and 22 right before the
	 * autumnal equinox;</li>
	 * <li>the autumnal equinox in September (or the next day if Monday);</li>
	 * <li>October 10 (or the next day if Monday) before 2000, the second
	 * Monday of October from 2000;</li>
	 * <li>November 3 (or the next day if Monday);</li>
	 * <li>November 23 (or the next day if Monday);</li>
	 * <li>December 23 (or the next day if Monday) from 1989;</li>
	 * <li>December 31;</li>
	 * <li>the four special days stored in the static fields.</li>
	 * </ol>
	 * 
	 * @param date
	 *            the date to be checked.
	 * @return <code>true</code> if the date corresponds to a holiday according
	 *         to the calendar.
	 */
	protected boolean isHoliday(final Calendar date) {
		// Weekends are holidays first; each "next day if Monday" clause below therefore only
		// matters on a Monday.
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
		// vernal equinox
		final int vernalEquinox = BusinessCalendarUtilities.vernalEquinox(year);
		// Both equinox values are days of the month, compared against dayOfMonth in March and in
		// September.
		final int autumnalEquinox = BusinessCalendarUtilities
				.autumnalEquinox(year);

		// 1
		final boolean firstClause = dayOfMonth == 1
				&& monthOfYear == Calendar.JANUARY;
		// 2
		final boolean secondClause = dayOfMonth == 2
				&& monthOfYear == Calendar.JANUARY;
		// 3
		final boolean thirdClause = dayOfMonth == 3
				&& monthOfYear == Calendar.JANUARY;
		// 4
		final boolean fourthClause = (dayOfMonth == 15
				|| dayOfMonth == 16 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.JANUARY && year < 2000;
		// 5
		final boolean fifthClause = dayOfWeek == Calendar.MONDAY
				&& dayOfMonth >= 8
				&& dayOfMonth <= 14 && monthOfYear == Calendar.JANUARY
				&& year >= 2000;
		// 6
		final boolean sixthClause = (dayOfMonth == 11
				|| dayOfMonth == 12 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.FEBRUARY;
		// 7
		final boolean seventhClause = (dayOfMonth == vernalEquinox
				|| dayOfMonth == vernalEquinox + 1
				&& dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.MARCH;
		// 8
		final boolean eighthClause = (dayOfMonth == 29
				|| dayOfMonth == 30 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.APRIL;
		// 9
		final boolean ninthClause = dayOfMonth == 3
				&& monthOfYear == Calendar.MAY;
		// 10
		final boolean tenthClause = dayOfMonth == 4
				&& monthOfYear == Calendar.MAY;
		// 11
		final boolean eleventhClause = (dayOfMonth == 5
				|| dayOfMonth == 6 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.MAY;
		// 13
		final boolean thirteenthClause = dayOfWeek == Calendar.MONDAY
				&& dayOfMonth >= 15
				&& dayOfMonth <= 21 && monthOfYear == Calendar.JULY
				&& year >= 2003;
		// 14
		final boolean fourteenthClause = (dayOfMonth == 20
				|| dayOfMonth == 21 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.JULY && year >= 1996 && year < 2003;
		// 15
		final boolean fifteenthClause = dayOfWeek == Calendar.MONDAY
				&& dayOfMonth >= 15
				&& dayOfMonth <= 21 && monthOfYear == Calendar.SEPTEMBER
				&& year >= 2003;
		// 16
		final boolean sixteenthClause = (dayOfMonth == 15
				|| dayOfMonth == 16 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.SEPTEMBER && year < 2003;
		// 17
		final boolean seventeenthClause = dayOfWeek == Calendar.TUESDAY
				&& dayOfMonth + 1 == autumnalEquinox
				&& dayOfMonth >= 16
				&& dayOfMonth <= 22 && monthOfYear == Calendar.SEPTEMBER
				&& year >= 2003;
		// 18
		final boolean eighteenthClause = (dayOfMonth == autumnalEquinox
				|| dayOfMonth == autumnalEquinox + 1
				&& dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.SEPTEMBER;
		// 19
		final boolean nineteenthClause = (dayOfMonth == 10
				|| dayOfMonth == 11 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.OCTOBER && year < 2000;
		// 20
		final boolean twentiethClause = dayOfWeek == Calendar.MONDAY
				&& dayOfMonth >= 8
				&& dayOfMonth <= 14 && monthOfYear == Calendar.OCTOBER
				&& year >= 2000;
		// 21
		final boolean twentyFirstClause = (dayOfMonth == 3
				|| dayOfMonth == 4 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.NOVEMBER;
		// 22
		final boolean twentySecondClause = (dayOfMonth == 23
				|| dayOfMonth == 24 && dayOfWeek == Calendar.MONDAY)
				&& (monthOfYear == Calendar.NOVEMBER);
		// 23
		final boolean twentyThirdClause = (dayOfMonth == 23
				|| dayOfMonth == 24 && dayOfWeek == Calendar.MONDAY)
				&& monthOfYear == Calendar.DECEMBER && year >= 1989;
		// 24
		final boolean twentyFourthClause = dayOfMonth == 31
				&& monthOfYear == Calendar.DECEMBER;
		// 25
		final boolean twentyFifthClause = isSameDay(date, marriageOfPrinceAkihito);
		// 26
		final boolean twentySeventhClause = isSameDay(date, ritesOfImperialFuneral);
		// 27
		final boolean twentyEithtClause = isSameDay(date, enthronementCeremony);
		// 28
		final boolean twentyNinthClause = isSameDay(date, marriageOfPrinceNaruhito);

		// All clauses are evaluated before this OR, so the equinox lookups run for every weekday
		// checked.
		return firstClause || secondClause || thirdClause || fourthClause
				|| fifthClause || sixthClause || seventhClause || eighthClause
				|| ninthClause || tenthClause || eleventhClause
				|| thirteenthClause || fourteenthClause
				|| fifteenthClause || sixteenthClause || seventeenthClause
				|| eighteenthClause || nineteenthClause || twentiethClause
				|| twentyFirstClause || twentySecondClause
				|| twentyThirdClause || twentyFourthClause
				|| twentyFifthClause || twentySeventhClause
				|| twentyEithtClause || twentyNinthClause;
	}
}
