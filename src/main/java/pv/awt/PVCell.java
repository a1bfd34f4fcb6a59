/*
 * Keeps per-cell display attributes (colors, image, font, list strings, component, object) for one
 * table cell. The cell's text is read and written through the owning table by row and column.
 * Attributes sit in a Vector by slot, and m_iSet records which key owns each slot, four bits per
 * slot. m_flag holds the type, editability, image scaling and whether the row's m_cells list holds
 * this cell. hookRow adds the cell to that list only when an attribute, type or editability is
 * first set.
 */
package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.util.Vector;

public class PVCell
{
	// flag : CEDIT CTYPE CHASROW CIMG_SCALE
	transient PVTable m_table;
	transient int row, col;
	/**
	 * Starts editable and marked as registered; the constructor clears CHASROW only when the row
	 * exists but holds no stored cell for this column.
	 */
	transient int m_flag = CEDIT | CHASROW;
	transient int m_iSet;
	transient Vector m_all;
	// keys of the values packed four bits each into m_iSet, plus the m_flag bits
	private static final int CBGCOLOR=1,CFGCOLOR=2,CIMAGE=3,CFONT=4,CLIST=5,CCOMPONENT=6,COBJECT=7,
		CHASROW=0x100,CIMG_SCALE=0x40,CEDIT=0x20,CTYPE=0xf;
	
	PVCell(PVTable table, int row, int col)
	{
		this.row = row;
		this.col = col;
		m_table = table;
		if(m_table == null) return;
		PVRow r = m_table.m_model.getRow(this.row);
		if(r == null) return;
		PVCell c = r.getCell(this.col);
		if(c == null)
			{ m_flag &= ~CHASROW; return; }
		// Taking over the stored cell's flags, keys and Vector gives this object the same
		// attributes; the next line puts it in the old cell's place so the row keeps one entry per
		// position.
		m_flag = c.m_flag;
		m_iSet = c.m_iSet;
		m_all = c.m_all;
		r.m_cells.setElementAt(this, r.m_cells.indexOf(c,0));
	}
	/**
	 * Scans slots from the lowest nibble up, and a zero nibble ends the used slots. Example:
	 * m_iSet 0x51 has key 1 in slot 0 and key 5 in slot 1, so get(5) returns element 1 of m_all.
	 */
	private Object get(int set)
	{
		int i = -1;
		if(m_iSet == 0) return null;
		while(++i < 8)
		{
			int n;
			if((n = (m_iSet >> 4*i) & 0x0F) == 0)
				return null;
			if(n == set)
				return m_all.elementAt(i);
		}
		return null;
	}
	/**
	 * Reuses the slot already holding the key, else appends at the first zero nibble so slot
	 * numbers match Vector indexes; seven keys always leave a free slot.
	 */
	private void set(Object value, int set)
	{
		int i = -1, n;
		while(++i < 8)
		{
			if((n = (m_iSet >> 4*i) & 0x0F) == 0)
			{
				if(m_all == null)
				{
					m_all = new Vector();
					hookRow();
				}
				m_all.addElement(value);
				m_iSet |= set << 4*i;
				return;
			}
			if(n == set)
			{
				m_all.setElementAt(value, i);
				return;
			}
		}
	}

	public Vector getList() {
	    return (Vector)get(CLIST); }

	public int getColumn() { return col; }
	public int getRow() { return row; }

	public void setForeground(Color c) {
		set(c, CFGCOLOR); }
	public Color getForeground() {
		return (Color)get(CFGCOLOR); }

	public void setImage(Image img, boolean bScale) {
		set(img, CIMAGE);
		if(bScale)
			m_flag |= CIMG_SCALE;
		else
			m_flag &= ~CIMG_SCALE;
	}
	public Image getImage() { return (Image)get(CIMAGE); }



	public void setObject(Object o) { set(o, COBJECT); }
	public Object getObject() { return get(COBJECT); }

	/**
	 * Stores type plus one in the low four bits, and any negative type stores zero, so getType
	 * returns -1 for it. Example: setType(3) stores 4 and getType returns 3. Type 2 clears
	 * editability, and no other type sets it again.
	 */
	public void setType(int type)
	{
		if(type == 2) 
			m_flag &= ~CEDIT;
		if(type++ < 0) type = 0;
		m_flag = (m_flag&~CTYPE)|(type&CTYPE);
		hookRow();
	}
	public int getType() { return (m_flag&CTYPE)-1; }
	public void setEditable(boolean bEditable)
	{
		if(bEditable)
			m_flag |= CEDIT;
		else
			m_flag &= ~CEDIT;
		hookRow();
	}
	public boolean getEditable()
	{
		if((m_flag&CEDIT) == 0) return false;
		return true;
	}

	public void setBackground(Color c) {
		set(c, CBGCOLOR); }
	public Color getBackground() {
		return (Color)get(CBGCOLOR); }

	public void setFont(Font font) { set(font, CFONT); }
	public Font getFont() { return (Font)get(CFONT); }

	public void setText(String str)
	{
		m_table.setCellText(row, col, str);
	}
	public String getText()
	{
		return m_table.getCellText(row, col);
	}

	/**
	 * "True" in any letter case, or exactly "1", counts as checked.
	 */
	public boolean getChecked()
	{
		String s = getText();
		if(s.equalsIgnoreCase("True") || s.compareTo("1") == 0)
			return true;
		return false;
	}
	public void setChecked(boolean checked)
	{
		setText(checked ? "True" : "False");
	}

	public void addListString(String s)
	{
		Vector v = (Vector)get(CLIST);
		if(v == null)
			set(v = new Vector(), CLIST);
		v.addElement(s);
	}
	public void insertListString(String s, int i)
	{
		Vector v = (Vector)get(CLIST);
		if(v == null)
			set(v = new Vector(), CLIST);
		v.insertElementAt(s, i);
	}
	public void removeListString(int i)
	{
		Vector v = (Vector)get(CLIST);
		if(v == null) return;
		v.removeElementAt(i);
	}
	public void removeAllListStrings()
	{
		Vector v = (Vector)get(CLIST);
		if(v == null) return;
		v.removeAllElements();
	}

	public void setComponent(Component obj) {
		set(obj, CCOMPONENT); }
	public Component getComponent() {
		return (Component)get(CCOMPONENT); }

	/**
	 * CHASROW keeps the cell from being added twice; when the row is missing, nothing is added and
	 * the flag stays clear so a later call can retry.
	 */
	void hookRow()
	{
		if((m_flag & CHASROW) != 0) return;
		PVRow r = m_table.m_model.getRow(row);
		if(r == null) return;
		if(r.m_cells == null)
			r.m_cells = new Vector();
		r.m_cells.addElement(this);
		m_flag |= CHASROW;
	}
}
