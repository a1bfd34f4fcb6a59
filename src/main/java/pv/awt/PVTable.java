package pv.awt;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import pv.util.PVBorder;
import pv.util.PVShadow;

public class PVTable extends Panel implements java.io.Serializable {

	public static final int NO_ROW_SELECTION = 0;
	public static final int SINGLE_ROW_SELECTION = 1;
	public static final int MULTIPLE_ROW_SELECTION = 2;
	public static final int NO_COLUMN_SELECTION = 0;
	public static final int SINGLE_COLUMN_SELECTION = 1;
	public static final int MULTIPLE_COLUMN_SELECTION = 2;
	public static final int STANDARD_SELECTION = 0x00000100;
	public static final int PERSISTENT_SELECTION = 0x00000200;
	public static final boolean EDITABLE = true;
	public static final boolean NOT_EDITABLE = false;
	public static final int NORMAL = 0x00000000;
	public static final int CHOICE = 0x00000001;
	public static final int LABEL = 0x00000002;
	public static final int CHECKBOX = 0x00000004;
	public static final int BUTTON = 0x00000008;
	public static final int NO_BORDER = 0x00000000;
	public static final int DOUBLE_EDGE = 0x00000012;
	public static final int RAISED_EDGE = 0x0000000d;
	public static final int RAISED_EDGE_GRADED = 0x00000010;
	public static final int INSET_EDGE = 0x00000018;
	public static final int INSET_EDGE_GRADED = 0x0000001a;
	public static final int BEVELED_IN_EDGE = 0x0000002c;
	public static final int BEVELED_OUT_EDGE = 0x00000022;
	public static final int INCREMENT_NONE = 0x0000;
	public static final int INCREMENT_ROW = 0x0001;
	public static final int INCREMENT_COLUMN = 0x0002;
	// event cache
	private transient KeyListener m_lsKey;
	private transient FocusListener m_lsFoc;
	private transient Vector m_vListen;
	// selected columns, vector[pvcolumn]
	transient Vector m_vSelCol;
	// selected rows, vector[pvrow]
	transient Vector m_vSelRow;
	// defined by setcurrentcell
	transient int m_iCurRow;
	transient int m_iCurCol;
	// coordinates off all the selected cells within a rectangle
	transient int m_iSCellsTop = 1073741823;
	transient int m_iSCellsBott;
	transient int m_iSCellsLeft;
	transient int m_iSCellsRight;
	// checkbox buttons
	transient Image m_imCheck1;
	transient Image m_imCheck0;
	// current label image
	transient Image m_img;
	// current label text
	String m_text;
	// properties from table
	private Color m_clrBack;
	private Color m_clrBodr;
	private Color m_clrShad;
	private Color m_clrLine;
	private Color m_clrSelF;
	private Color m_clrSelB = new Color(0xff000080);
	private Color m_clrCurr = new Color(0xff0000b0);
	private Color m_clrCurF;
	private Color m_clrTbl;
	private Font m_fontColH;
	private Font m_fontRowL;
	// data source
	protected PVDataModel m_model;
	// the actual view
	public PVView m_view;
	// scroll bars
	public Scrollbar m_scrollV;
	public Scrollbar m_scrollH;
	// the text editor for current cell
	protected TextField m_textEdit;
	// the currently focused editing component
	protected Component m_editComp;
	// drop down list when needed
	protected Choice m_choice;
	// table default editing component
	Component m_component;
	// sort direction
	boolean m_bSortDir = true;
	// sort case
	boolean m_bSortCase = false;
	// current selection mode
	int m_iSelType = 256;
	// allow row selection
	int m_iSelTypeRow = 2;
	// allow column selection
	int m_iSelTypeCol = 2;
	// is instance editable
	boolean m_editable = true;
	// current params so we can persist changes
	// height of column header
	int m_iColHeight = 24;
	// default height of each row
	int m_iRowHeight = 0x14;
	// width of row label
	int m_iRowLabelW = 40;
	// border style
	private int m_iBodr = 0xd;
	// more boolean flags and small packed fields
	int m_flag2 = 0x400000;
	// boolean flags from the object bits
	// 2 bits for text3d
	// 2 bits for widthof3d
	// 3 bits for shadow
	// 4 bits for shadowwidth
	int m_flag = 0x50142300;
	// preferred size set by the user or null
	protected Dimension m_prefer;
	public transient PVRows rows;
	public transient PVColumns columns;

