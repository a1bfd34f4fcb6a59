package statistic.lib.calendar;

import java.util.Date;

/**
 * A business calendar is needed because not all days of a month or a year are
 * used for business. If a payment falls on a holiday, it must be made on the
 * next day that is not a holiday.
 */
public interface BusinessCalendar {

	/**
	 * Return the number of days between two dates, ignoring the time of day.
	 * 
	 * @param startDate
	 *            the first date.
	 * @param endDate
	 *            the second date.
	 * @return the days between the two dates.
	 */
	int daysBetween(Date startDate, Date endDate);

	/**
	 * Return the number of days between the two dates expressed as a percentage
	 * of each year. This method implies the roll up of years between dates. For
	 * example if one year is a leap year, days between are divided by 366,
	 * rather than 365.
	 * 
	 * @param startDate
	 *            The starting date.
	 * @param endDate
	 *            The ending date.
	 * @return the number of days between the dates as a percentage. If two
	 *         dates have the same date (year, month and day of month), they are
	 *         set to 0.
	 */
	double daysBetweenAsPercentAtYear(Date startDate, Date endDate);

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
	int daysOfWeekBetween(int dayOfWeek, Date startDate, Date endDate);

	/**
	 * Return the name of the calendar.
	 * 
	 * @return the calendar's name.
	 */
	String getName();

	/**
	 * Check if a date is a holiday according to the business calendar.
	 * 
	 * @param date
	 *            the date to be checked.
	 * @return <code>true</code> if the date is a holiday.
	 */
	boolean isHoliday(Date date);

	/**
	 * Check if a date is a working day according to the business calendar.
	 * 
	 * @param date
	 *            the date to be checked.
	 * @return <code>true</code> if the date is not a holiday.
	 */
	boolean isWorkingDay(Date date);

	/**
	 * Given an input date, return the next holiday date.
	 * 
	 * @param date
	 *            The date passed to find the next holiday date.
	 * @return the next holiday date after the date specified as an argument.
	 */
	Date nextHoliday(Date date);

	/**
	 * When repayments for debt occur in fixed intervals of time, all of them
	 * are stored. The next repayment date is the first one not before the date
	 * passed as an argument.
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
	int nextPaymentDate(Date[] paymentDates, Date date);

	/**
	 * The same method as {@link #nextHoliday(Date) nextHoliday()} but for
	 * working days.
	 * 
	 * @param date
	 *            the <code>date</code> to perform the calculation.
	 * @return the next working day.
	 */
	Date nextWorkingDay(Date date);

	/**
	 * In relation to a debt that is repaid in fixed intervals of time, every
	 * payment date is stored. The previous payment date is the last one not
	 * after date.
	 * 
	 * @param paymentDates
	 *            an ordered list of payment dates, where the first date is
	 *            before <code>date</code> and the last date is after
	 *            <code>date</code>.
	 * @param date
	 *            the date used for the operation.
	 * @return the index of the last payment date not after the date. If date
	 *         is equal to an index, it returns that index.
	 */
	int previousPaymentDate(Date[] paymentDates, Date date);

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
	int workingDaysBetween(Date startDate, Date endDate);

	/**
	 * Return the years between two dates using
	 * {@link #daysBetweenAsPercentAtYear(Date, Date)
	 * daysBetweenAsPercentAtYear()} divided by 100.
	 * 
	 * @param startDate
	 *            the first date.
	 * @param endDate
	 *            the second date.
	 * @return the number of years between two dates.
	 */
	double yearsBetween(Date startDate, Date endDate);
}
