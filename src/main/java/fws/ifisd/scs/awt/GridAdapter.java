/*
 * Defaults for GridListener: row focus is always allowed and paintCell returns null.
 */
package fws.ifisd.scs.awt;

public abstract class GridAdapter implements GridListener {
	public boolean allowRowFocus(GridEvent evt) {
		return true;
	}
	public String paintCell(GridEvent evt) {
		return null;
	}
}
