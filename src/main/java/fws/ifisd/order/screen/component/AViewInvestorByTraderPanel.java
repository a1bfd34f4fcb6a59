/*
 * An AWT panel that lists a trader's investor accounts in a paged grid (account, name, A/O)
 * beneath a filter bar of A/O code, expand flag, sort order and name filter. Enter in any filter
 * field calls submit, which compares the fields with the snapshot taken at the last request and,
 * when something changed, calls requestFirstPage and generateAT6 to queue an AT6 request on the
 * screen. The RT6 reply arrives in update, which either shows an error code or fills the grid and
 * stores Page, PageCount and Count. handleKeyPressed then uses Count to move the row selection,
 * and uses the Insert key to pick an account. initScreenVariable must run before any reply is
 * drawn, because it creates the DPCompare that update writes cells through.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.ViewInvestorByTrader;
import fws.ifisd.order.msg.order_web.AT6;
import fws.ifisd.order.msg.order_web.RT6;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

/**
 * Implements ColumnSelectable so that initialize can register this panel with its own grid through
 * setColumnSelectTable.
 */
public class AViewInvestorByTraderPanel extends BaseOrderPanel implements ColumnSelectable {
	private DPCompare compare;
	/**
	 * Each entry is a comma-separated label, width and alignment letter. The labels match the type
	 * names that update tests ("Account", "Name", "A/O"), and the widths 100, 600 and 94 match the
	 * grid columns built in getDetailGrid.
	 */
	private String [] columnSettings = {
		"Account,100,L",
		"Name,600,L",
		"A/O,94,L"
	};
	/**
	 * The value -1 means no header effect; initScreenVariable applies a WindowStyle parameter only
	 * when it differs from -1.
	 */
	private int winStyle = -1;
	/**
	 * Set to true when Up or Down moves the selection into the grid. A later click or key in a
	 * filter field uses it to clear the grid selection and return focus to the A/O field.
	 */
	private boolean focusGrid = false;
	/**
	 * True only after an authorized Insert on a row; handleKeyPressed clears it on every other
	 * key, and resetMessage keeps the current page while it is set.
	 */
	private boolean PressInsert = false;
	private boolean loadBackScreen = false;
	/**
	 * Set by requestNextPage so that the next data reply restores the row selection, clamped to
	 * the new row count.
	 */
	private boolean PageDown = false;
	/**
	 * Number of rows per page: sent as items per page in AT6 and also used as the grid's row count
	 * by setRowsCount.
	 */
	private int rowsCount = 0;
	/**
	 * Grid column that holds the account number. update finds it by column type, so it stays -1
	 * until the first data reply.
	 */
	private int col_accno = -1;
	/**
	 * FilterAoId, FilterName and the three indexes below hold the filter as it was when
	 * generateAT6 last ran; submit compares the live fields against them to decide whether a new
	 * request is needed.
	 */
	private String FilterAoId = "";
	private String FilterName = "";
	private int FilterSortIndex, FilterExpandIndex, FilterLineSelected;
	/**
	 * Set by update: false after return codes 1 or 2, true after code 0 or any data reply. submit
	 * refuses to resend an unchanged A/O while it is false.
	 */
	private boolean ValidAoId;
	/**
	 * Page is the current page (1-based). PageCount is the last page reported by the server, 0
	 * before any reply. Count is the number of filled rows in the last reply.
	 */
	private int Page = 1, PageCount = 0, Count = 0;
	private String [] columnSettingAll, columnSettingDefault;
	private ScsGrid ivjDetailGrid = null;
	private TextFieldPanel ivjAo_IDTF = null;
	private ChoicePanel ivjExpandPageList = null;
	private Label ivjErrorMsgLabel = null;
	private ChoicePanel ivjSortChoice = null;
	private Label ivjSelectName = null;
	private TextFixLength ivjNameSelectedTextField = null;
	private Label ivjcontrolLabel = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
/**
 * Routes each AWT event by comparing its source with the lazily built components, then calls the
 * matching connEtoC wrapper.
 */
class IvjEventHandler implements java.awt.event.MouseListener, java.awt.event.KeyListener, java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == AViewInvestorByTraderPanel.this.getExpandPageList()) 
				connEtoC9(e);
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AViewInvestorByTraderPanel.this.getAo_IDTF()) 
				connEtoC1(e);
			if (e.getSource() == AViewInvestorByTraderPanel.this.getExpandPageList()) 
				connEtoC2(e);
			if (e.getSource() == AViewInvestorByTraderPanel.this.getSortChoice()) 
				connEtoC3(e);
			if (e.getSource() == AViewInvestorByTraderPanel.this.getNameSelectedTextField()) 
				connEtoC4(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AViewInvestorByTraderPanel.this.getAo_IDTF()) 
				connEtoC5(e);
			if (e.getSource() == AViewInvestorByTraderPanel.this.getExpandPageList()) 
				connEtoC6(e);
			if (e.getSource() == AViewInvestorByTraderPanel.this.getSortChoice()) 
				connEtoC7(e);
			if (e.getSource() == AViewInvestorByTraderPanel.this.getNameSelectedTextField()) 
				connEtoC8(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	};
