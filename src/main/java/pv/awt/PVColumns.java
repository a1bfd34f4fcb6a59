/*
 * Keeps the model's ordered column list in step with each row's cells. Insertions and removals
 * first change the rows and then call update and fireEvent, with code 259 for an insertion and 260
 * for a removal.
 */
package pv.awt;

import java.util.Vector;

public class PVColumns
{
	transient PVDataModel m_dataModel;
	PVColumns(PVDataModel model) { m_dataModel = model; }
	transient Vector m_v = new Vector();
	public PVColumn add() { return add(new PVColumn(m_dataModel, null)); }
	public PVColumn add(String name) {
		return add(new PVColumn(m_dataModel, name)); }
	/**
	 * Returns names.length, the number of columns added.
	 */
	public int add(String[] names)
	{
		int i = -1;
		while(++i < names.length)
			add(names[i]);
		return i;
	}
	public PVColumn insert(int i, String name) {
		return insert(i, new PVColumn(m_dataModel, name)); }
	/**
	 * The large index is never below the count, so insert appends.
	 */
	public PVColumn add(PVColumn column) {
		return insert(1073741823, column); }
	public PVColumn insert(int i, PVColumn column)
	{
	    // When bit 0x80000 of the table flags is set, the table is reset before the column goes
	    // in.
	    if((m_dataModel.m_table.m_flag & 0x80000) != 0)
        	m_dataModel.m_table.reset();
        if(i < 0) i = 0;
        int count = getCount();
        if(i >= count)
            {i = count; m_v.addElement(column); }
        else	m_v.insertElementAt(column, i);
        m_dataModel.m_rows.insertColumn(i);
    	m_dataModel.update(259, 0, i);
    	m_dataModel.fireEvent(259, null, column);
        return column;
	}
	public boolean remove(int colIndex)
	{
		if(colIndex < 0 || colIndex >= getCount()) return false;
		PVColumn column = (PVColumn)m_v.elementAt(colIndex);
		// Walks rows from last to first and drops the cell at colIndex from each before the column
		// itself is removed.
		for(int k = m_dataModel.m_rows.getCount(); --k >= 0;)
			((PVRow)m_dataModel.m_rows.m_v.elementAt(k)).deleteColumn(colIndex);
		m_v.removeElementAt(colIndex);
    	m_dataModel.update(260, 0, colIndex);
    	m_dataModel.fireEvent(260, null, column);
		return true;
	}
	public void removeAll()
	{
		m_v.removeAllElements();
    	m_dataModel.update(260, -1, 0);
    	m_dataModel.fireEvent(260, null, null);
	}
	public int getCount() { return m_v.size(); }
	public PVColumn getColumn(int i) {
		if(i >= getCount() || i < 0) return null;
		return (PVColumn)m_v.elementAt(i); }
	/**
	 * Compares against getName, so a column given only header text by add(String) is not found
	 * until setName is called.
	 */
	public int findColumn(String name)
	{
		if(name == null) return -1;
		int i = -1, count = getCount();
		while(++i < count)
			if(name.equals(((PVColumn)m_v.elementAt(i)).getName()))
				return i;
		return -1;
	}
}
