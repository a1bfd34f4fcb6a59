/*
 * Gives empty cellChanged and cellSelected bodies, so a listener overrides only the one it needs.
 */
package fws.ifisd.scs.awt;

public abstract class CellAdapter implements CellListener{
	public void cellChanged(CellEvent evt) {}
	public void cellSelected(CellEvent evt) {}
}