public AViewInvestorByTraderPanel() {
	super();
	initialize();
}
/**
 * Focus moves in a ring: A/O, expand, sort, name, then back to A/O. Right moves forward and Left
 * moves back. Tab with any modifier held moves back, while a plain Tab is left to AWT.
 */
public void ao_IDTF_KeyPressed(KeyEvent keyEvent) {
	focusGrid = false;
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			getNameSelectedTextField().requestFocus();
		break;
		case KeyEvent.VK_RIGHT:
			getExpandPageList().requestFocus();
		break;
		case KeyEvent.VK_ENTER:
			// submit returns -1 when the A/O is empty or known to be invalid; it then keeps focus
			// on the A/O field with the text selected, so focus only moves on 0 or 1.
			if(submit() >= 0)
				getExpandPageList().requestFocus();
		break;
		case KeyEvent.VK_TAB:
			if(keyEvent.getModifiers() != 0)
			getNameSelectedTextField().requestFocus();
		break;
	}
}
/**
 * A click after grid navigation leaves the grid: it clears the selection and returns focus to the
 * A/O field.
 */
public void ao_IDTF_MouseClicked(MouseEvent mouseEvent) {
	if(focusGrid) {
		getDetailGrid().deselectAllRows();
		this.getAo_IDTF().requestFocus();
		focusGrid = false;
	}
}
/**
 * Accepts every cancel message for every index.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Empties every cell but keeps the row count. Repainting is switched off around the loop so the
 * grid is redrawn once rather than per cell.
 */
public void clear() {
	setRepaint(false);
	try {
		// The row and column counts are read again on each pass; an exception from any cell stops
		// the loop and is only logged.
		for(int ir=0; ir<getDetailGrid().getNumberOfRows(); ir++)
    		for(int ic=0; ic<getDetailGrid().getNumberOfColumns(); ic++)
    			getDetailGrid().setGridCell(ir, ic, null);
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in AViewInvestorByTraderPanel : clear");
	}
	setRepaint(true);
}
/**
 * Each connEtoC method calls one handler inside a catch of Throwable, so an error in a handler
 * goes to handleException instead of escaping into the AWT event thread.
 */
