package statistic.lib.calendar.cities;

import java.util.Date;

import statistic.lib.calendar.BusinessCalendar;
import statistic.lib.calendar.BusinessCalendarUtilities;

/**
 * A layer which performs time calculations across business calendars and
 * day-count conventions:
 * <ol>
 * <li>{@code daysBetween()} returns the days between two dates.</li>
 * <li>{@code yearsBetween()} returns the years between two dates.</li>
 * </ol>
 */
public class BusinessCalendarTimeConversions {

	/**
	 * The default constructor is private since this is a utility class not
	 * instantiable by other objects.
	 */
	private BusinessCalendarTimeConversions() {

	}

	/**
	 * Subtract the accrued interest from a dirty price.
	 * 
	 * @param dirtyPrice
	 *            the dirty price of the bond.
	 * @param nextCoupon
	 *            the start date of the accrual period.
	 * @param previousCoupon
	 *            not used.
	 * @param valueDate
	 *            the date in which the bond is valued.
	 * @param cashFlows
	 *            the dates of the coupon payments.
	 * @param firstCoupon
	 *            not used.
	 * @param couponValues
	 *            the corresponding values of each coupon payment.
	 * @param convention
	 *            the type of convention considered.
	 * @return the dirty price less the accrued interest.
	 */
	public static double accruedInterest(final double dirtyPrice,
			final Date nextCoupon, final Date previousCoupon,
			final Date valueDate, final Date[] cashFlows,
			final Date firstCoupon, final double[] couponValues,
			final String convention) {
		double accrued = 0;
		// Only pairs present in both arrays are used, so extra dates or values are ignored.
		final int totCoupons = Math.min(cashFlows.length, couponValues.length);
		int nextCouponIndex = 0;
		// start from the next coupon payment
		Date previousCouponPayment = nextCoupon;
		// Skips every cash flow strictly before valueDate; a cash flow on valueDate itself is kept
		// as the next one.
		while (nextCouponIndex < totCoupons
				&& valueDate.compareTo(cashFlows[nextCouponIndex]) > 0) {
			previousCouponPayment = cashFlows[nextCouponIndex];
			nextCouponIndex++;
		}
		// Any skipped flow means settlement is after the first cash flow, which is rejected; so
		// below nextCouponIndex is always 0 and the period runs from nextCoupon.
		if (nextCouponIndex > 0) {
			throw new IllegalArgumentException(
					"The settlement of the contract takes place "
							+ "after the first coupon payment. Please either"
							+ " take out the first coupon payment or move the"
							+ " settlement before the first coupon payment.\n");
		}
		// else use the first coupon payment
		final int daysSinceLastCoupon = DayCountConventions.daysBetween(
				previousCouponPayment, valueDate, convention);
		// Would read past the end if cashFlows or couponValues is empty, since index 0 is used
		// without a length check.
		final int daysInPeriod = DayCountConventions.daysBetween(
				previousCouponPayment, cashFlows[nextCouponIndex], convention);
		// A period of zero or fewer days gives no accrual instead of a division by zero.
		if (daysInPeriod > 0) {
			// Example: a coupon of 4.0 with 45 of 180 days elapsed gives 4.0 * 45 / 180 = 1.0
			// accrued.
			accrued = couponValues[nextCouponIndex] * daysSinceLastCoupon / daysInPeriod;
		}
		return dirtyPrice - accrued;
	}

	/**
	 * Return the days between two dates according to a named calendar. See
	 * {@link BusinessCalendarUtilities#getInstance(String) getInstance()}.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the end date.
	 * @param calendar
	 *            the name of the calendar to be asked.
	 * @return the days between two dates.
	 */
	public static double daysBetweenAsDouble(final Date startDate,
			final Date endDate, final String calendar) {
		return daysBetweenAsDouble(startDate, endDate, BusinessCalendarUtilities
				.getInstance(calendar));
	}

	/**
	 * Return the days between two dates in the given calendar, or in the
	 * default one if the calendar is <code>null</code>.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the end date.
	 * @param calendar
	 *            the object representing a calendar.
	 * @return the days between two dates.
	 */
	public static double daysBetweenAsDouble(final Date startDate,
			final Date endDate, final BusinessCalendar calendar) {
		BusinessCalendar workingCalendar = calendar;
		if (workingCalendar == null) {
			// A null calendar falls back to the calendar looked up by a null name.
			workingCalendar = BusinessCalendarUtilities.getInstance(null);
		}
		return workingCalendar.daysBetween(startDate, endDate);
	}

