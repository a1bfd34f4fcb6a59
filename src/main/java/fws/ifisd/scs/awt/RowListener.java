/*
 * Callbacks for a change of focused row and for a report of the total row count, each receiving a
 * RowEvent.
 */
package fws.ifisd.scs.awt;

import java.util.EventListener;

public interface RowListener extends EventListener {
	
    void rowGotFocus(RowEvent rf);
    void totalRows(RowEvent rf);

}
