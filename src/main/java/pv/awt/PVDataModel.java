/*
 * Holds the rows and columns of a PVTable and notifies the table's view and any action listeners
 * about changes. Only the table reference is serialized: the row and column containers, the firing
 * flag and the listener list are rebuilt by init, both in the constructor and after
 * deserialization, so rows and columns start empty again after reading. The row and column
 * accessors delegate to PVRows and PVColumns by index.
 */
package pv.awt;

import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class PVDataModel implements Serializable {
    protected PVTable m_table;
    protected transient PVRows m_rows;
    protected transient PVColumns m_columns;
    protected transient boolean m_firing = true;
    private transient Vector m_listeners;

    public PVDataModel( PVTable table) {
	m_table = table;
	init();
    }
    private void readObject( ObjectInputStream s) throws IOException {
	try {
	    s.defaultReadObject();
	} catch( ClassNotFoundException e) {}
	// Runs even if defaultReadObject threw ClassNotFoundException, so the transient fields are
	// never left null.
	init();
    }
    private void init() {
	m_rows = new PVRows( this);
	m_columns = new PVColumns( this);
	m_firing = true;
	m_listeners = new Vector();
    }
    public void update( int a1, int a2, int a3) {
	// Updates reach the view only while m_firing is true.
	if( m_firing) m_table.m_view.update( a1, a2, a3);
    }
    /**
     * The base model accepts every edit and commit.
     */
    public boolean updateCell( PVRow R, int column, String S) { return true; }
    public boolean commitChange() { return true; }
    public PVRow getFirstRow() { return m_rows.getRow( 0); }
    public PVRow getLastRow() { return m_rows.getRow( m_rows.getCount() - 1); }
    /**
     * A null row maps to index 0; otherwise the neighbour is found from the row's own index.
     */
    public PVRow getPrevRow( PVRow R) { return m_rows.getRow(R == null? 0: R.m_index - 1); }
    public PVRow getNextRow( PVRow R) { return m_rows.getRow(R == null? 0: R.m_index + 1); }
    public PVRow getRow( int j) { return m_rows.getRow( j); }
    public int getRowCount() { return m_rows.getCount(); }
    public PVColumn getFirstColumn() { return m_columns.getColumn( 0); }
    public PVColumn getLastColumn() { return m_columns.getColumn( m_columns.getCount() - 1); }
    public PVColumn getColumn( int j) { return m_columns.getColumn( j); }
    public int getColumnCount() { return m_columns.getCount(); }
    public boolean deleteRow( PVRow R) { return m_rows.remove( R); }
    public PVRow insertRow( int k) { return insertRow( k, ""); }
    public PVRow insertRow( int k, String S) { return m_rows.insert( k, S); }

    public synchronized void addActionListener( ActionListener L) { m_listeners.addElement(L); }
    public synchronized void removeActionListener( ActionListener L) { m_listeners.removeElement(L); }

    /**
     * No event is built when there are no listeners; listeners are then called from the last
     * registered to the first.
     */
    void fireEvent( int a, PVRow R, PVColumn C) {
	int j = m_listeners.size();
	if( j <= 0) return;
	PVDataModelEvent E = new PVDataModelEvent( m_table, a, R, C);
	while( j-- > 0) ((ActionListener) m_listeners.elementAt(j)).actionPerformed(E);
    }

}
