/*
 * Wraps an expand-order panel that shows one OrdersConfirmT order, with an account-name grid
 * placed above it in the title area. initialize creates the panel and the grid lazily and adds
 * both. It also hands the panel the grid and an account-name label that is never added to the
 * screen itself. setOrder, paging, update and key presses all go to the panel, and the page label
 * is resynced from it afterwards. The back key and the clipboard output also depend on the panel.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AExpandOrderPanel;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class AExpandOrderScreen extends BaseOrderScreen {
	private AExpandOrderPanel aExpandOrderPanel1 = null;
	private Label accName = null;
	private ScsGrid accNameGrid = null;

public AExpandOrderScreen() {
	super();
	initialize();
}

/**
 * Skips initialize, so neither the panel nor the grid is added and the panel gets no label or
 * grid.
 */
public AExpandOrderScreen(LayoutManager layout) {
	super(layout);
}

public AExpandOrderScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Return the accName property value.
 * @return java.awt.Label
 */
private java.awt.Label getaccName() {
	// The font is set twice; the Dialog bold 12 set last is the one kept. Only the expand order
	// panel receives this label.
	if (accName == null) {
		try {
			accName = new java.awt.Label();
			accName.setName("accName");
			accName.setFont(new Font("Arial", Font.BOLD, 12));
			accName.setText("accName");
			accName.setBounds(233, 0, 275, 21);
			accName.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return accName;
}

public String getAccount() {
	return null;
}
/**
 * Return the AExpandOrderPanel1 property value.
 * @return fws.ifisd.order.screen.component.AExpandOrderPanel
 */
private AExpandOrderPanel getAExpandOrderPanel1() {
	if (aExpandOrderPanel1 == null) {
		try {
			aExpandOrderPanel1 = new fws.ifisd.order.screen.component.AExpandOrderPanel();
			aExpandOrderPanel1.setName("AExpandOrderPanel1");
			aExpandOrderPanel1.setBounds(0, 20, 800, 183);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return aExpandOrderPanel1;
}
/**
 * No back key while the panel is in status 2, 3 or 4.
 */
public String getBackKey() {
	if (getAExpandOrderPanel1().getStatus() == 3 ||
	getAExpandOrderPanel1().getStatus() == 4 ||
	getAExpandOrderPanel1().getStatus() == 2 ) {
		return null;
	}
	return super.getBackKey();
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}

private void handleException(java.lang.Throwable exception) {
}

public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
	// The panel sees each key first; if it consumes the key, this returns false without running
	// the base handling, otherwise the base result is returned.
	if (!getAExpandOrderPanel1().handleKeyPressed(keyEvent)) {
		return super.handleKeyPressed(keyEvent);
	}
	return false;
}

private void initialize() {
	try {
		setName("AExpandOrderScreen");
		setShowPageControlBar(true);
		setSize(800, 204);
		setShowTitleBar(true);
		setShowCopyClipboard(true);
		add(getAExpandOrderPanel1(), getAExpandOrderPanel1().getName());
		add(getAccNameGrid(), getAccNameGrid().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	setTitle("EXPAND ORDER");
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	// The panel is given the label and the grid so it can fill in the account name itself.
	getAExpandOrderPanel1().setScreenAccName(getaccName());
	getAExpandOrderPanel1().setAccNameGrid(getAccNameGrid());
	// The panel's text colour comes from the base FORE4 setting, not from BASE1.
	getAExpandOrderPanel1().setForeground(getForeground("FORE4"));
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AExpandOrderScreen aExpandOrderScreenx;
		aExpandOrderScreenx = new AExpandOrderScreen();
		frame.add("Center", aExpandOrderScreenx);
		frame.setSize(aExpandOrderScreenx.getSize());
		frame.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

public void nextPage() {
	getAExpandOrderPanel1().nextPage();
	setPageLabel();
}

public void prevPage() {
	getAExpandOrderPanel1().prevPage();
	setPageLabel();
}

public void removeMessages() {
	// Base clearing runs first; the panel then goes back to page 1, but the page label is left as
	// it is here.
	super.removeMessages();	
	getAExpandOrderPanel1().resetMessage();
	getAExpandOrderPanel1().clear();
	getAExpandOrderPanel1().setPage(1);
}

public void requestFocus() {
	getAExpandOrderPanel1().requestFocus();
}
/**
 * Shrinks the screen height to the bottom of the expand order panel.
 */
public void resize() {
	// With the panel at y = 20 and 183 high, the screen height becomes 203.
	int y = getAExpandOrderPanel1().getLocation().y +
	getAExpandOrderPanel1().getSize().height;
	setSize(getSize().width,y);
}

public void setAccount(String acc) {

}

public void setOrder(Object ord) {
	// Anything other than an OrdersConfirmT, null included, is ignored and leaves the panel
	// unchanged.
	if (ord instanceof OrdersConfirmT)
	{
		getAExpandOrderPanel1().setOrderObj((OrdersConfirmT)ord);
		setPageLabel();
		requestFocus();
	}
}

private void setPageLabel() {
	setPage(getAExpandOrderPanel1().getPage());
}

public void setSymbol(String s) {

}

protected void setTrader(String t) {
}

public void update(Observable o, Object obj) {
	super.update(o, obj);
	
	// The page label is resynced with the panel after every base update.
	setPageLabel();
}

private static void getBuilderData() {
}
/**
 * Return the accNameGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public ScsGrid getAccNameGrid() {
	// Built once; the font is set three times, and the last one, from IFisScreenParameter, is the
	// one used. A single headerless row holds the name.
	if (accNameGrid == null) {
		try {
			accNameGrid = new fws.ifisd.scs.awt.ScsGrid();
			accNameGrid.setName("accNameGrid");
			accNameGrid.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
			accNameGrid.setBounds(233, 0, 300, 20);
			accNameGrid.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
			java.lang.String[] accNameGridcolumnSettings = 
			{"|CENTER|CENTER|300|false|true|false|VARIABLEWIDTH"};
			accNameGrid.setColumnSettings(accNameGridcolumnSettings);
			accNameGrid.setSelectedBlankRow(false);
			accNameGrid.setCustomizeGrid(false);
			accNameGrid.setRowSelectColor(java.awt.Color.white);
			accNameGrid.setRowSelectBorder(false);
			accNameGrid.setNumberOfRows(1);
			accNameGrid.setShowHeader(false);
			accNameGrid.setGridTextColor(java.awt.Color.white);
			accNameGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			accNameGrid.setVisible(true);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return accNameGrid;
}
public void copyToClipboard() {
	// Fixed 7 x 7 table filled from the panel's clipboard string at row 0, column 0, whatever the
	// order holds.
	int row = 7;
	int col = 7;

	fws.ifisd.base.component.ClipboardMapTable mapTable = 
		fws.ifisd.base.component.ClipboardMapTable.allocateTable
				(row, col);
	mapTable.addSubTable(
		getAExpandOrderPanel1().getClipBoardString(),0,0,row,col);
	
	mapTable.copyToClipboard();
}
}
