/*
 * Callbacks for a cell's value changing and for a cell being selected, each given a CellEvent.
 */
package fws.ifisd.scs.awt;

public interface CellListener extends java.util.EventListener {
	public void cellChanged(CellEvent evt);
	public void cellSelected(CellEvent evt);
}
