/*
 * Shows administrative messages one page at a time in a two-column grid of time and text. A page
 * change in setPageNumber sends a request message, chosen by the first character of the applet's
 * version string. update takes the matching reply, drops it if it is for another page (or another
 * message type or trader), stores the page count and fills the rows. initScreenVariable must run
 * before update, because it creates compare, applies colors and the screen parameters read by
 * manageParameters, and requests page 1.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.component.DPColor;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.AdminMessage;
import fws.ifisd.market.msg.admin.A43;
import fws.ifisd.order.msg.order_web.ATu;
import fws.ifisd.order.msg.order_web.RTu;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.KnFormat;

import java.awt.Font;

public class AdminMessagePanel extends fws.ifisd.base.BasePanel {
	/**
	 * Zero until initScreenVariable requests page 1; from then on it is the page last requested,
	 * and replies for any other page are ignored.
	 */
	private int pageNumber = 0;
	/**
	 * Taken from the last-page value of each accepted reply; nextPage stops at it.
	 */
	private int pageCount = 0;
	/**
	 * Used both as the grid's row count and as the items-per-page value in every request; the
	 * RowsCount parameter can override the default of 25.
	 */
	private int numberOfRow = 25;
	
	private DPCompare compare;
	/**
	 * Refilled from the current user's ID each time a trader-version request is built, and
	 * compared with the trader in each reply.
	 */
	private java.lang.String traderNumber = "";
	private java.awt.Color timeColor;
	private java.awt.Color titleColor;
	private java.awt.Color bgColor;
	private java.awt.Color systemMsgColor;
	/**
	 * The default of -1 leaves the header effect unset unless the WindowStyle parameter gives a
	 * value above zero.
	 */
	private int winStyle = -1;
	

	private ScsGrid adminMessageGrid = null;



/**
 * Only this constructor calls initialize, which adds the grid to the panel.
 */
public AdminMessagePanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public AdminMessagePanel(java.awt.LayoutManager layout) {
	// Does not call initialize, so the grid is still created on first use but is never added to
	// the panel.
	super(layout);
}
/**
 * Accepts every cancel and every request message unchanged.
 */
protected boolean checkCancelMessage(int fkey, fws.ifisd.base.MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int fkey, fws.ifisd.base.MessageBase msg) {
	return true;
}
/**
 * Empties every cell, but only while the grid is visible. Repainting is off during the loop and
 * turned back on even if a cell update throws.
 */
public void clear() {
	setRepaint(false);
	try {
		 if (getAdminMessageGrid().isVisible()) {
			for (int r = 0; r < getAdminMessageGrid().getNumberOfRows(); r++) {
				for (int j = 0; j < getAdminMessageGrid().getNumberOfColumns(); j++) {
					getAdminMessageGrid().setGridCell(r, j, null);
				}
			}
		} 
	} catch (Exception exc) {
		 fws.ifisd.utils.IFisdSystem.println("Catch Exception in AdminMessagePanel : clear");
	}
	setRepaint(true);
}
/**
 * Builds the page request for versions starting with 'I', using the current page and the
 * rows-per-page count.
 */
