package statistic.lib.calendar.cities;

import java.util.Calendar;

import statistic.lib.calendar.AbstractBusinessCalendar;

/**
 * Implement a default business calendar, which considers as a holiday only
 * <code>Saturday</code> and <code>Sunday</code>.
 */
public class DefaultBusinessCalendar extends AbstractBusinessCalendar {

	/** An instance of this object. */
	private static DefaultBusinessCalendar instance = new DefaultBusinessCalendar(
			"DEFAULT");

	/**
	 * Dummy constructor.
	 */
	public DefaultBusinessCalendar() {

	}

	/**
	 * Create the default business calendar.
	 * 
	 * @param name the name of the calendar.
	 */
	private DefaultBusinessCalendar(final String name) {
		// The named constructor is used only for the shared instance; the public one leaves the
		// name null.
		super(name);
	}

	/**
	 * Return an instance of this object.
	 * 
	 * @return a static instance of this object, which is memory-unique.
	 */
	public static DefaultBusinessCalendar getInstance() {
		// Subclasses call this for their weekend check before applying their own rules.
		return instance;
	}

	/**
	 * Check if a date falls on a weekend.
	 * 
	 * @param date
	 *            the date to be checked.
	 * @return <code>true</code> if the date corresponds to a weekend.
	 *         <p>
	 *         The <code>Calendar</code> class which gives information about the
	 *         day of the week means that Sunday corresponds to one, Saturday
	 *         corresponds to 7.
	 */
	public boolean isHoliday(final Calendar date) {
		// Only Saturday and Sunday count; this method is public here but protected in the other
		// calendars.
		return Calendar.SATURDAY == date.get(Calendar.DAY_OF_WEEK)
				|| Calendar.SUNDAY == date.get(Calendar.DAY_OF_WEEK);
	}

}