	/**
	 * Return the years between two dates according to a named calendar.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the end date.
	 * @param calendar the name of the calendar.
	 * @return the years between two dates.
	 */
	public static double yearsBetweenAsDouble(final Date startDate,
			final Date endDate, final String calendar) {
		return yearsBetweenAsDouble(startDate, endDate,
				BusinessCalendarUtilities.getInstance(calendar));
	}

	/**
	 * Return the years between two dates.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the end date.
	 * @param calendar the object representing the calendar.
	 * @return the years between two dates.
	 */
	public static double yearsBetweenAsDouble(final Date startDate,
			final Date endDate, final BusinessCalendar calendar) {
		BusinessCalendar workingCalendar = calendar;
		if (workingCalendar == null) {
			workingCalendar = BusinessCalendarUtilities.getInstance(null);
		}
		return workingCalendar.yearsBetween(startDate, endDate);
	}

	/**
	 * Return the years between two arrays of dates.
	 * 
	 * @param startDates
	 *            the array of starting dates.
	 * @param endDates
	 *            the array of ending dates.
	 * @param calendar
	 *            the calendar to use.
	 * @return the years between the two arrays of dates.
	 */
	private static double[] yearsBetweenAsDoubleArray(Date[] startDates, Date[] endDates, BusinessCalendar calendar) {
		// Only positions present in both arrays are paired; extra entries are ignored.
		final int dim = Math.min(startDates.length, endDates.length);
		double[] result = new double[dim];
		for (int i = 0; i < dim; i++) {
			result[i] = calendar.yearsBetween(startDates[i], endDates[i]);
		}
		return result;
	}

	/**
	 * Return an array representing the numbers of years to some dates.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDates
	 *            the array of ending dates.
	 * @param calendarName the name of the calendar.
	 * @return the years between the date and the array of dates received as an argument.
	 */
	public static double[] yearsBetweenAsDoubleArray(final Date startDate,
			final Date[] endDates, final String calendarName) {
		return yearsBetweenAsDoubleArray(startDate, endDates,
				BusinessCalendarUtilities.getInstance(calendarName));
	}

	/**
	 * Return an array representing the numbers of years to some dates.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDates
	 *            the array of ending dates.
	 * @param calendar the calendar.
	 * @return the years between the date and the array of dates received as an argument.
	 */
	public static double[] yearsBetweenAsDoubleArray(final Date startDate,
			final Date[] endDates, final BusinessCalendar calendar) {
		// Produces one result per end date, all measured from the same startDate.
		final double[] result = new double[endDates.length];
		BusinessCalendar forSureCalendar = calendar;
		if (calendar == null) {
			forSureCalendar = BusinessCalendarUtilities.getInstance(null);
		}
		for (int i = 0; i < endDates.length; i++) {
			result[i] = forSureCalendar.yearsBetween(startDate, endDates[i]);
		}
		return result;
	}

	public static int yearsBetweenAsInteger(Date startDate, Date endDate,
			String calendarName) {
		return yearsBetweenAsInteger(startDate, endDate,
				BusinessCalendarUtilities.getInstance(calendarName));
	}

	/**
	 * Return the years between two dates as an <code>int</code> number, the
	 * floor of {@code yearsBetween(startDate, endDate)}.
	 * 
	 * @param startDate
	 *            the starting date.
	 * @param endDate
	 *            the end date.
	 * @param calendar the calendar to use, or <code>null</code> for the default one.
	 * @return the number of years between two dates.
	 */
	public static int yearsBetweenAsInteger(Date startDate, Date endDate,
			BusinessCalendar calendar) {
		BusinessCalendar forSureCalendar = calendar;
		if (calendar == null) {
			forSureCalendar = BusinessCalendarUtilities.getInstance(null);
		}
		// Flooring a fraction such as 2.7 gives 2.
		return (int) Math.floor(forSureCalendar.yearsBetween(startDate,
				endDate));
	}
}
