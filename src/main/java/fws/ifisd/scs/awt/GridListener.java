/*
 * Asks the listener whether a row may take focus, and asks paintCell for a String for a cell.
 */
package fws.ifisd.scs.awt;

public interface GridListener extends java.util.EventListener {
	public boolean allowRowFocus(GridEvent evt);

	public String paintCell(GridEvent evt);
}
