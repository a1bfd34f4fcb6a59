/*
 * Single callback for a column being selected, with the column index in a ColumnEvent.
 */
package fws.ifisd.scs.awt;

public interface ColumnListener extends java.util.EventListener {
	public void columnSelected(ColumnEvent evt);
}
