/*
 * Anything that can render itself as one log line for Log.save.
 */
package fws.ifisd.base.component;

public interface LogObject {
	public String getText();
}
