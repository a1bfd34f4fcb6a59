/*
 * One callback for date selection, receiving the chosen date inside a DateEvent.
 */
package fws.ifisd.scs.awt;

public interface DateListener  extends java.util.EventListener{
	public void dateSelected(DateEvent evt);
}
