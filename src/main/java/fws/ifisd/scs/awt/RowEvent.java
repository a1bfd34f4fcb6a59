/*
 * Carries either a total row count or an old and new row pair, depending on the constructor.
 * Fields the chosen constructor does not set keep their defaults: -2 for the rows and -1 for the
 * total.
 */
package fws.ifisd.scs.awt;

import java.util.EventObject;

public class RowEvent extends EventObject {

    private int oldrow = -2;
    private int newrow = -2;
    private int totalrows = -1;

    public RowEvent(Object src, int total) {
	super(src);
	totalrows = total;
    }
    
    public RowEvent(Object src, int oldrow, int newrow) {
        super(src);
	this.oldrow = oldrow;
	this.newrow = newrow;
    }

    public int getNewRow() {
	return newrow;
    }

    public int getOldRow() {
	return oldrow;
    }
    
    public int getTotalRows() {
	return totalrows;
    }

}
