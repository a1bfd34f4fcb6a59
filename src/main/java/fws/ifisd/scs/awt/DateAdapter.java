/*
 * Empty dateSelected body, letting a subclass override it only when needed.
 */
package fws.ifisd.scs.awt;

public abstract class DateAdapter implements DateListener {
	public void dateSelected(DateEvent evt) {}
}
