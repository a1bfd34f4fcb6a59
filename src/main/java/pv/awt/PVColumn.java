/*
 * Holds one column's settings for a data model. Header text, width, alignment, type, editability,
 * binding and database index are plain fields. Colors, image, font, list strings, component,
 * object and name sit in a slot Vector keyed by four-bit codes in m_iSet. Setters that change the
 * display call m_model.update(2, -1, 0) after storing. Setting the database index, data type,
 * binding, type or editability only changes the field.
 */
package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.util.Vector;

public class PVColumn
{
	public static final transient int
		COLUMN_LEFT = 0,COLUMN_RIGHT = 2,COLUMN_CENTER = 1;
	transient PVDataModel m_model;
	transient String m_text; // header text
	transient int m_type = -1;
	transient int m_dataType;
	/**
	 * Width starts at 60; body alignment 0 is COLUMN_LEFT and heading alignment 1 is
	 * COLUMN_CENTER.
	 */
	transient int m_width = 60, m_alignment, m_headAlign = 1;
	transient boolean m_bound, m_bScale, m_selected, m_editable = true;
	transient int m_DBIndex;
	transient int m_iSet;
	transient Vector m_all;
	// keys of the values packed four bits each into m_iSet
	private static final int CBGCOLOR=1,CFGCOLOR=2,CIMAGE=3,CFONT=4,
		CLIST=5,CCOMPONENT=6,COBJECT=7,CNAME=8;
	
	/**
	 * The name argument becomes the header text, not the value getName returns.
	 */
	PVColumn(PVDataModel model, String name)
	{
		m_model = model;
		m_text = name;
	}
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
	 * Reuses the slot holding the key or appends at the first zero nibble; eight keys fill exactly
	 * eight slots. Key 8 in the top nibble makes m_iSet negative, which the masked shift in get
	 * still reads as 8. The model is notified on every call.
	 */
	private void set(Object value, int set)
	{
		int i = -1, n;
		while(++i < 8)
		{
			if((n = (m_iSet >> 4*i) & 0x0F) == 0)
			{
				if(m_all == null)
					m_all = new Vector();
				m_all.addElement(value);
				m_iSet |= set << 4*i;
				break;
			}
			if(n == set)
			{
				m_all.setElementAt(value, i);
				break;
			}
		}
		m_model.update(2, -1, 0);
	}

	public boolean getSelected() { return m_selected; }

	public void setName(String DBName) { set(DBName, CNAME); }
	public String getName() { return (String)get(CNAME); }

	public void setDBIndex(int index) { m_DBIndex = index; }
	public int getDBIndex() { return m_DBIndex; }

	public void setDataType(int t) { m_dataType = t; }
	public int getDataType() { return m_dataType; }

	public void setBound(boolean b) { m_bound = b; }
	public boolean getBound() { return m_bound; }
	
	public void setForeground(Color c) {
		set(c, CFGCOLOR); }
	public Color getForeground() {
		return (Color)get(CFGCOLOR); }

	public void setBackground(Color c) {
		set(c, CBGCOLOR); }
	public Color getBackground() {
		return (Color)get(CBGCOLOR); }

	public void setFont(Font font) {
		set(font, CFONT); }
	public Font getFont() {
		return (Font)get(CFONT); }

	public void setImage(Image img, boolean bScale) {
		set(img, CIMAGE);
		m_bScale = bScale;
	}
	public Image getImage() { return (Image)get(CIMAGE); }

	public void setObject(Object o) { set(o, COBJECT); }
	public Object getObject() { return get(COBJECT); }

	/**
	 * Linear search of the model's column list; -1 when this column is not in it.
	 */
	public int getIndex() {
		return m_model.m_columns.m_v.indexOf(this); }
	/**
	 * Type 2 turns editability off, and no other type turns it back on.
	 */
	public void setType(int type)
	{
		m_type = type;
		if(type == 2) m_editable = false;
	}
	public int getType() { return m_type; }
	public void setEditable(boolean b) { m_editable = b; }
	public boolean getEditable() { return m_editable; }
	public Vector getList() {
		return (Vector)get(CLIST); }
	/**
	 * Only creating the list goes through set and notifies the model; later additions change the
	 * Vector without notifying.
	 */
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

	public void setHeaderText(String text)
	{
		m_text = text;
		m_model.update(2, -1, 0);
	}
	public String getHeaderText()
	{
		return m_text;
	}
	
	public void setWidth(int w)
	{
		m_width = w;
		m_model.update(2, -1, 0);
	}
	public int getWidth() { return m_width; }

	public void setAlignment(int al)
	{
		m_alignment = al;
		m_model.update(2, -1, 0);
	}
	public int getAlignment() { return m_alignment; }

	public void setHeadingAlignment(int al)
	{
		m_headAlign = al;
		m_model.update(2, -1, 0);
	}
	public int getHeadingAlignment() { return m_headAlign; }

	public void setComponent(Component obj) {
		set(obj, CCOMPONENT); }
	public Component getComponent() {
		return (Component)get(CCOMPONENT); }
}
