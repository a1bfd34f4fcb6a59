/*
 * Empty columnSelected body, so a subclass overrides it only when needed.
 */
package fws.ifisd.scs.awt;

public abstract class ColumnAdapter implements ColumnListener {
	public void columnSelected(ColumnEvent evt) {}
}