private A43 generateA43() {
	A43 a43 = new A43(getScreen());
	a43.setPageNumber(getPageNumber());
	a43.setItemPerPage(numberOfRow);
	return a43;
}
private ATu generateATu() {
	ATu atu = new ATu(getScreen());
	atu.setPageNumber(getPageNumber());
	atu.setItemPerPage(numberOfRow);
	// The trader number is refreshed before each request. A blank user ID leaves the request's
	// trader unset, but the blank value is still stored and used to filter replies.
	setTraderNumber(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	if (!fws.ifisd.utils.StringUtils.blank(getTraderNumber())) {
		atu.setTraderNumber(getTraderNumber());
	}
	return atu;
}
/**
 * Return the AdminMessageGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getAdminMessageGrid() {
	// Created lazily on first call, so the constructors, initialize and every other method share
	// one instance.
	if (adminMessageGrid == null) {
		try {
			adminMessageGrid = new ScsGrid();
			adminMessageGrid.setName("AdminMessageGrid");
			String[] columnSettings = {
					"TIME|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					" SYSTEM   MESSAGE|LEFT|LEFT|729|false|true|false|VARIABLEWIDTH"
				};				
				adminMessageGrid.setColumnSettings(columnSettings);
			adminMessageGrid.setRowSelectBorder(false);
			// Fixed at 25 here; setNumberOfRow resets it later from the RowsCount parameter.
			adminMessageGrid.setNumberOfRows(25);
			adminMessageGrid.setHeaderColumnEffect(true);
			adminMessageGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 14));
			adminMessageGrid.setCellSelection(false);
			// Matches the 800 by 600 size that initialize gives the panel.
			adminMessageGrid.setBounds(0, 0, 800, 600);
			adminMessageGrid.setGridTextFont(new Font("monospaced", Font.BOLD, 15));
			adminMessageGrid.setFont( new Font("monospaced", Font.PLAIN, 15) );
			adminMessageGrid.setRowSelectFont( new Font("monospaced", Font.BOLD,16) );
			adminMessageGrid.setGridTextFontAutoResize( true );
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return adminMessageGrid;
}
/**
 * Return the BgColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getBgColor() {
	return bgColor;
}
private static void getBuilderData() {
}
/**
 * Return the Compare property value.
 * @return fws.ifisd.base.component.DPCompare
 */
public DPCompare getCompare() {
	return compare;
}
/**
 * Return the NumberOfRow property value.
 * @return int
 */
public int getNumberOfRow() {
	return numberOfRow;
}
public int getPageCount() {
	return pageCount;
}
public int getPageNumber() {
	return pageNumber;
}
/**
 * Return the SystemMsgColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getSystemMsgColor() {
	return systemMsgColor;
}
/**
 * Return the TimeColor property value.
 * @return java.awt.Color
 */
public java.awt.Color getTimeColor() {
	return timeColor;
}
/**
 * Gets the traderNumber property (java.lang.String) value.
 * @return The traderNumber property value.
 * @see #setTraderNumber
 */
public java.lang.String getTraderNumber() {
	return traderNumber;
}
/**
 * Return the WinStyle property value.
 * @return int
 */
public int getWinStyle() {
	return winStyle;
}
private void handleException(java.lang.Throwable ivjExc) {
}
private void initialize() {
 try {
		setName("AdminMessagePanel");
		setSize(800, 600);
		add(getAdminMessageGrid(), getAdminMessageGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	// The colors from the schema are set first. manageParameters may then replace them, but its
	// setters ignore null, so a color parameter that does not resolve keeps the schema value.
	compare = new DPCompare(getSchema());
	getAdminMessageGrid().setHeaderBackground(getBackground("TITLE1"));
	getAdminMessageGrid().setHeaderColor(getForeground("TITLE1"));
	setTimeColor(getForeground("FORE3"));
	setSystemMsgColor(getForeground("FORE4"));
	manageParameters();
	if (getWinStyle() > 0) {
		getAdminMessageGrid().setHeaderEffect(getWinStyle());
		getAdminMessageGrid().refresh();
	}
	// Comes after manageParameters, because that method chooses the background from Bg_Color or
	// from the BASE1 field.
	setBackground(getBgColor());
	// Sends the request for the first page.
	setPageNumber(1);
}
/**
 * Standalone display in a frame. No screen is attached, so no request is sent and no colors are
 * applied.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frm = new java.awt.Frame();
		AdminMessagePanel aAdminMessagePanel = new AdminMessagePanel();
		frm.add("Center", aAdminMessagePanel);
		frm.setSize(aAdminMessagePanel.getSize());
		frm.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frm.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	String tmp_bg_color ="";
	// setNumberOfRow also resizes the grid and the panel, so the panel size follows the configured
	// row count.
	setNumberOfRow(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setTimeColor(DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "Time_FgColor", null)));
	setSystemMsgColor(DPColor.getColor(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "SystemMsg_FgColor", null)));
	tmp_bg_color = fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "Bg_Color", "DEFAULT");
	// Only the exact text DEFAULT selects the BASE1 field background; any other text is resolved
	// as a color, and an unresolved color is ignored by setBgColor.
	if (fws.ifisd.utils.Compare.equals(tmp_bg_color, "DEFAULT")) {
		setBgColor(getScreen().getApplet().getColorField("BASE1").getBackground());
	} else {
		setBgColor(DPColor.getColor(tmp_bg_color));
	}
	setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
public void nextPage() {
	// With a page count of 3, page 2 moves to 3 and sends a request, while page 3 stays put. A
	// count of 0 before the first reply blocks every move.
	if ( getPageNumber() >= getPageCount() ) {
		return;
	}
	setPageNumber(getPageNumber() + 1);
}
public void prevPage() {
	// Page 1 is the lower bound; only pages 2 and up move back and send a request.
	if ( getPageNumber() <= 1 ) {
		return;
	}
	setPageNumber(getPageNumber() - 1);
}
public void resize() {
	// The panel takes the grid's size, which setNumberOfRow may have just changed.
	setSize(getAdminMessageGrid().getSize().width, getAdminMessageGrid().getSize().height);
}
/**
 * Set the BgColor to a new value.
 * @param newBgColor java.awt.Color
 */
public void setBgColor(java.awt.Color newBgColor) {
	// A null color leaves the current value in place.
	if (newBgColor == null) return;
	bgColor = newBgColor;
}
/**
 * Set the Compare to a new value.
 * @param newCompare fws.ifisd.base.component.DPCompare
 */
public void setCompare(DPCompare newCompare) {
	compare = newCompare;
}
protected void setDefaultRequestType(fws.ifisd.base.MessageBase msg) {
	msg.setRequest();
}
/**
 * Set the NumberOfRow to a new value.
 * @param newNumberOfRow int
 */
public void setNumberOfRow(int newNumberOfRow) {
	numberOfRow = newNumberOfRow;
	getAdminMessageGrid().setNumberOfRows(numberOfRow);
	resize();
}
/**
 * @param newPageCount int
 */
public void setPageCount(int newPageCount) {
	pageCount = newPageCount;
}
/**
 * @param newPageNumber int
 */
public void setPageNumber(int newPageNumber) {
	if (getScreen() != null) {
		getScreen().setPage(getPageNumber());
	}
	pageNumber = newPageNumber;
	// A reply fills only as many rows as it holds items, so the grid is emptied when the requested
	// page equals the stored page count. Rows that a shorter final page does not overwrite are
	// then blank.
	if (newPageNumber == getPageCount()) {
		clear();
	}
	
	// Any first character other than 'I' or 'T' sends no request, though the page number is still
	// stored.
	char type = getScreen().getApplet().getVersion().charAt(0);
	switch(type) {
	case 'I' :
		changeMessage(0, generateA43());
		break;
	case 'T' :
		changeMessage(0, generateATu());
		break;
	default :
	}
}
/**
 * Turns repainting of the grid on or off.
 * @param repaint boolean
 */
public void setRepaint(boolean repaint) {
	getAdminMessageGrid().setRepaint(repaint);
}
/**
 * Set the SystemMsgColor to a new value.
 * @param newSystemMsgColor java.awt.Color
 */
public void setSystemMsgColor(java.awt.Color newSystemMsgColor) {
	if (newSystemMsgColor == null) return;
	systemMsgColor = newSystemMsgColor;
}
/**
 * Set the TimeColor to a new value.
 * @param newTimeColor java.awt.Color
 */
public void setTimeColor(java.awt.Color newTimeColor) {
	if (newTimeColor == null) return;
	timeColor = newTimeColor;
}
/**
 * Sets the traderNumber property (java.lang.String) value.
 * @param traderNumber The new value for the property.
 * @see #getTraderNumber
 */
public void setTraderNumber(java.lang.String traderNumber) {
	this.traderNumber = traderNumber;
}
/**
 * Set the WinStyle to a new value.
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
public void update(java.util.Observable msg) {
	char type = getScreen().getApplet().getVersion().charAt(0);
	
	switch(type) {
	case 'I' :
		AdminMessage adminMessage = AdminMessage.parse(msg);
		if (adminMessage == null) {
			return;
		}
		// Drops messages whose last update was not an R43 reply, such as other traffic seen by the
		// same observer.
		if (!adminMessage.getLastUpdatedMsgType().equalsIgnoreCase("R43")) {
			return;
		}
		// Drops late replies. For example, a reply for page 2 that arrives after the user has
		// moved to page 3 leaves the grid alone.
		if (adminMessage.getPageNumber() != getPageNumber()) {
			return;
		}
		pageNumber = adminMessage.getPageNumber();
		setPageCount(adminMessage.getLastPage());
		setRepaint(false);
		try {
			compare.notCompare();
			// Stops at whichever is smaller, the grid's rows or the reply's item count, so extra
			// items are not shown and unfilled rows keep their old content.
			for(int i=0; i < getAdminMessageGrid().getNumberOfRows() && i < adminMessage.getCount(); i++)
			{
				getAdminMessageGrid().setCellForeColor(i, 0, getTimeColor());
				// The first four characters are formatted as the time and the character at index 4
				// is skipped. A text shorter than five characters throws, the error is logged, and
				// the rows already filled stay.
				getAdminMessageGrid().setGridCell(i, 0, KnFormat.getStringToShortTime(adminMessage.getText()[i].substring(0, 4)));
				getAdminMessageGrid().setCellForeColor(i, 1, getSystemMsgColor());
				getAdminMessageGrid().setGridCell(i, 1, adminMessage.getText()[i].substring(5));
			}
		} catch (Exception exc) {
			fws.ifisd.utils.IFisdSystem.println("Catch Exception in AdminMessagePanel : update");
		}
		setRepaint(true);
		break;
	case 'T' :
		RTu rtuMessage = RTu.parse(msg);
		if (rtuMessage == null) {
			return;
		}
		// Replies for another trader are ignored. The trader is compared without regard to case,
		// against the ID stored when the last request was built.
		if (!rtuMessage.getTraderNumber().equalsIgnoreCase(getTraderNumber())) {
			return;
		}
		if (rtuMessage.getPageNumber() != getPageNumber()) {
			return;
		}
		pageNumber = rtuMessage.getPageNumber();
		setPageCount(rtuMessage.getLastPage());
		setRepaint(false);
		try {
			compare.notCompare();
			for(int i=0; i < getAdminMessageGrid().getNumberOfRows() && i < rtuMessage.getCount(); i++)
			{
				getAdminMessageGrid().setCellForeColor(i, 0, getTimeColor());
				// Same split as the R43 branch: four time characters, one skipped character, then
				// the message text.
				getAdminMessageGrid().setGridCell(i, 0, KnFormat.getStringToShortTime(rtuMessage.getText()[i].substring(0, 4)));
				getAdminMessageGrid().setCellForeColor(i, 1, getSystemMsgColor());
				getAdminMessageGrid().setGridCell(i, 1, rtuMessage.getText()[i].substring(5));
			}
		} catch (Exception exc) {
			fws.ifisd.utils.IFisdSystem.println("Catch Exception in AdminMessagePanel : update");
		}
		setRepaint(true);
		break;
	default :
	}
}
/**
 * Both market-data callbacks are deliberately empty; this panel changes only through update.
 */
public void updateBsctByTime(Object updatedBsctObj[]) {
	// ignore this method.
}
public void updateBsctSometimes(Object updatedBsctObj[]) {
	// ignore this method.
}
}
