/*
 * Callback passing a java.awt.Dialog whose state has changed.
 */
package fws.ifisd.base.component;

import java.awt.Dialog;

public interface DialogInterface {
  public void stateDialogChanged(Dialog dlg);
}
