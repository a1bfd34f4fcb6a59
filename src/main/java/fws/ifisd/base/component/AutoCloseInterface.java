/*
 * Reports a dialog's auto-close time; BaseDialog treats values above zero as enabling auto-close.
 */
package fws.ifisd.base.component;

public interface AutoCloseInterface {
    public long getTimeAutoClose();
}
