/*
 * Carries a selected date as a GregorianCalendar. getDate returns the same object given to the
 * constructor, so changes to it are shared.
 */
package fws.ifisd.scs.awt;

public class DateEvent extends java.util.EventObject{
	private java.util.GregorianCalendar ds = null;
public DateEvent(Object src, java.util.GregorianCalendar cal) {
	super(src);
	ds = cal;
}
public java.util.GregorianCalendar getDate() {
	return ds;
}
}
