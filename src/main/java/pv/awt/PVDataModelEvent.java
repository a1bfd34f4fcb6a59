/*
 * An ActionEvent that carries a row and a column, with its id set to one of the ROW_ or COLUMN_
 * codes below.
 */
package pv.awt;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class PVDataModelEvent extends ActionEvent {
    public static final int ROW_ADDED = 0x100;
    public static final int ROW_INSERTED = 0x101;
    public static final int ROW_REMOVED = 0x102;
    public static final int COLUMN_ADDED = 0x103;
    public static final int COLUMN_REMOVED = 0x104;

    transient PVRow m_row;
    transient PVColumn m_column;

    PVDataModelEvent( Component c, int id, PVRow R, PVColumn C) {
        // The id carries the change code, with a null command and no modifiers.
        super( c, id, null, 0);
	m_row = R;
	m_column = C;
    }
    public PVRow getRow() { return m_row; }
    public PVColumn getColumn() { return m_column; }
}
