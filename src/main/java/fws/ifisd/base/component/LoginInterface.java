/*
 * Callback for parties notified when a login state changes.
 */
package fws.ifisd.base.component;

public interface LoginInterface {
	public void stateLoginChanged(int state);
}