	// basic constructor
	public PVTable() {

		setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_fontColH = m_fontRowL = new Font("SansSerif", Font.BOLD, 12);
		init0();
		setBackground(Color.white);
	} // constructor

// bind to datamodel
	public void bind(PVDataModel a_me) {

		if (a_me == null)
			return;
		m_model = a_me;
		m_model.m_firing = true;
		m_model.m_table = this;
		rows = m_model.m_rows;
		columns = m_model.m_columns;
		doLayout();
	} // bind

// read notification
	private void readObject(java.io.ObjectInputStream a_in) throws java.io.IOException {
		try {
			a_in.defaultReadObject();
		} catch (Exception e) {
		}
		init0();
	} // readobject

// initialization here so we can call from constructor and/or restore
	private void init0() {

		enableEvents(
		    AWTEvent.FOCUS_EVENT_MASK
		        | AWTEvent.KEY_EVENT_MASK
		        | AWTEvent.MOUSE_EVENT_MASK
		        | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		if (m_scrollV == null) {
			m_scrollV = new Scrollbar(Scrollbar.VERTICAL);
			add(m_scrollV);
		}
		if (m_scrollH == null) {
			m_scrollH = new Scrollbar(Scrollbar.HORIZONTAL);
			add(m_scrollH);
		}
		if (m_view == null) {
			m_view = new PVView(this);
			add(m_view);
		}
		if (m_textEdit == null)
			m_textEdit = new TextField();
		m_textEdit.setVisible(false);
		if (m_choice == null)
			m_choice = new Choice();
		m_choice.setVisible(false);
		doKey();
		AdjustmentListener ls1 = new AdjustmentListener() {
			@Override
			public void adjustmentValueChanged(AdjustmentEvent a_i) {
				doScroll(a_i);
			}
		};
		m_scrollV.addAdjustmentListener(ls1);
		m_scrollH.addAdjustmentListener(ls1);
		m_vListen = new Vector();
		if (m_model == null)
			m_model = new PVDataModel(this);
		rows = m_model.m_rows;
		columns = m_model.m_columns;
		m_vSelCol = new Vector();
		m_vSelRow = new Vector();
		m_flag &= ~0x00080000;
		columns.add();
		columns.add();
		columns.add();
		columns.add();
		rows.add(10);
		setLayout(null);
		m_flag |= 0x00040000 | 0x00080000;
	} // init0

// deal with scrollbar activity
	private void doScroll(AdjustmentEvent a_ev) {
		if ((m_view.m_iFlag & 0x00100000) == 0)
			m_view.requestFocus();
		int val = a_ev.getAdjustmentType();
		if (val == 2)
			val = 0x80000000;
		if (val == 1)
			val = 0x40000000;
		if ((val & 0xc0000000) == val) {
			if ((m_view.m_iFlag & val) != val) {
				m_view.m_iFlag &= 0x0fffffff;
				m_view.m_iFlag |= val;
			}
			else if ((m_view.m_iFlag & 0x10000000) == 0x10000000) {
				m_view.m_iFlag &= (0x0fffffff | val);
				if (m_view.m_iRowCount > 40) {
					if ((m_view.m_iLastCol - m_view.m_iFirstCol) * (m_view.m_lastRow.m_index - m_view.m_firstRow.m_index) > 45)
						return;
				}
			} else
				m_view.m_iFlag |= 0x10000000;
		}
		if (a_ev.getSource() == m_scrollV) {
			m_flag2 |= 0x20000000;
			switch (val) {
			case 0x80000000:
				m_view.scrollUp();
				break;
			case 3:
				m_view.pageUp();
				break;
			case 4:
				m_view.pageDown();
				break;
			case 5:
				m_view.scrollVert();
				break;
			case 0x40000000:
				m_view.scrollDown();
				break;
			}
			m_flag2 &= 0xdfffffff;
		} else {
			switch (val) {
			case 0x80000000:
				m_view.scrollLeft(true);
				break;
			case 3:
				m_view.pageLeft();
				break;
			case 4:
				m_view.pageRight();
				break;
			case 5:
				m_view.scrollHorz();
				break;
			case 0x40000000:
				m_view.scrollRight(true);
				break;
			}
		}
	} // doscroll

// try to self allocate a row,col based on point
	public int hitTest(int a_top, int a_lef, Point a_p) {

		return m_view.hitTest(a_top, a_lef, a_p);
	} // hittest

// get the pvcell at row,col
	public PVCell getCell(int a_r, int a_c) {
		if (a_r < 0 || a_c < 0 || a_r >= rows.getCount() || a_c >= columns.getCount())
			return null;
		PVRow row = getRow(a_r);
		PVCell me = row == null ? null : row.getCell(a_c);
		if (me == null)
			return new PVCell(this, a_r, a_c);
		return me;
	} // getcell

// clear all selections
	public boolean clearSelection() {
		m_model.m_firing = false;
		boolean fire = false;
		for (int j = m_vSelCol.size(); j-- > 0;) {
			((PVColumn) m_vSelCol.elementAt(j)).m_selected = false;
			fire = true;
		}
		for (int j = m_vSelRow.size(); j-- > 0;) {
			((PVRow) m_vSelRow.elementAt(j)).m_selected = false;
			fire = true;
		}
		m_vSelCol.removeAllElements();
		m_vSelRow.removeAllElements();
		if (m_iSCellsTop < 1073741823)
			setSelectedCellRange(-1, 0, 0, 0);
		if (fire)
			fireEvent(
			    new PVTableActionEvent(this, -16777185, m_iCurRow, m_iCurCol, null));
		m_model.m_firing = true;
		return true;
	} // clearselection

// style of clipboard
	public void setClipboardStyle(int a_mode) {
		m_flag2 = (m_flag2 & ~((0x3) << 22)) | (((a_mode) & (0x3)) << 22);
	} // setclipboardstyle

	public int getClipboardStyle() {
		return (m_flag2 >> 22) & (0x3);
	} // getclipboardstyle

// copy from source based on clipboard mode
	public boolean copy() {
		String out = "";
		PVRow row = null;
		int j;
		switch (getClipboardStyle()) {
		default:
			return false;
		case 1:
			out = getCellText(m_iCurRow, m_iCurCol);
			break;
		case 2:
			row = getRow(m_iCurRow);
			if (row != null)
				out = row.getRowString();
			break;
		case 3:
			j = m_vSelRow.size();
			m_iCurRow = sortSelectedRows();
			while (j-- > 0) {
				row = (PVRow) m_vSelRow.elementAt(j);
				if (row != null)
					out += row.getRowString() + "\u0006";
			}
		}
		try {
			StringSelection ss = new StringSelection(out);
			getToolkit().getSystemClipboard().setContents(ss, ss);
			return true;
		} catch (Exception e) {
		}
		return false;
	} // copy

// paste to source based on clipboard mode
	public boolean paste() {
		if (!m_editable)
			return false;
		String str = "";
		try {
			str = (String) getToolkit().getSystemClipboard().getContents(this).getTransferData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return false;
		}
		int iLen = str.length();
		if (iLen == 0)
			return false;
		PVRow row = null;
		int j = -1;
		switch (getClipboardStyle()) {
		default:
			return false;
		case 1:
			if (!canEditCell(m_iCurRow, m_iCurCol, 0x0f))
				return false;
			while (++j < iLen) {
				if (str.charAt(j) == '\u0007') {
					str = str.substring(0, j);
					break;
				}
			}
			setCellText(m_iCurRow, m_iCurCol, str);
			break;
		case 2:
			row = getRow(m_iCurRow);
			if (row == null)
				return false;
			if (!row.getEditable())
				return false;
			while (++j < iLen) {
				if (str.charAt(j) == '\u0006') {
					str = str.substring(0, j);
					break;
				}
			}
			row.setRowString(str);
			break;
		case 3:
			m_model.m_firing = false;
			removeSelectedRows(false);
			m_model.m_firing = false;
			int k = 0;
			while (++j < iLen) {
				if (str.charAt(j) == '\u0006') {
					m_model.insertRow(m_iCurRow, str.substring(k, j));
					k = j + 1;
				}
			}
			if (k + 1 < iLen)
				m_model.insertRow(m_iCurRow, str.substring(k, iLen));
			m_model.m_firing = true;
			setRedraw(true);
		}
		return true;
	} // paste

// clear selected rows
	public boolean removeSelectedRows(boolean a_keep) {
		int j = m_vSelRow.size();
		if (!a_keep && j == 0)
			return false;
		if (m_view.m_firstRow == null)
			return false;
		if (m_model.m_firing)
			setRedraw(false);
		if (j > 0) {
			m_iCurRow = sortSelectedRows();
			while (j-- > 0)
				m_model.deleteRow((PVRow) m_vSelRow.elementAt(j));
		} else if (m_iCurRow >= 0)
			m_model.deleteRow(getRow(m_iCurRow));
		if (m_model.m_firing)
			setRedraw(true);
		return true;
	} // removeselectedrows

// select a range of rows
	public void setSelectedRowRange(PVRow a_r1, PVRow a_r2) {

		setSelectedRowRange(a_r1 == null ? -1 : a_r1.m_index,
		    a_r2 == null ? -1 : a_r2.m_index);
	} // setselectedrowrange

// select a range of rows
	public void setSelectedRowRange(int a_r1, int a_r2) {
		if (a_r2 < 0)
			a_r2 = m_iCurRow;
		if (a_r1 < 0)
			a_r1 = m_iCurRow;
		if (a_r1 < 0 || a_r2 < 0)
			return;
		// swap
		int i = a_r1;
		if (i > a_r2) {
			a_r1 = a_r2;
			a_r2 = i;
		}
		for (i = m_vSelRow.size(); i-- > 0;)
			((PVRow) m_vSelRow.elementAt(i)).m_selected = false;
		m_vSelRow.removeAllElements();
		// process selection
		PVRow row;
		while (a_r1 <= a_r2) {
			row = m_model.getRow(a_r1++);
			if (row == null)
				break;
			row.m_selected = true;
			m_vSelRow.addElement(row);
		}
		fireEvent(
		    new PVTableActionEvent(this, -16777185, a_r2, m_iCurCol, null));
		m_view.paint(null);
	} // setselectedrowrange

// select a range of columns
	public void setSelectedColumnRange(int a_r1, int a_r2) {
		if (a_r2 < 0)
			a_r2 = m_iCurCol;
		if (a_r1 < 0)
			a_r1 = m_iCurCol;
		if (a_r1 < 0 || a_r2 < 0)
			return;
		// swap
		int i = a_r1;
		if (i > a_r2) {
			a_r1 = a_r2;
			a_r2 = i;
		}
		for (i = m_vSelCol.size(); i-- > 0;)
			((PVColumn) m_vSelCol.elementAt(i)).m_selected = false;
		m_vSelCol.removeAllElements();
		// process selection
		PVColumn col;
		while (a_r1 <= a_r2) {
			col = getColumn(a_r1++);
			if (col == null)
				break;
			col.m_selected = true;
			m_vSelCol.addElement(col);
		}
		fireEvent(
		    new PVTableActionEvent(this, -16777185, m_iCurRow, a_r2, null));
		m_view.paint(null);
	} // setselectedcolumnrange

	public Vector getSelectedRowList() {
		return m_vSelRow;
	} // getselectedrowlist

	public Vector getSelectedColumnList() {
		return m_vSelCol;
	} // getselectedcolumnlist

// select a range of cells
	public void setSelectedCellRange(int a_r1, int a_c1, int a_r2, int a_c2) {

		if (a_r1 >= 0 && a_c1 >= 0 && a_r2 >= 0 && a_c2 >= 0) {
			m_iSCellsTop = a_r1 < a_r2 ? a_r1 : a_r2;
			m_iSCellsBott = a_r1 > a_r2 ? a_r1 : a_r2;
			m_iSCellsLeft = a_c1 < a_c2 ? a_c1 : a_c2;
			m_iSCellsRight = a_c1 > a_c2 ? a_c1 : a_c2;
		} else
			m_iSCellsTop = 1073741823;
		fireEvent(
		    new PVTableActionEvent(this, -16777185, m_iCurRow, m_iCurCol, null));
		m_view.paint(null);
	} // setselectedcellrange

// get the selected cell range
	public boolean getSelectedCellRange(Point a_p1, Point a_p2) {

		if (m_iSCellsTop < 1073741823 && a_p1 != null && a_p2 != null) {
			a_p1.x = m_iSCellsTop;
			a_p1.y = m_iSCellsLeft;
			a_p2.x = m_iSCellsBott;
			a_p2.y = m_iSCellsRight;
			return true;
		}
		return false;
	} // getselectedcellrange

	Vector listForChoice(int a_row, int a_col) {
		PVRow row = getRow(a_row);
		if (row == null)
			return null;
		Vector list = null;
		PVCell cell = row.getCell(a_col);
		if (cell != null && (list = cell.getList()) != null)
			return list;
		PVColumn col = getColumn(a_col);
		if (col != null && (list = col.getList()) != null)
			return list;
		return row.getList();
	} // listforchoice

// how many rows can be reasonably seen
	public int getVisibleRowsCount() {
		return m_view.m_iVisRows;
	} // getvisiblerowscount

// # cols visible
	public int getVisibleColumnsCount() {
		return m_view.m_iLastCol - m_view.m_iFirstCol;
	} // getvisiblecolumnscount

// enter edit mode for a cell
	public boolean startCellEdit(int a_row, int a_col) {
		if (m_view.m_firstRow == null)
			return false;
		if ((m_flag & 0x00010000) != 0)
			return false;
		if (a_row < m_view.m_firstRow.m_index || a_row > m_view.m_lastRow.m_index || a_col < m_view.m_iFirstCol || a_col > m_view.m_iLastCol)
			return false;
		if (!canEditCell(a_row, a_col))
			return false;
		if (m_iCurRow != a_row || m_iCurCol != a_col)
			setCurrentCell(a_row, a_col);
		PVRow row = getRow(a_row);
		PVColumn col = getColumn(a_col);
		String s = row.getCellText(a_col);
		PVTableActionEvent ve = new PVTableActionEvent(this, -16777209, a_row, a_col, s);
		fireEvent(ve);
		if (ve.getCancel())
			return false;
		m_flag |= 0x00020000 | 0x00010000;
		int type = -1;
		PVCell cell = row.getCell(a_col);
		if (cell == null)
			cell = new PVCell(null, a_row, a_col);
		if ((m_editComp = ve.m_component) == null && (m_editComp = cell.getComponent()) == null && (type = cell.getType()) == -1 && (m_editComp = col.getComponent()) == null && (type = col.m_type) == -1 && (m_editComp = row.getComponent()) == null && (type = row.m_type) == -1 && (m_editComp = m_component) == null)
			m_editComp = m_textEdit;
		if (m_editComp == null)
			if (type == 1)
				m_editComp = m_choice;
			else
				m_editComp = m_textEdit;
		if (m_editComp == m_choice) {
			m_view.m_iFlag &= ~0x00200000;
			m_choice.removeAll();
			Vector v = listForChoice(a_row, a_col);
			if (v != null)
				for (int j = 0; j < v.size(); j++)
					m_choice.addItem((String) v.elementAt(j));
			m_choice.select(s);
		} else if (m_editComp instanceof TextComponent) {
			((TextComponent) m_editComp).setText(s);
			((TextComponent) m_editComp).select(getCellEditInitialSelect() ? 0 : 1000, 1000);
		} else {
			try {
				if (m_editComp instanceof PVEdit) {
					((PVEdit) m_editComp).setText(s);
					((PVEdit) m_editComp).setSelectionKillByMouse(false);
					((PVEdit) m_editComp).setSelectionOnFocus(1);
				}
			} catch (NoClassDefFoundError e) {
			}
		}
		ve = new PVTableActionEvent(this, -16777201, a_row, a_col, s);
		ve.setEditingComponent(m_editComp);
		m_flag2 &= 0xefffffff;
		fireEvent(ve);
		if (ve.getCancel())
			m_flag2 |= 0x10000000;
		m_view.add(m_editComp);
		m_editComp.setBackground(Color.white);
		m_editComp.setForeground(Color.black);
		doKey();
		m_editComp.addKeyListener(m_lsKey);
		m_editComp.addFocusListener(m_lsFoc);
		Rectangle r = m_view.cellRect(a_row, a_col);
		m_editComp.setBounds(r.x - 1, r.y - 1, r.width + 1, r.height + 1);
		m_editComp.setVisible(true);
		m_editComp.requestFocus();
		m_flag &= ~0x00020000;
		return true;
	} // startcelledit

	private void doKey() {
		if (m_lsKey != null)
			return;
		m_lsKey = new KeyListener() {
			@Override
			public void keyPressed(KeyEvent a_ev) {
				switch (a_ev.getKeyCode()) {
				default:
					return;
				case 9:
				case 27:
					break;
				case 10:
					if ((a_ev.getModifiers() & (0x0001 | 0x00000002)) != 0)
						return;
					break;
				}
				endCellEdit(a_ev.getKeyCode() != KeyEvent.VK_ESCAPE);
				incrementCurrentCell();
			}

			@Override
			public void keyReleased(KeyEvent a_ev) {
				if ((m_view.m_iFlag & 0x00200000) == 0)
					return;
				m_view.m_iFlag &= ~0x00200000;
				if ((m_flag & 0x00010000) == 0)
					return;
				if ((m_flag2 & 0x10000000) != 0)
					return;
				String s = String.valueOf(a_ev.getKeyChar());
				if (m_editComp instanceof TextComponent) {
					if (!getCellEditInitialSelect())
						s = getRow(m_iCurRow).getCellText(m_iCurCol) + s;
					((TextComponent) m_editComp).setText(s);
					((TextComponent) m_editComp).select(1000, 1000);
				} else
					try {
						if (!(m_editComp instanceof PVEdit))
							return;
						((PVEdit) m_editComp).select(0, 1000);
						((PVEdit) m_editComp).doKey(a_ev);
					} catch (NoClassDefFoundError e) {
					}
			}

			@Override
			public void keyTyped(KeyEvent a_ev) {
			}
		};
		m_lsFoc = new FocusListener() {
			@Override
			public void focusGained(FocusEvent a_ev) {
			}

			@Override
			public void focusLost(FocusEvent a_ev) {
				if (a_ev.getSource() instanceof Choice)
					return;
				endCellEdit(true);
			}
		};
	} // dokey

// exit, commit or not cell editing
	public boolean endCellEdit(boolean a_commit) {
		if ((m_flag & 0x00010000) == 0)
			return false;
		m_flag |= 0x00020000;
		m_editComp.setVisible(false);
		m_view.requestFocus();
		m_editComp.removeKeyListener(m_lsKey);
		m_editComp.removeFocusListener(m_lsFoc);
		m_view.remove(m_editComp);
		if (a_commit) {
			PVRow row = getRow(m_iCurRow);
			String s = null;
			if (m_editComp == m_choice)
				s = m_choice.getSelectedItem();
			else if (m_editComp instanceof TextComponent)
				s = ((TextComponent) m_editComp).getText();
			else
				try {
					if (m_editComp instanceof PVEdit)
						s = ((PVEdit) m_editComp).getText();
					else {
						PVTableActionEvent ve = new PVTableActionEvent(this, -16777202, m_iCurRow, m_iCurCol, null);
						ve.setEditingComponent(m_editComp);
						fireEvent(ve);
						s = ve.getString();
					}
				} catch (NoClassDefFoundError e) {
				}
			if (s == null)
				s = "";
			PVTableActionEvent ve = new PVTableActionEvent(this, -16777208, m_iCurRow, m_iCurCol, s);
			ve.setEditingComponent(m_editComp);
			fireEvent(ve);
			if (!ve.getCancel())
				row.setCellText(m_iCurCol, s);
		}
		m_editComp = null;
		m_flag &= ~0x00030000;
		return true;
	} // endcelledit

// public interface to see if a cell is edittable
	public boolean canEditCell(int a_row, int a_col) {
		return canEditCell(a_row, a_col, 0x0001);
	} // caneditcell

// combination of flags
	public boolean canEditCell(int a_row, int a_col, int a_flag) {
		if (!m_editable)
			return false;
		PVRow row = getRow(a_row);
		if (row == null)
			return false;
		int type = -1;
		PVCell cell = row.getCell(a_col);
		if (cell != null) {
			if (!cell.getEditable())
				return false;
			type = cell.getType();
		}
		PVColumn col = getColumn(a_col);
		if (col != null) {
			if (!col.m_editable)
				return false;
			if (type < 0)
				type = col.m_type;
		}
		if (!row.m_editable)
			return false;
		if (type < 0)
			type = row.m_type;
		if (type < 0)
			return true;
		if ((type & ~a_flag) != 0)
			return false;
		return true;
	} // caneditcell

// component currently used for editing
	public Component getEditingComponent() {
		return m_editComp;
	} // geteditingcomponent

// return the built in choice component
	public Choice getChoiceComponent() {
		return m_choice;
	} // getchoicecomponent

// get the type from cell,column,row
	public int getCellType(int a_row, int a_col) {

		PVRow row = getRow(a_row);
		if (row == null)
			return 0;
		PVCell cell = row.getCell(a_col);
		int type = 0;
		if (cell != null && (type = cell.getType()) != -1)
			return type;
		PVColumn col = getColumn(a_col);
		if (col != null && (type = col.m_type) != -1)
			return type;
		if ((type = row.m_type) != -1)
			return type;
		return 0;
	} // getcelltype

// set highlight behavior on editor start
	public void setCellEditInitialSelect(boolean a_val) {
		m_flag &= ~0x00001000;
		if (!a_val)
			m_flag |= 0x00001000;
	} // setcelleditinitialselect

// initial selection style
	public boolean getCellEditInitialSelect() {
		if ((m_flag & 0x00001000) != 0)
			return false;
		return true;
	} // getcelleditinitialselect

// convenience function for cell data
	public void setCellText(int a_row, int a_col, String a_s) {
		PVRow row = getRow(a_row);
		if (row != null)
			row.setCellText(a_col, a_s);
	} // setcelltext

// fetch
	public String getCellText(int a_row, int a_col) {
		PVRow row = getRow(a_row);
		if (row == null)
			return null;
		return row.getCellText(a_col);
	} // getcelltext

// set user defined component for editing
	public void setComponent(Component a_value) {
		m_component = a_value;
	} // setcomponent

// return the component
	public Component getComponent() {
		return m_component;
	} // getcomponent

// select the row
	public void setSelectedRow(int a_row) {
		PVRow row = getRow(a_row);
		if (row == null)
			return;
		if (row.m_selected)
			return;
		row.m_selected = true;
		if (m_vSelRow.indexOf(row) < 0)
			m_vSelRow.addElement(row);
		fireEvent(
		    new PVTableActionEvent(this, -16777185, a_row, m_iCurCol, null));
		m_view.paint(null);
	} // setselectedrow

// set increment behavior of current cell
	public void setCellIncrement(int a_mode) {
		m_flag2 = (m_flag2 & ~((0x7) << 17)) | (((a_mode) & (0x7)) << 17);
	} // setcellincrement

// get cell increment
	public int getCellIncrement() {
		return (m_flag2 >> 17) & (0x7);
	} // getcellincrement

// cursor position on enter or tab
	public void incrementCurrentCell() {
		if (getCellIncrement() == 0)
			return;
		int r = m_iCurRow;
		int c = m_iCurCol;
		int rmax = rows.getCount();
		int cmax = columns.getCount();
		do {
			if (getCellIncrement() == 1) {
				while (++r < rmax)
					if (canEditCell(r, c))
						break;
				if (r >= rmax) {
					r = 0;
					if (++c >= cmax)
						c = 0;
					while (!getColumn(c).m_editable)
						if (++c >= cmax) {
							c = 0;
							break;
						}
					while (r < rmax)
						if (canEditCell(r, c))
							break;
						else
							r++;
					if (r == rmax)
						r = 0;
				}
			} else {
				while (++c < cmax)
					if (canEditCell(r, c))
						break;
				if (c >= cmax) {
					c = 0;
					if (++r >= rmax)
						r = 0;
					while (!getRow(r).m_editable)
						if (++r >= rmax) {
							r = 0;
							break;
						}
					while (c < cmax)
						if (canEditCell(r, c))
							break;
						else
							c++;
					if (c == cmax)
						c = 0;
				}
			}
			break;
		} while (true);
		setCurrentCell(r, c);
	} // incrementcurrentcell

// move the current cell, for navigation
	public void setCurrentCell(int a_row, int a_col) {

		m_model.m_firing = false;
		if (a_col >= m_view.m_iColCount)
			a_col = m_view.m_iColCount - 1;
		if (a_row >= m_view.m_iRowCount)
			a_row = m_view.m_iRowCount - 1;
		if (a_row < 0 || a_col < 0) {
			return;
		}
		boolean fire = false;
		if (m_iSelTypeRow == 1 && m_iCurRow == a_row && m_vSelRow.size() == 1 && m_vSelRow.elementAt(0) == getRow(a_row))
			fire = true;
		if (m_iCurRow != a_row || m_iCurCol != a_col) {
			fireEvent(
			    new PVTableActionEvent(this, -16777210, m_iCurRow, m_iCurCol, null));
			m_iCurRow = a_row;
			m_iCurCol = a_col;
			fireEvent(
			    new PVTableActionEvent(this, -16777211, a_row, a_col, null));
		}
		if (fire)
			fire = false;
		else if (m_iSelTypeRow != 2) {
			m_view.m_iFlag &= 0xf13fffff;
			for (int j = m_vSelRow.size(); j-- > 0;) {
				((PVRow) m_vSelRow.elementAt(j)).m_selected = false;
				fire = true;
			}
			m_vSelRow.removeAllElements();
			if (m_iSelTypeRow == 1) {
				PVRow row = m_model.getRow(m_iCurRow);
				if (row != null) {
					row.m_selected = true;
					m_vSelRow.addElement(row);
					fire = true;
				}
			}
		}
		if (m_iSelTypeCol != 2) {
			for (int j = m_vSelCol.size(); j-- > 0;) {
				((PVColumn) m_vSelCol.elementAt(j)).m_selected = false;
				fire = true;
			}
			m_vSelCol.removeAllElements();
			if (m_iSelTypeCol == 1) {
				PVColumn col = m_model.getColumn(m_iCurCol);
				if (col != null) {
					col.m_selected = true;
					m_vSelCol.addElement(col);
					fire = true;
				}
			}
		}
		if (fire)
			fireEvent(
			    new PVTableActionEvent(this, -16777185, m_iCurRow, m_iCurCol, null));
		int column = -100;
		do {
			if (m_iCurCol < m_view.m_iFirstCol)
				column = m_iCurCol;
			else if (m_iCurCol >= m_view.m_iLastCol) {
				column = m_iCurCol + 1 + m_view.m_iFirstCol - m_view.m_iLastCol;
				if (column == m_iCurCol)
					column++;
				// step back while the column is an end column
				for (;;) {
					if (!m_view.isEnd(column))
						break;
					if (--column <= m_view.m_iFirstCol) {
						column = -100;
						break;
					}
				}
			}
			break;
		} while (true);
		m_flag2 &= 0xdfffffff;
		if (column != -100) {
			if (column >= m_view.m_iColCount)
				column = m_view.m_iColCount - 1;
			if (m_iCurCol < column)
				column = m_iCurCol;
			m_view.m_iFirstCol = column;
			m_view.buildColumns(false, false);
			m_view.m_iFlag &= 0xf2ffffff;
		}
		if (m_view.m_firstRow != null && m_view.m_lastRow != null && (m_iCurRow < m_view.m_firstRow.m_index || m_iCurRow > m_view.m_lastRow.m_index)) {
			m_view.m_iFlag &= 0xf13fffff;
			m_view.checkRows(false);
		}
		m_view.paint(null);
		m_model.m_firing = true;
	} // setcurrentcell

// see what the view thinks
	public boolean isCellVisible(int a_row, int a_col) {
		return m_view.isCellVis(a_row, a_col);
	} // iscellvisible

	public PVColumn getColumn(int a_index) {
		return m_model.getColumn(a_index);
	} // getcolumn

	public PVRow getRow(int a_index) {
		return m_model.getRow(a_index);
	} // getrow

	public int getFirstVisibleRowIndex() {
		if (m_view.m_firstRow == null)
			return -1;
		return m_view.m_firstRow.m_index;
	} // getfirstvisiblerowindex

	public void setFirstVisibleRowIndex(int a_r2) {
		if (a_r2 >= rows.getCount())
			a_r2 = rows.getCount() - 1;
		if (a_r2 < 0)
			return;
		PVRow row = m_model.getRow(a_r2);
		if (row == null)
			return;
		m_view.m_firstRow = row;
		m_view.buildRows(true);
	} // setfirstvisiblerowindex

	public int getFirstVisibleColumn() {
		return m_view.m_iFirstCol;
	} // getfirstvisiblecolumn

	public void setFirstVisibleColumn(int a_c2) {
		if (a_c2 >= columns.getCount())
			a_c2 = columns.getCount() - 1;
		if (a_c2 < 0)
			return;
		m_view.m_iFirstCol = a_c2;
		m_view.buildColumns(true, false);
	} // setfirstvisiblecolumn

// return the cell for current position
	public PVCell getCurrentCell() {
		return getCell(m_iCurRow, m_iCurCol);
	} // getcurrentcell

// report the first selection
	public int getSelectedRow() {
		if (m_vSelRow.size() < 1)
			return -1;
		return ((PVRow) m_vSelRow.elementAt(0)).m_index;
	} // getselectedrow

// report the first selection
	public int getSelectedColumn() {
		if (m_vSelCol.size() < 1)
			return -1;
		return columns.m_v.indexOf((PVColumn) m_vSelCol.elementAt(0));
	} // getselectedcolumn

// the data model
	public PVDataModel getDataModel() {
		return m_model;
	} // getdatamodel

// retrieve redraw mode
	public boolean getRedraw() {
		if ((m_flag & 0x00000008) != 0)
			return false;
		return true;
	} // getredraw

// set redraw behavior
	public void setRedraw(boolean a_set) {

		m_flag &= ~0x00000008;
		if (a_set)
			doLayout();
		else
			m_flag |= 0x00000008;
	} // setredraw

// create selection images etc
	public void addNotify() {
		super.addNotify();
		m_flag &= ~0x00040000;
		doLayout();
		m_model.m_firing = true;
		if (m_imCheck1 != null)
			return;
		m_imCheck1 = createImage(14, 14);
		Graphics cg = m_imCheck1.getGraphics();
		cg.setColor(Color.white);
		cg.fillRect(0, 0, 14, 14);
		cg.setColor(Color.black);
		cg.drawLine(1, 1, 12, 1);
		cg.drawLine(1, 1, 1, 12);
		cg.setColor(Color.gray);
		cg.drawLine(0, 0, 13, 0);
		cg.drawLine(0, 0, 0, 13);
		cg.setColor(Color.lightGray);
		cg.drawLine(12, 2, 12, 11);
		cg.drawLine(2, 12, 12, 12);
		cg.setColor(Color.black);
		cg.drawLine(4, 5, 6, 7);
		cg.drawLine(4, 6, 6, 8);
		cg.drawLine(4, 7, 6, 9);
		cg.drawLine(6, 7, 10, 3);
		cg.drawLine(6, 8, 10, 4);
		cg.drawLine(6, 9, 10, 5);
		cg.dispose();
		m_imCheck0 = createImage(14, 14);
		cg = m_imCheck0.getGraphics();
		cg.setColor(Color.white);
		cg.fillRect(0, 0, 14, 14);
		cg.setColor(Color.black);
		cg.drawLine(1, 1, 12, 1);
		cg.drawLine(1, 1, 1, 12);
		cg.setColor(Color.gray);
		cg.drawLine(0, 0, 13, 0);
		cg.drawLine(0, 0, 0, 13);
		cg.setColor(Color.lightGray);
		cg.drawLine(12, 2, 12, 11);
		cg.drawLine(2, 12, 12, 12);
		cg.dispose();
	} // addnotify

// standard paint
	public void paint(Graphics g) {
		if (g == null)
			return;
		Rectangle r = new Rectangle(getSize());
		if (getShadow() > 0) {
			if (getParent() != null) {
				g.setColor(getParent().getBackground());
				g.fillRect(0, 0, r.width + 1, r.height + 1);
			}
			new PVShadow(g, r, getShadowColor(), getShadow(), getShadowWidth());
		}
		Color bc = getBorderColor();
		if (m_iBodr != 0)
			new PVBorder(g, r, m_iBodr, bc);
		// fill the inner area with the border color
		g.setColor(bc);
		g.fillRect(r.x, r.y, r.width, r.height);
		if (m_scrollV.isVisible()) {
			g.setColor(bc.darker());
			g.drawLine(r.x + r.width - 15, r.y, r.x + r.width - 15, r.y + m_iColHeight);
		}
		if (m_scrollH.isVisible()) {
			g.setColor(bc.darker());
			g.drawLine(r.x, r.y + r.height - 15, r.x + m_iRowLabelW, r.y + r.height - 15);
		}
		g.dispose();
	} // paint

// minimum size is the preferred size
	public Dimension getMinimumSize() {
		return getPreferredSize();
	} // getminimumsize

// sizes below 10 reset to the computed size
	public void setPreferredSize(Dimension a_s) {
		m_prefer = a_s;
		if (m_prefer != null && (m_prefer.width < 10 || m_prefer.height < 10))
			m_prefer = null;
	} // setpreferredsize

// preferred size, or the current size with defaults
	public Dimension getPreferredSize() {
		if (m_prefer != null)
			return m_prefer;
		Dimension d = getSize();
		if (d.width == 0)
			d.width = 250;
		if (d.height == 0)
			d.height = 200;
		return d;
	} // getpreferredsize

	public void setBackground(java.awt.Color a_c) {
		super.setBackground(a_c);
		doLayout();
	} // setbackground

	public void setForeground(java.awt.Color a_c) {
		super.setForeground(a_c);
		m_view.paint(null);
	} // setforeground

// set background color
	public void setBackColor(Color a_c) {
		m_clrBack = a_c;
		m_view.paint(null);
	} // setbackcolor

	public Color getBackColor() {
		if (m_clrBack == null)
			return getBorderColor();
		return m_clrBack;
	} // getbackcolor

// set table color
	public void setTableColor(Color a_c) {
		m_clrTbl = a_c;
		m_view.paint(null);
	} // settablecolor

	public Color getTableColor() {
		if (m_clrTbl == null)
			return getBackColor();
		return m_clrTbl;
	} // gettablecolor

// set selection foreground color
	public void setSelectionForeground(Color a_c) {
		m_clrSelF = a_c;
		m_view.paint(null);
	} // setselectionforeground

	public Color getSelectionForeground() {
		if (m_clrSelF == null)
			return Color.white;
		return m_clrSelF;
	} // getselectionforeground

// set selection background color
	public void setSelectionBackground(Color a_c) {
		m_clrSelB = a_c;
		m_view.paint(null);
	} // setselectionbackground

	public Color getSelectionBackground() {
		if (m_clrSelB == null)
			return Color.blue;
		return m_clrSelB;
	} // getselectionbackground

// set grid line color
	public void setGridLineColor(Color a_c) {
		m_clrLine = a_c;
		m_view.paint(null);
	} // setgridlinecolor

	public Color getGridLineColor() {
		if (m_clrLine == null)
			return Color.darkGray;
		return m_clrLine;
	} // getgridlinecolor

// set current cell color
	public void setCurrentCellColor(Color a_c) {
		m_clrCurr = a_c;
		m_view.paint(null);
	} // setcurrentcellcolor

	public Color getCurrentCellColor() {
		if (m_clrCurr == null)
			return getSelectionBackground();
		return m_clrCurr;
	} // getcurrentcellcolor

// set current cell foreground color
	public void setCurrentCellForeground(Color a_c) {
		m_clrCurF = a_c;
		m_view.paint(null);
	} // setcurrentcellforeground

	public Color getCurrentCellForeground() {
		if (m_clrCurF == null)
			return getSelectionForeground();
		return m_clrCurF;
	} // getcurrentcellforeground

// set border color
	public void setBorderColor(Color a_c) {
		m_clrBodr = a_c;
		doLayout();
	} // setbordercolor

	public Color getBorderColor() {
		if (m_clrBodr == null)
			return Color.lightGray;
		return m_clrBodr;
	} // getbordercolor

// set shadow color
	public void setShadowColor(Color a_c) {
		m_clrShad = a_c;
		doLayout();
	} // setshadowcolor

	public Color getShadowColor() {
		if (m_clrShad == null)
			return Color.gray;
		return m_clrShad;
	} // getshadowcolor

// has no effect
	public void setBorderWidth(int a_val) {

	} // setborderwidth

// border style
	public void setBorderStyle(int a_val) {

		m_iBodr = a_val;
		doLayout();
	} // setborderstyle

// border style
	public int getBorderStyle() {
		return m_iBodr;
	} // getborderstyle

// alternatively called shadow style
	public void setShadow(int a_val) {
		if (a_val < 0 || a_val > 4)
			a_val = 0;
		m_flag = m_flag & 0xf1ffffff | ((a_val & 0x007) << 25);
		doLayout();
	} // setshadow

	public int getShadow() {
		return (m_flag >> 25) & (0x007);
	} // getshadow

// width of the shadow
	public void setShadowWidth(int a_val) {
		m_flag = m_flag & 0xfffffff | ((a_val & 0x00f) << 28);
		doLayout();
	} // setshadowwidth

	public int getShadowWidth() {
		return (m_flag >> 28) & (0x00f);
	} // getshadowwidth

// amount of 3d
	public void setWidthOf3D(int a_val) {
		m_flag = m_flag & ~((0x3) << 20) | (((a_val) & (0x3)) << 20);
		doLayout();
	} // setwidthof3d

// amount of 3d
	public int getWidthOf3D() {
		return (m_flag >> 20) & (0x3);
	} // getwidthof3d

// sharp buttons or not
	public void setSharpButtons(boolean a_mode) {
		if (a_mode)
			m_flag2 &= 0xfeffffff;
		else
			m_flag2 |= 0x1000000;
		doLayout();
	} // setsharpbuttons

	public boolean getSharpButtons() {
		if ((m_flag2 & 0x1000000) != 0)
			return false;
		return true;
	} // getsharpbuttons

// amount of 3d in label
	public void setText3D(int a_val) {
		m_flag = m_flag & ~((0x3) << 22) | ((((++a_val) & (0x3)) << 22));
		m_view.paint(null);
	} // settext3d

// amount of 3d in label
	public int getText3D() {
		return ((m_flag >> 22) & (0x3)) - 1;
	} // gettext3d

// 4 bit mask
	public int getCurrentCellBorder() {
		return (m_flag >> 8) & (0x0f);
	} // getcurrentcellborder

// 4 bit mask
	public void setCurrentCellBorder(int a_val) {
		m_flag = m_flag & ~((0x0f) << 8) | (((a_val) & (0x0f)) << 8);
		m_view.paint(null);
	} // setcurrentcellborder

// allow current cell to grow or not
	public void setLargeCurrentCell(boolean a_set) {

		if (a_set)
			m_flag |= 0x00002000;
		else
			m_flag &= ~0x00002000;
	} // setlargecurrentcell

// allow current cell to grow or not
	public boolean getLargeCurrentCell() {
		if ((m_flag & 0x00002000) == 0)
			return false;
		return true;
	} // getlargecurrentcell

// entire table editable or not
	public void setEditable(boolean a_mode) {
		m_editable = a_mode;
	} // seteditable

// entire table editable or not
	public boolean getEditable() {
		return m_editable;
	} // geteditable

// image for label
	public void setImage(java.awt.Image a_img, boolean a_lock) {
		m_img = a_img;
		if (a_lock)
			m_flag2 |= 0x80000000;
		else
			m_flag2 &= 0x7fffffff;
	} // setimage

// image for label
	public Image getImage() {
		return m_img;
	} // getimage

// text for label
	public void setLabel(String a_t) {
		m_text = a_t;
	} // setlabel

// text for label
	public String getLabel() {
		if (m_text == null)
			return "";
		return m_text;
	} // getlabel

// whether to allow selection of columns
	public void setColumnSelection(int a_val) {
		m_iSelTypeCol = a_val;
		clearSelection();
		setCurrentCell(m_iCurRow, m_iCurCol);
	} // setcolumnselection

// whether to allow selection of columns
	public int getColumnSelection() {
		return m_iSelTypeCol;
	} // getcolumnselection

// whether to allow selection of rows
	public void setRowSelection(int a_val) {
		m_iSelTypeRow = a_val;
		clearSelection();
		setCurrentCell(m_iCurRow, m_iCurCol);
	} // setrowselection

// whether to allow selection of rows
	public int getRowSelection() {
		return m_iSelTypeRow;
	} // getrowselection

// switch if ranges are selectable
	public void setCellRangeSelection(boolean a_set) {
		if (a_set) {
			m_flag &= ~0x00000080;
			m_view.paint(null);
		} else {
			m_flag |= 0x00000080;
			setSelectedCellRange(-1, 0, 0, 0);
		}
	} // setcellrangeselection

// whether to allow selection of ranges
	public boolean getCellRangeSelection() {
		if ((m_flag & 0x00000080) != 0)
			return false;
		return true;
	} // getcellrangeselection

// 0x0100 standard, 0x0200 persistent
	public void setSelectionMode(int a_val) {
		if (a_val != 0x0200 && a_val != 0x0100)
			return;
		m_iSelType = a_val;
		clearSelection();
		setCurrentCell(m_iCurRow, m_iCurCol);
	} // setselectionmode

	public int getSelectionMode() {
		return m_iSelType;
	} // getselectionmode

// switch if columns are resizable
	public void setColumnResizing(boolean a_set) {
		if (a_set)
			m_flag &= ~0x00000002;
		else
			m_flag |= 0x00000002;
	} // setcolumnresizing

// whether to allow resizing of columns
	public boolean getColumnResizing() {
		if ((m_flag & 0x00000002) != 0)
			return false;
		return true;
	} // getcolumnresizing

// switch if rows are resizable
	public void setRowResizing(boolean a_set) {
		if (a_set)
			m_flag &= ~0x00000001;
		else
			m_flag |= 0x00000001;
	} // setrowresizing

// whether to allow resizing of rows
	public boolean getRowResizing() {
		if ((m_flag & 0x00000001) != 0)
			return false;
		return true;
	} // getrowresizing

// switch if vertical line is seen
	public void setVertGridLines(boolean a_set) {
		if (a_set)
			m_flag &= ~0x00000020;
		else
			m_flag |= 0x00000020;
		m_view.paint(null);
	} // setvertgridlines

// whether to allow display vertical grid lines
	public boolean getVertGridLines() {
		if ((m_flag & 0x00000020) != 0)
			return false;
		return true;
	} // getvertgridlines

// switch if horizontal line is seen
	public void setHorzGridLines(boolean a_set) {
		if (a_set)
			m_flag &= ~0x00000010;
		else
			m_flag |= 0x00000010;
		m_view.paint(null);
	} // sethorzgridlines

// whether to allow display horizontal grid lines
	public boolean getHorzGridLines() {
		if ((m_flag & 0x00000010) != 0)
			return false;
		return true;
	} // gethorzgridlines

// switch 3d nature
	public void setGridLine3DStyle(boolean a_set) {
		if (a_set)
			m_flag |= 0x00000040;
		else
			m_flag &= ~0x00000040;
		m_view.paint(null);
	} // setgridline3dstyle

// whether grid lines are drawn in 3d
	public boolean getGridLine3DStyle() {
		if ((m_flag & 0x00000040) == 0)
			return false;
		return true;
	} // getgridline3dstyle

// allow deletion via keyboard
	public void setEnableDeleteKey(boolean a_set) {
		if (a_set)
			m_flag |= 0x00004000;
		else
			m_flag &= ~0x00004000;

	} // setenabledeletekey

// allow deletion via keyboard
	public boolean getEnableDeleteKey() {
		if ((m_flag & 0x00004000) == 0)
			return false;
		return true;
	} // getenabledeletekey

// allow insertion via keyboard
	public void setEnableInsertKey(boolean a_set) {
		if (a_set)
			m_flag |= 0x00008000;
		else
			m_flag &= ~0x00008000;

	} // setenableinsertkey

// allow insertion via keyboard
	public boolean getEnableInsertKey() {
		if ((m_flag & 0x00008000) == 0)
			return false;
		return true;
	} // getenableinsertkey

// allow right mouse for menus
	public void setEnableRightMouse(boolean a_set) {

		if (a_set)
			m_flag2 &= ~0x00010000;
		else
			m_flag2 |= 0x00010000;
	} // setenablerightmouse

// allow right mouse for menus
	public boolean getEnableRightMouse() {
		if ((m_flag2 & 0x00010000) != 0)
			return false;
		return true;
	} // getenablerightmouse

// allow column click to perform auto sort or not
	public void setSortOnColumnClick(boolean a_set) {
		if (a_set)
			m_flag |= 0x00000004;
		else
			m_flag &= ~0x00000004;
	} // setsortoncolumnclick

	public boolean getSortOnColumnClick() {
		if ((m_flag & 0x00000004) == 0)
			return false;
		return true;
	} // getsortoncolumnclick

// width of the row labels
	public void setRowLabelWidth(int a_row) {
		m_iRowLabelW = a_row;
		doLayout();
	} // setrowlabelwidth

	public int getRowLabelWidth() {
		return m_iRowLabelW;
	} // getrowlabelwidth

// height of the columns
	public void setColumnHeaderHeight(int a_row) {
		m_iColHeight = a_row;
		doLayout();
	} // setcolumnheaderheight

	public int getColumnHeaderHeight() {
		return m_iColHeight;
	} // getcolumnheaderheight

// set default height of rows
	public void setRowsHeight(int a_row) {
		m_iRowHeight = a_row;
		doLayout();
	} // setrowsheight

	public int getRowsHeight() {
		return m_iRowHeight;
	} // getrowsheight

// font
	public void setRowLabelFont(Font a_f) {
		m_fontRowL = a_f;
	} // setrowlabelfont

	public Font getRowLabelFont() {
		if (m_fontRowL == null)
			return getFont();
		return m_fontRowL;
	} // getrowlabelfont

// font
	public void setColumnHeaderFont(Font a_f) {
		m_fontColH = a_f;
	} // setcolumnheaderfont

	public Font getColumnHeaderFont() {
		if (m_fontColH == null)
			return getFont();
		return m_fontColH;
	} // getcolumnheaderfont

// place selected rows in order
	public int sortSelectedRows() {
		int i = -1;
		int j = m_vSelRow.size();
		if (j < 1)
			return -1;
		if (j > 1)
			while (++i + 1 < j) {
				PVRow oi;
				PVRow oing;
				int k = i;
				int m = i;
				oi = oing = (PVRow) m_vSelRow.elementAt(i);
				while (++m < j) {
					PVRow row = (PVRow) m_vSelRow.elementAt(m);
					if (oing.m_index > row.m_index) {
						k = m;
						oing = row;
					}
				}
				if (k > i) {
					m_vSelRow.setElementAt(oing, i);
					m_vSelRow.setElementAt(oi, k);
				}
			}
		return ((PVRow) m_vSelRow.elementAt(0)).m_index;
	} // sortselectedrows

	public boolean sort() {
		return sort(getSortColumn());
	} // sort

	public boolean sort(int a_col) {
		return rows.sort(a_col, m_bSortCase, m_bSortDir);
	} // sort

	public boolean sort(int a_col, boolean a_case, boolean a_dir) {
		return rows.sort(a_col, a_case, a_dir);
	} // sort

// column to put in order
	public void setSortColumn(int a_col) {
		if (a_col < 0)
			a_col = 0;
		m_flag2 = m_flag2 & ~0xffff | ((a_col & 0xffff));
	} // setsortcolumn

	public int getSortColumn() {
		return m_flag2 & 0xffff;
	} // getsortcolumn

// ascending or descending?
	public void setSortDirection(boolean a_desc) {
		m_bSortDir = a_desc;
	} // setsortdirection

	public boolean getSortDirection() {
		return m_bSortDir;
	} // getsortdirection

// case sensitive?
	public void setCaseSensitive(boolean a_cs) {
		m_bSortCase = a_cs;
	} // setcasesensitive

	public boolean getCaseSensitive() {
		return m_bSortCase;
	} // getcasesensitive

// default search interface
	public int search(String a_what) {
		return search(a_what, 0, getSortColumn(), getCaseSensitive(), false);
	} // search

	public int search(String a_what, int a_start, int a_col) {
		return search(a_what, a_start, a_col, getCaseSensitive(), false);
	} // search

// return index of match or -1
	public int search(String a_what, int a_start, int a_col, boolean a_case, boolean a_part) {
		if (a_what == null)
			return -1;
		int j = rows.getCount();
		if (a_start < 0)
			a_start = 0;
		if (a_start-- >= j)
			return -1;
		String s;
		j = a_what.length();
		while (++a_start < rows.getCount()) {
			s = rows.getRow(a_start).getCellText(a_col);
			if (a_case) {
				if ((a_part || j == s.length()) && s.regionMatches(0, a_what, 0, j))
					return a_start;
			} else if ((a_part || j == s.length()) && s.regionMatches(true, 0, a_what, 0, j))
				return a_start;
		}
		return -1;
	} // search

// remove all data and columns
	public void reset() {
		m_flag &= ~0x00080000;
		setRedraw(false);
		clearSelection();
		m_iCurRow = m_iCurCol = 0;
		rows.removeAll();
		columns.removeAll();
		m_view.m_lastRow = m_view.m_firstRow = null;
		m_view.m_iLastCol = m_view.m_iFirstCol = -1;
		setRedraw(true);
	} // reset

// just clear data
	public void resetData() {
		setRedraw(false);
		clearSelection();
		m_iCurRow = m_iCurCol = 0;
		rows.removeAll();
		setRedraw(true);
	} // reset

// deal with special events
	protected void processFocusEvent(FocusEvent a_ev) {
		super.processFocusEvent(a_ev);
		if (a_ev.getID() == FocusEvent.FOCUS_GAINED)
			m_view.requestFocus();
	} // processfocusevent

// public tell interface
	public synchronized void addActionListener(ActionListener a_n) {
		m_vListen.addElement(a_n);
	} // addactionlistener

// public tell interface
	public synchronized void removeActionListener(ActionListener a_n) {
		m_vListen.removeElement(a_n);
	} // removeactionlistener

// public tell interface
	public void addMouseMotionListener(MouseMotionListener a_n) {
		m_view.addMouseMotionListener(a_n);
	} // addmousemotionlistener

// public tell interface
	public void removeMouseMotionListener(MouseMotionListener a_n) {
		m_view.removeMouseMotionListener(a_n);
	} // removemousemotionlistener

// public tell interface
	public void addMouseListener(MouseListener a_n) {
		m_view.addMouseListener(a_n);
	} // addmouselistener

// public tell interface
	public void removeMouseListener(MouseListener a_n) {
		m_view.removeMouseListener(a_n);
	} // removemouselistener

// public tell interface
	public void addKeyListener(KeyListener a_n) {
		m_view.addKeyListener(a_n);
	} // addkeylistener

// public tell interface
	public void removeKeyListener(KeyListener a_n) {
		m_view.removeKeyListener(a_n);
	} // removekeylistener

// notify listeners and dispatch
	public void fireEvent(PVTableActionEvent a_ev) {
		for (int j = 0; j < m_vListen.size(); j++)
			((ActionListener) m_vListen.elementAt(j)).actionPerformed(a_ev);
		dispatchEvent(a_ev);
	} // fireevent

	public boolean isFocusTraversable() {
		return true;
	} // isfocustraversable

// relayout unless a layout is already running
	public void invalidate() {
		if ((m_flag & 0x00060000) != 0)
			return;
		doLayout();
		super.invalidate();
	} // invalidate

// lay out the view and scrollbars
	public void doLayout() {

		try {
			if ((m_flag & 0x00060000) != 0)
				return;
			m_view.m_iFlag &= 0xf03fffff;
			endCellEdit(false);
			m_flag |= 0x00020000;
			m_model.m_firing = false;
			Rectangle r = new Rectangle(getSize());
			if (getShadow() > 0)
				new PVShadow(null, r, null, getShadow(), getShadowWidth());
			if (m_iBodr != 0)
				new PVBorder(null, r, m_iBodr, null);
			boolean fit = true;
			if (r.width < 5 || r.height < 5)
				fit = false;
			else {
				m_view.m_iRowCount = m_model.getRowCount();
				m_view.m_iColCount = m_model.getColumnCount();
			}
			if (m_view.m_iRowCount == 0 && m_view.m_iColCount == 0) {
				fit = false;
				m_view.paint(null);
			}
			if (!fit) {
				m_scrollV.setVisible(false);
				m_scrollH.setVisible(false);
				m_model.m_firing = true;
				m_flag &= ~0x00020000;
				return;
			}
			int k = -1;
			if (m_view.m_firstRow != null)
				k = m_view.m_firstRow.m_index;
			int m = 0;
			m = m_view.m_iColCount;
			int j = m_iRowLabelW;
			if (m_scrollV.isVisible())
				j += 15;
			for (k = -1; ++k < m && j < r.width; j += m_model.getColumn(k).getWidth());
			if (j > r.width)
				m++;
			if (k < m != m_scrollH.isVisible())
				m_scrollH.setVisible(!m_scrollH.isVisible());
			m_scrollH.setValues(m_scrollH.getValue(), k, 0, m + 1);
			int s = 15;
			if (!m_scrollH.isVisible()) {
				s = 0;
				m_view.m_iFirstCol = 0;
			}
			m_view.m_iMyH = r.height - s;
			PVRow row = m_view.m_firstRow;
			m_view.m_firstRow = m_model.getFirstRow();
			m_view.buildRows(false);
			if (m_view.m_iVisRows < m_view.m_iRowCount != m_scrollV.isVisible())
				m_scrollV.setVisible(!m_scrollV.isVisible());
			m_scrollV.setValues(m_scrollV.getValue(), m_view.m_iVisRows, 0, m_view.m_iRowCount);
			int v = 0;
			if (m_scrollV.isVisible())
				v = 15;
			m_view.m_iMyW = r.width - v;
			m_view.setBounds(r.x, r.y, m_view.m_iMyW, m_view.m_iMyH);
			m_scrollV.setBounds(r.x + r.width - v, r.y + m_iColHeight, v, r.height - s - m_iColHeight);
			m_scrollH.setBounds(r.x + m_iRowLabelW, r.y + r.height - s, r.width - v - m_iRowLabelW, s);
			if (m_view.m_iRowCount > m_view.m_iVisRows) {
				m_view.m_firstRow = row;
				m_view.buildRows(false);
			}
			m_view.buildColumns(true, false);
			setCurrentCell(m_iCurRow, m_iCurCol);
			m_model.m_firing = true;
			m_flag &= ~0x00020000;
		} catch (Exception ie) {
		}

	} // dolayout

}
