/*
 * Gives empty bodies for both RowListener methods, so subclasses override only the ones they need.
 */
package fws.ifisd.scs.awt;

public abstract class RowAdapter implements RowListener {

    public void rowGotFocus(RowEvent evt) {}

    public void totalRows(RowEvent evt) {}
}