private void connEtoC1(KeyEvent event) {
	try {
		this.ao_IDTF_KeyPressed(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC10(MouseEvent event) {
	try {
		this.sortChoice_MouseClicked(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC11(MouseEvent event) {
	try {
		this.nameSelectedTextField_MouseClicked(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC2(KeyEvent event) {
	try {
		this.expandPageList_KeyPressed(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC3(KeyEvent event) {
	try {
		this.sortChoice_KeyPressed(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC4(KeyEvent event) {
	try {
		this.nameSelectedTextField_KeyPressed(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC5(MouseEvent event) {
	try {
		this.ao_IDTF_MouseClicked(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC6(KeyEvent event) {
	try {
		this.sortChoice_KeyPressed(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC6(MouseEvent event) {
	try {
		this.expandPageList_MouseClicked(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC7(KeyEvent event) {
	try {
		this.nameSelectedTextField_KeyPressed(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC7(MouseEvent event) {
	try {
		this.sortChoice_MouseClicked(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC8(MouseEvent event) {
	try {
		this.nameSelectedTextField_MouseClicked(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC9(ItemEvent event) {
	try {
		this.expandPageList_ItemStateChanged(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
private void connEtoC9(MouseEvent event) {
	try {
		this.expandPageList_MouseClicked(event);
	} catch (Throwable exception) {
		handleException(exception);
	}
}
/**
 * Only logs the change; choosing Yes or No takes effect at the next submit.
 */
public void expandPageList_ItemStateChanged(ItemEvent e) {
	IFisdSystem.println("expandPageList_ItemStateChanged");
}
/**
 * Second stop in the focus ring: Left goes to A/O, Right and a successful Enter go to sort.
 */
public void expandPageList_KeyPressed(KeyEvent keyEvent) {
	focusGrid = false;
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			getAo_IDTF().requestFocus();
		break;
		case KeyEvent.VK_RIGHT:
			getSortChoice().requestFocus();
		break;
		case KeyEvent.VK_ENTER:
			if(submit() >= 0)
				getSortChoice().requestFocus();
		break;
		case KeyEvent.VK_TAB:
			if(keyEvent.getModifiers() != 0)
			getAo_IDTF().requestFocus();
		break;
	}
}
public void expandPageList_MouseClicked(MouseEvent mouseEvent) {
	if(focusGrid) {
		getDetailGrid().deselectAllRows();
		getAo_IDTF().requestFocus();
		focusGrid = false;
	}
}
/**
 * Returns the first selected row, or -1 when the selection array is empty (the index exception is
 * caught) or when reading it throws.
 */
public int findSelectedIndex() {
	int index = -1;
	try {
		index = getDetailGrid().getSelectedRows()[0];
	} catch(Exception e) {
		index = -1;
	}
	return index;
}
/**
 * Snapshots the filter fields into the Filter fields first, so the next submit compares against
 * exactly what this request carried.
 */
private void generateAT6() {
	FilterAoId = getAo_IDTF().getInputText();
	FilterExpandIndex = getExpandPageList().getSelectedChoiceIndex();
	FilterSortIndex = getSortChoice().getSelectedChoiceIndex();
    FilterName = getNameSelectedTextField().getText().trim();
	AT6 at6 = new AT6(getOrderScreen());
	at6.setCurPage(Page);
	at6.setItemPerPage(rowsCount);
	at6.setAONo(FilterAoId);
	// The first character of "Y - Yes" or "N - No" becomes the expand flag, so 'Y' or 'N' is sent.
	at6.setExpandFlag(getExpandPageList().getSelectedChoice().charAt(0));
	// The trader ID is always the logged-in user, whatever the A/O filter holds.
	at6.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	// The sort choice index is sent as is: 0 NAME, 1 ACCOUNT, 2 A/O & NAME, 3 A/O & ACCOUNT.
	at6.setSort(FilterSortIndex);
	at6.setFilter(FilterName);
	at6.setRequest();
	// The request is queued on the screen; its reply comes back through update.
	getScreen().addRequest(at6);
}
/**
 * Return the Ao_IDTF property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private TextFieldPanel getAo_IDTF() {
	// The A/O field accepts at most four characters and converts input to upper case; "ENTER A/O"
	// is its displayed caption.
	if (ivjAo_IDTF == null) {
		try {
			ivjAo_IDTF = new fws.ifisd.base.screen.component.TextFieldPanel();
			ivjAo_IDTF.setName("Ao_IDTF");
			ivjAo_IDTF.setBackground(java.awt.Color.gray);
			ivjAo_IDTF.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjAo_IDTF.setBounds(5, 124, 129, 21);
			ivjAo_IDTF.setTypeText(4);
			ivjAo_IDTF.setMaxLength(4);
			ivjAo_IDTF.setDisplayedText("ENTER A/O");
			// This call does not recurse, because ivjAo_IDTF is already assigned and the getter
			// returns it directly.
			getAo_IDTF().setInputForeground(Color.gray);
			ivjAo_IDTF.setUpperCase(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAo_IDTF;
}
/**
 * Returns the live input, which can differ from FilterAoId until the next request is sent.
 */
public String getAoID() {
	return getAo_IDTF().getInputText();
}
public String[][] getClipBoardString() {
	return getDetailGrid().getGridString(true);
}
public int getCol_accno() {
	return col_accno;
}
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
public String[] getColumnSettings() {
	return columnSettings;
}
public DPCompare getCompare() {
	return compare;
}
/**
 * Return the controlLabel property value.
 * @return java.awt.Label
 */
private Label getcontrolLabel() {
	if (ivjcontrolLabel == null) {
		try {
			ivjcontrolLabel = new Label();
			ivjcontrolLabel.setName("controlLabel");
			ivjcontrolLabel.setText("");
			ivjcontrolLabel.setBackground(java.awt.Color.gray);
			ivjcontrolLabel.setBounds(0, 122, 800, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcontrolLabel;
}
/**
 * Returns the same array as getColumnSettings, not the default array.
 */
public String[] getDefaultColumnSetting() {
	return columnSettings;
}
/**
 * Return the DetailGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getDetailGrid() {
	if (ivjDetailGrid == null) {
		try {
			ivjDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjDetailGrid.setName("DetailGrid");
			// Pipe-separated column definitions for the grid; the widths 100, 600 and 94 match
			// columnSettings.
			String [] detailColumnSettings = {
				" ACCOUNT|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"NAME|LEFT|CENTER|600|false|true|false|VARIABLEWIDTH",
				"A/O|CENTER|CENTER|94|false|true|false|VARIABLEWIDTH"
			};
			ivjDetailGrid.setColumnSettings(detailColumnSettings);
			ivjDetailGrid.setBackground(java.awt.Color.black);
			ivjDetailGrid.setRowSelectBorder(false);
			ivjDetailGrid.setSelectedBlankRow(false);
			ivjDetailGrid.setKeyMove(false);
			ivjDetailGrid.setCellSelection(false);
			// Only the size matters here. resize moves the grid to the top-left corner and places
			// the filter bar below it according to its height.
			ivjDetailGrid.setBounds(0, 2, 551, 366);
			ivjDetailGrid.setGridTextFont(new java.awt.Font("Dialog", Font.BOLD, 12));
			ivjDetailGrid.setCustomizeGrid(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDetailGrid;
}
/**
 * Return the ErrorMsgLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getErrorMsgLabel() {
	if (ivjErrorMsgLabel == null) {
		try {
			ivjErrorMsgLabel = new java.awt.Label();
			ivjErrorMsgLabel.setName("ErrorMsgLabel");
			ivjErrorMsgLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjErrorMsgLabel.setText("");
			ivjErrorMsgLabel.setBackground(java.awt.Color.red);
			ivjErrorMsgLabel.setBounds(661, 123, 134, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjErrorMsgLabel;
}
/**
 * Return the ExpandPageList property value.
 * @return fws.ifisd.base.screen.component.ChoicePanel
 */
private ChoicePanel getExpandPageList() {
	if (ivjExpandPageList == null) {
		try {
			ivjExpandPageList = new fws.ifisd.base.screen.component.ChoicePanel();
			ivjExpandPageList.setName("ExpandPageList");
			ivjExpandPageList.setSpaceKeyRolling(1);
			// Index 0 is Yes and index 1 is No; setYesNo depends on this order.
			String [] expandChoiceList = {"Y - Yes", "N - No"};
			ivjExpandPageList.setChoiceList(expandChoiceList);
			ivjExpandPageList.setBackground(java.awt.Color.gray);
			ivjExpandPageList.setEnableKeyArrow(true);
			ivjExpandPageList.setBounds(140, 124, 130, 21);
			ivjExpandPageList.setSelectedChoice("N - No");
			ivjExpandPageList.setUpDownEnable(true);
			ivjExpandPageList.setDisplayedText("EXPAND");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExpandPageList;
}
public ScsGrid getGridToSetting() {
	return getDetailGrid();
}
/**
 * Return the NameSelectedTextField property value.
 * @return fws.ifisd.base.screen.component.TextFixLength
 */
private TextFixLength getNameSelectedTextField() {
	if (ivjNameSelectedTextField == null) {
		try {
			ivjNameSelectedTextField = new fws.ifisd.base.screen.component.TextFixLength();
			ivjNameSelectedTextField.setName("NameSelectedTextField");
			ivjNameSelectedTextField.setBackground(java.awt.Color.black);
			ivjNameSelectedTextField.setDot(true);
			ivjNameSelectedTextField.setBounds(510, 123, 196, 22);
			ivjNameSelectedTextField.setComma(true);
			// The name filter allows up to 32 characters in upper case; generateAT6 trims it
			// before sending.
			ivjNameSelectedTextField.setMaxLength(32);
			ivjNameSelectedTextField.setUpperCase(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNameSelectedTextField;
}
public int getRowsCount() {
	return rowsCount;
}
/**
 * Return the SelectName property value.
 * @return java.awt.Label
 */
private Label getSelectName() {
	if (ivjSelectName == null) {
		try {
			ivjSelectName = new java.awt.Label();
			ivjSelectName.setName("SelectName");
			ivjSelectName.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjSelectName.setText(" NAME");
			ivjSelectName.setBackground(java.awt.Color.gray);
			ivjSelectName.setBounds(465, 123, 43, 23);
			ivjSelectName.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelectName;
}
/**
 * Return the SortChoice property value.
 * @return fws.ifisd.base.screen.component.ChoicePanel
 */
private ChoicePanel getSortChoice() {
	if (ivjSortChoice == null) {
		try {
			ivjSortChoice = new fws.ifisd.base.screen.component.ChoicePanel();
			ivjSortChoice.setName("SortChoice");
			ivjSortChoice.setSpaceKeyRolling(1);
			String [] sortChoiceList = {"NAME", "ACCOUNT", "A/O & NAME", "A/O & ACCOUNT"};
			ivjSortChoice.setChoiceList(sortChoiceList);
			ivjSortChoice.setBackground(java.awt.Color.gray);
			ivjSortChoice.setEnableKeyArrow(true);
			ivjSortChoice.setForeground(java.awt.Color.black);
			ivjSortChoice.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjSortChoice.setBounds(280, 123, 175, 22);
			ivjSortChoice.setUpDownEnable(true);
			ivjSortChoice.setDisplayedText("SORT");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSortChoice;
}
/**
 * Returns -1 unless a WindowStyle parameter was read.
 */
public int getWinStyle() {
	return winStyle;
}
private void handleException(Throwable exception) {
}
/**
 * Panel-wide key handling for the grid and text fields; it returns true when the key needs no
 * further handling. Resetting loadBackScreen and PressInsert on every key means only a fresh
 * Insert leaves PressInsert set.
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	super.handleKeyPressed(keyEvent);
	setLoadBackScreen(false);
	PressInsert = false;
	if(keyEvent.getSource() instanceof ScsGrid
					|| keyEvent.getSource() instanceof TextField) {
		int selected_ind = findSelectedIndex();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				// Tab with a selection below row 0 clears the selection, marks row 0 and returns
				// focus to the A/O field. When row 0 is selected, or nothing is, Tab is not
				// handled here.
				if (selected_ind > 0 ){
					getDetailGrid().deselectAllRows();
					getDetailGrid().setSelectedRow(0, false);
					getAo_IDTF().requestFocus();
				}
			break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				if(focusGrid) {
					getDetailGrid().deselectAllRows();
					getAo_IDTF().requestFocus();
					focusGrid = false;
				}
				// Left and Right are always consumed so the grid does not act on them.
				keyEvent.consume();
			break;
			// 0x9b is KeyEvent.VK_INSERT: it picks the selected row's account for the applet.
			case 0x9b:
				// Requiring index < Count limits this to rows filled by the last reply, since the
				// grid always has rowsCount rows. With no usable row it returns true without
				// consuming the key.
				if (selected_ind != -1 && selected_ind < Count) {
					try {
						// Reads the account from the column update recorded. A null cell makes
						// trim throw, and the catch below then returns false.
						String acc = getDetailGrid().getGridCell(selected_ind, col_accno);
						acc = acc.trim();
						if (((BaseOrderScreen)getScreen()).checkViewerAuthorization(acc)) {
							getScreen().getApplet().setAccID(acc);
							PressInsert = true;
						} else {
							keyEvent.consume();
							return true;
						}
						// Stored so that setAoID can reselect this row when the screen is loaded
						// back. After this break the method returns false.
						FilterLineSelected = selected_ind;
					} catch (NullPointerException nullPointerException) {
						return false;
					}
				} else {
					return true;
				}
			break;
			// Up wraps around. With Count 5 and row 0 or nothing selected it selects row 4; from
			// row 3 it selects row 2. With no rows, focus goes back to the A/O field with its text
			// selected.
			case KeyEvent.VK_UP:
				focusGrid = true;
				keyEvent.consume();
				if(Count > 0) {
					getDetailGrid().requestFocus();
					getDetailGrid().deselectAllRows();
					if(selected_ind <= 0) {
						getDetailGrid().setSelectedRow(Count - 1, true);
					} else
						getDetailGrid().setSelectedRow(selected_ind-1, true);
				} else {
					getAo_IDTF().requestFocus();
					getAo_IDTF().setSelectedStart(0);
					getAo_IDTF().setSelectedEnd(10);
				}
				return true;
			// Down wraps the other way. With Count 5, row 4 or nothing selected leads to row 0,
			// and row 1 leads to row 2.
			case KeyEvent.VK_DOWN:
				focusGrid = true;
				keyEvent.consume();
				if(Count > 0) {
					getDetailGrid().requestFocus();
					getDetailGrid().deselectAllRows();
					if(selected_ind < 0 || selected_ind >= Count-1) {
						getDetailGrid().setSelectedRow(0, true);
					} else
						getDetailGrid().setSelectedRow(selected_ind+1, true);
				} else {
					getAo_IDTF().requestFocus();
					getAo_IDTF().setSelectedStart(0);
					getAo_IDTF().setSelectedEnd(10);
				}
				return true;
		}
	}
	return false;
}
/**
 * Method initConnections.
 * @throws Exception
 */
private void initConnections() throws java.lang.Exception {
	getAo_IDTF().addKeyListener(ivjEventHandler);
	getExpandPageList().addKeyListener(ivjEventHandler);
	getSortChoice().addKeyListener(ivjEventHandler);
	getNameSelectedTextField().addKeyListener(ivjEventHandler);
	getAo_IDTF().addMouseListener(ivjEventHandler);
	getExpandPageList().addMouseListener(ivjEventHandler);
	getSortChoice().addMouseListener(ivjEventHandler);
	getNameSelectedTextField().addMouseListener(ivjEventHandler);
	getExpandPageList().addItemListener(ivjEventHandler);
}
/**
 * Builds the components, adds them to the panel, then attaches the listeners.
 */
private void initialize() {
	try {
		setName("AViewInvestorByTraderPanel");
		setBackground(java.awt.Color.black);
		setSize(800, 150);
		add(getDetailGrid(), getDetailGrid().getName());
		add(getAo_IDTF(), getAo_IDTF().getName());
		add(getExpandPageList(), getExpandPageList().getName());
		add(getErrorMsgLabel(), getErrorMsgLabel().getName());
		add(getSortChoice(), getSortChoice().getName());
		add(getSelectName(), getSelectName().getName());
		add(getNameSelectedTextField(), getNameSelectedTextField().getName());
		add(getcontrolLabel(), getcontrolLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// This sits outside the try, so the grid gets its column selector even if building a component
	// threw.
	getGridToSetting().setColumnSelectTable(this);
}
/**
 * Reads the screen parameters first, because setRowsCount sizes the grid and calls resize before
 * the colors are applied.
 */
protected void initScreenVariable() {
	manageParameters();
	compare = new DPCompare(getSchema());
	getDetailGrid().setHeaderBackground(getBackground("TITLE1")); //Title color
   	getDetailGrid().setHeaderColor(getForeground("TITLE1"));
	getDetailGrid().setBackground(getBackground("BASE1"));
	getDetailGrid().setRowSelectColor(getForeground("HL1"));
	getDetailGrid().setRowSelectBackgroundColor(getBackground("HL1"));
    if (getWinStyle() != -1)
    	getDetailGrid().setHeaderEffect(getWinStyle());
	setBackground(getBackground("BASE1"));
	getAo_IDTF().setInputBackground(getBackground("BACK10"));
	getAo_IDTF().setInputForeground(getForeground("BACK10"));
	getExpandPageList().setChoiceBackground(getBackground("BACK10"));
	getExpandPageList().setChoiceForeground(getForeground("BACK10"));
	getSortChoice().setForeground(getForeground("BASE1"));
	getSortChoice().setChoiceBackground(getBackground("BACK10"));
	getSortChoice().setChoiceForeground(getForeground("BACK10"));
	getSelectName().setForeground(getForeground("BASE1"));
	getNameSelectedTextField().setFont(new Font("Dialog", Font.BOLD, 12));
	getNameSelectedTextField().setForeground(getForeground("BACK10"));
	getNameSelectedTextField().setBackground(getBackground("BACK10"));
	getErrorMsgLabel().setText("");
	getErrorMsgLabel().setForeground(getForeground("FORE9"));
	getErrorMsgLabel().setBackground(getBackground("FILTER2"));
	getErrorMsgLabel().setVisible(false);
	setMessageListSize(1);
    // columnSettingDefault refers to the same array as columnSettings, while columnSettingAll is a
    // new array holding the same strings, so it keeps the starting order even if the settings
    // array is later replaced.
    columnSettingDefault = getColumnSettings();
    columnSettingAll = new String[getColumnSettings().length];
    for (int i=0; i<columnSettingAll.length; i++)
    	columnSettingAll[i] = getColumnSettings()[i];
}
public boolean isLoadBackScreen() {
	return loadBackScreen;
}
public boolean isPressInsert() {
	return PressInsert;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame;
		frame = new java.awt.Frame();
		AViewInvestorByTraderPanel aPanel;
		aPanel = new fws.ifisd.order.screen.component.AViewInvestorByTraderPanel();
		frame.add("Center", aPanel);
		frame.setSize(aPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
			+ insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Uses the current values as defaults, 0 rows and style -1, when the screen properties lack
 * RowsCount or WindowStyle.
 */
public void manageParameters() {
    setRowsCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowsCount()));
    setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
/**
 * Last stop in the focus ring: Left goes to sort, Right and a successful Enter wrap around to the
 * A/O field.
 */
public void nameSelectedTextField_KeyPressed(KeyEvent keyEvent) {
	focusGrid = false;
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			getSortChoice().requestFocus();
		break;
		case KeyEvent.VK_RIGHT:
			getAo_IDTF().requestFocus();
		break;
		case KeyEvent.VK_ENTER:
			if(submit() >= 0)
				getAo_IDTF().requestFocus();
		break;
		case KeyEvent.VK_TAB:
			if(keyEvent.getModifiers() != 0)
				getSortChoice().requestFocus();
		break;
	}
}
public void nameSelectedTextField_MouseClicked(MouseEvent mouseEvent) {
	if(focusGrid) {
		getDetailGrid().deselectAllRows();
		getAo_IDTF().requestFocus();
		focusGrid = false;
	}
}
public void nameSelectedTextField_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	if(focusGrid) {
		getDetailGrid().deselectAllRows();
		getAo_IDTF().requestFocus();
		focusGrid = false;
	}
}
public void onLogin() {
}
public void onLogout() {
}
/**
 * A changed filter always starts again from page 1.
 */
private void requestFirstPage() {
	Page = 1;
	generateAT6();
}
/**
 * When the screen is loaded back, focus returns to the grid so the restored row stays active;
 * otherwise it goes to the A/O field.
 */
public void requestFocus() {
	if(isLoadBackScreen()){
		getDetailGrid().requestFocus();
	} else {
		getAo_IDTF().requestFocus();
	}
}
/**
 * Limited by the PageCount of the last reply, so nothing is sent before a reply arrives. For
 * example, Page 2 of 3 requests page 3 and marks PageDown so the selection is kept.
 */
public void requestNextPage() {
	if (Page < PageCount) {
		Page++;
		PageDown = true;
		generateAT6();
	}
}
/**
 * Stops at page 1 and leaves PageDown unset, so the selection is not restored after going back.
 */
public void requestPrevPage() {
	if (Page > 1) {
		Page--;
		generateAT6();
	}
}
public void resetCursor() {
	getAo_IDTF().requestFocus();
}
/**
 * Clears message slot 0 and the A/O text. The page is reset only when no Insert happened, so a
 * pick keeps its page for the return.
 */
public void resetMessage() {
	changeMessage(0, null);
	getAo_IDTF().clearText();
	if(!PressInsert) Page = 1;
}
/**
 * The panel is as tall as the grid plus the A/O field plus 21. The filter bar sits 17 pixels below
 * the grid, with its controls laid left to right 5 pixels apart. With the starting widths, the A/O
 * field at x 5 and width 129 puts expand at 139, sort at 274, the name label at 454 and the name
 * field at 502.
 */
public void resize() {
	setSize(getSize().width, getDetailGrid().getSize().height + getAo_IDTF().getSize().height + 21);
    getDetailGrid().setLocation(0, 0);
    getcontrolLabel().setLocation(0, getDetailGrid().getSize().height + 17);
    getAo_IDTF().setLocation(5, getDetailGrid().getSize().height + 17);
    int x = getAo_IDTF().getLocation().x+getAo_IDTF().getSize().width + 5;
    getExpandPageList().setLocation(x, getAo_IDTF().getLocation().y);
    x = x+getExpandPageList().getSize().width + 5;
    getSortChoice().setLocation(x, getAo_IDTF().getLocation().y);
    x = x+getSortChoice().getSize().width + 5;
    getSelectName().setLocation(x, getAo_IDTF().getLocation().y);
    x = x+getSelectName().getSize().width + 5;
    getNameSelectedTextField().setLocation(x, getAo_IDTF().getLocation().y);
    // The error label is aligned with the grid's right edge rather than the panel's.
    getErrorMsgLabel().setLocation(
    	getDetailGrid().getSize().width-getErrorMsgLabel().getSize().width,
    	getAo_IDTF().getLocation().y);
}
public void setAccID(String newAccID) {
}
/**
 * When the screen is loaded back, the saved expand and sort indexes and row are restored before
 * the request. generateAT6 then snapshots them again and asks for the current Page, which
 * resetMessage kept after an Insert.
 */
public void setAoID(String newAoID) {
	getAo_IDTF().setInputText(newAoID);
	getDetailGrid().deselectAllRows();
	if (isLoadBackScreen()) {
		getExpandPageList().setSelectedChoiceIndex(FilterExpandIndex);
		getSortChoice().setSelectedChoiceIndex(FilterSortIndex);
		getDetailGrid().setSelectedRow(FilterLineSelected, true);
	}
	generateAT6();
}
public void setCol_accno(int newCol_accno) {
	col_accno = newCol_accno;
}
/**
 * Sets both the default and the current settings to the same array, without refreshing the column
 * list.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * The column list is rebuilt from the new settings; update reads it to decide which field goes in
 * each column.
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setCompare(DPCompare newCompare) {
	compare = newCompare;
}
public void setDefaultColumnSetting(String[] newColumnSetting) {
	setColumnSettings(newColumnSetting);
}
public void setLoadBackScreen(boolean newLoadBackScreen) {
	loadBackScreen = newLoadBackScreen;
}
/**
 * Lets callers group many cell writes into one redraw.
 */
public void setRepaint(boolean r) {
	getDetailGrid().setRepaint(r);
}
/**
 * Also resizes the panel, because the grid height follows the row count.
 */
public void setRowsCount(int newRowsCount) {
	rowsCount = newRowsCount;
	getDetailGrid().setNumberOfRows(rowsCount);
	resize();
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Index 0 is "Y - Yes" and index 1 is "N - No".
 */
public void setYesNo(boolean expand) {
	if (expand)
		getExpandPageList().setSelectedChoiceIndex(0);
	else
		getExpandPageList().setSelectedChoiceIndex(1);
}
public void sortChoice_KeyPressed(KeyEvent keyEvent) {
	focusGrid = false;
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			getExpandPageList().requestFocus();
		break;
		case KeyEvent.VK_RIGHT:
			getNameSelectedTextField().requestFocus();
		break;
		case KeyEvent.VK_ENTER:
			if(submit() >= 0)
				getNameSelectedTextField().requestFocus();
		break;
		case KeyEvent.VK_TAB:
			if(keyEvent.getModifiers() != 0)
				getExpandPageList().requestFocus();
		break;
	}
} 
public void sortChoice_MouseClicked(MouseEvent mouseEvent) {
	if(focusGrid) {
		getDetailGrid().deselectAllRows();
		getAo_IDTF().requestFocus();
		focusGrid = false;
	}
}
/**
 * Returns -1, 0 or 1 and sends a first-page request only for 1. For example, with "AB12" sent
 * before, a valid A/O and only the sort changed, it returns 1. With every field unchanged it
 * returns 0 and sends nothing.
 */
private int submit() {
	getDetailGrid().deselectAllRows();
	String filterAo = getAo_IDTF().getInputText();
	int state = 0; //-1: invalid A/O, 0: filter unchanged, 1: request first page
	// An empty A/O is filled with the user ID and returns -1 with nothing sent, so a second Enter
	// submits that value.
	if (filterAo.equals("")) {
	 	getAo_IDTF().setText(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		state = -1;
	} else {
		// The same A/O after an error reply is refused even if other filters changed, until the
		// A/O text itself changes.
		if(filterAo.equals(FilterAoId)) {
			if(!ValidAoId) {
				state = -1;
			} else {
   				if (FilterExpandIndex == getExpandPageList().getSelectedChoiceIndex() && 
					FilterSortIndex == getSortChoice().getSelectedChoiceIndex() && 
					FilterName.equals(getNameSelectedTextField().getText().trim())) {
					state = 0;
				} else
					state = 1;
			}
		} else 
			state = 1;
	}
	if(state == -1) {
		getAo_IDTF().requestFocus();
		// The range 0 to 10 covers the whole four-character field, so typing replaces the old
		// code.
		getAo_IDTF().setSelectedStart(0);
		getAo_IDTF().setSelectedEnd(10);
	} else if(state == 1) {
		requestFirstPage();
	}
	return state;
}
/**
 * Messages that RT6.parse does not turn into a reply are ignored.
 */
public void update(Observable msg) {
	RT6 rt6 = RT6.parse(msg);
	if (rt6 != null) {
		setRepaint(false);
		// Return code 99 carries data. Any other code clears the grid and shows the error text
		// looked up as "OE-0" plus the code, for example "OE-01" for code 1.
		if ( rt6.getReturnCode() != 99 ) {  /* Error Messages */
			try {
   				clear();
   				getErrorMsgLabel().setVisible(true);
				getErrorMsgLabel().setText("   "+ErrorCodeTable.getErrorCode("OE-0"+rt6.getReturnCode()));
				switch ( rt6.getReturnCode() ) {
					case 0:
						ValidAoId = true;
					break;
					case 1:
					case 2:
						// Codes 1 and 2 mark the A/O invalid, so submit returns -1 for it until
						// the text is changed.
						ValidAoId = false;
						getAo_IDTF().requestFocus();
						getAo_IDTF().setSelectedStart(0);
						getAo_IDTF().setSelectedEnd(10);
					break;
				}
			} catch (Exception e) {
				IFisdSystem.println("Catch Exception in AViewInvestorByTraderPanel : update");
			}
			setRepaint(true);
			getScreen().setPage(Page);
			// Zero rows makes Up, Down and Insert treat the grid as empty.
			Count = 0;
		} else {  /* Reply Messages */
			// A data reply marks the A/O valid and hides the error label.
			ValidAoId = true;
			getErrorMsgLabel().setVisible(false);
			getErrorMsgLabel().setText("");
			// The page numbers from the server replace the local ones, so Page and PageCount
			// follow what was actually returned.
			Page       = rt6.getCurPage();
			getScreen().setPage(Page);
			PageCount  = rt6.getLastPage();
			Count      = rt6.getCount();
			ViewInvestorByTrader[] vibt = rt6.getViewInvestorByTrader();
			if(vibt != null) {
				try {
					compare.notCompare();
					ColumnData cd = null;
					clear();
					// Fills rows 0 to Count-1; an exception partway, for example from a reply
					// array shorter than Count, is caught and only logged.
					for(int i=0; i<Count; i++) {
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd != null) {
								// Fields are placed by column type rather than position, so
								// reordered columns still get the right data. col_accno is
								// refreshed here for the Insert key.
								if (cd.getType().equalsIgnoreCase("Account")) {
									setCol_accno(col);
									compare.setForeground(getForeground("FORE9"));
									compare.setText(vibt[i].getAccID());
									compare.displayField(getDetailGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("Name")) {
									compare.setForeground(getForeground("FORE4"));
									compare.setText(vibt[i].getName());
									compare.displayField(getDetailGrid(), i, col);
								} else if (cd.getType().equalsIgnoreCase("A/O")) {
									compare.setForeground(getForeground("FORE7"));
									compare.setText(vibt[i].getAONo());
									compare.displayField(getDetailGrid(), i, col);
								}
							}
						}
					}
					// After a next-page request the selected row index is kept but clamped. For
					// example, row 9 selected and a new page of 4 rows selects row 3.
					if(PageDown) {
						int sID = findSelectedIndex();
						PageDown = false;
						getDetailGrid().deselectAllRows();
						getDetailGrid().setSelectedRow((sID>=Count? Count-1:sID), true);
					}
				} catch (Exception e) {
					IFisdSystem.println("Catch Exception in AViewInvestorByTraderPanel : update");
				}
			}
			setRepaint(true);
		}
	}
}
public void updateBsctByTime(Object [] updatedBsctObj) {
}
public void updateBsctSometimes(Object [] updatedBsctObj) {
}
}
