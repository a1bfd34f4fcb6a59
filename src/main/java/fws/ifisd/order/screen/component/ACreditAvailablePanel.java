/*
 * Shows a two-row, eleven-column grid with an account's officer, credit type, limit, buy credit
 * and buy/sell totals. Setting an account ID builds an AVa request through generateAVa and hands
 * it to changeMessage slot 0. update then fills the value cells from RVa replies, but only when
 * the reply's account matches the current user's account. Columns 0, 3, 5, 7 and 9 hold labels and
 * the others hold values; clear keeps the labels. The ConnectFisbrk screen property, read in
 * initScreenVariable, decides whether the TOTAL-B/TOTAL-S labels and title colours appear in
 * columns 7 and 9. Repainting is switched off around each bulk cell update.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

/**
 * UI Panel for displaying the credit available of the current account
 */
public class ACreditAvailablePanel extends BaseOrderPanel {
	/**
	 * Created lazily by getCreditAvailableGrid and shared by every method that reads or writes
	 * cells.
	 */
	private ScsGrid ivjCreditAvailableGrid = null;
	/**
	 * Starts true; manageParameters can override it from the screen properties.
	 */
	private boolean connectFisbrk = true;
	/**
	 * Passed to the grid as its row count; every cell index used here is row 0 or 1.
	 */
	private int numberOfRow = 2;
		
	public ACreditAvailablePanel() {
		super();
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int requestType, MessageBase msg) {
		//use the default
		return true;
	}

//use the default
@Override
protected boolean checkRequestMessage(int requestType, MessageBase msg) {
	return true;
	}
	

	/**
	 * Clear up the table.
	 */
	@Override
	public void clear() {
		// Repaint is off while cells change, so the grid is redrawn once when it is switched back
		// on at the end.
		setRepaint(false);
		try {
			for (int i=0;i<getCreditAvailableGrid().getNumberOfRows();i++)
				for (int j=0; j< getCreditAvailableGrid().getNumberOfColumns(); j++){
					// Label columns are skipped so their text survives. The cleared cells also
					// drop their custom colours back to the grid's own background and foreground.
					if (j != 0 && j != 3 && j != 5 && j != 7 && j != 9) {
						getCreditAvailableGrid().setCellBackColor(i,j, getCreditAvailableGrid().getBackground());
						getCreditAvailableGrid().setCellForeColor(i,j, getCreditAvailableGrid().getForeground());
						getCreditAvailableGrid().setGridCell(i,j, null);
					}
				}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in ACreditAvailablePanel : clear");
		}
		setRepaint(true);
		// A null account makes generateAVa return null, so slot 0 of changeMessage is given null
		// instead of a request.
		setAccID(null);
	}
	
/**
 * Build the credit available request for the current account, or null when not authorized or no account is set.
 */
private fws.ifisd.order.msg.order_web.AVa generateAVa() {
	// No request is built without a screen or before the login thread reports passing
	// authorization.
	if (getScreen() == null || !getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized())
		return null;
	// An empty account ID is treated the same as null.
	if (getAccID() == null || Compare.equals(getAccID(), ""))
		return null;
	fws.ifisd.order.msg.order_web.AVa ava = new fws.ifisd.order.msg.order_web.AVa(getScreen());
	ava.setAccID(getAccID());
	// The account is set before setRequest is called.
	ava.setRequest();
	return ava;
}

private static void getBuilderData() {
}
/**
 * Return the string[][] property value.
 * @return String[][]
 */
public String[][] getClipBoardString() {
	return getCreditAvailableGrid().getGridString(false);
}	

/**
 * Return the String[] property value.
 * @return String[]
 */
public String[] getColumnSettings() {
	return getCreditAvailableGrid().getColumnSettings();
}

/**
 * Return the table property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getCreditAvailableGrid() {
	if (ivjCreditAvailableGrid == null) {
		try {
			ivjCreditAvailableGrid = new ScsGrid();
			ivjCreditAvailableGrid.setName("CreditAvailableGrid");
			// Eleven entries, one per column. These settings are replaced at 334 by setColumn,
			// which differs only in the numeric field of column 1 (65 becomes 71) and column 6 (56
			// becomes 50).
			String[] columnSettings = {"|LEFT|CENTER|26|false|true|false|VARIABLEWIDTH"
										,"|LEFT|CENTER|65|false|true|false|VARIABLEWIDTHDTH"
										,"|LEFT|CENTER|185|false|true|false|VARIABLEWIDTHDTH"
										,"|RIGHT|CENTER|25|false|true|false|VARIABLEWIDTHDTH"
										,"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTHDTH"
										,"|LEFT|CENTER|37|false|true|false|VARIABLEWIDTHDTH"
										,"|LEFT|CENTER|56|false|true|false|VARIABLEWIDTHDTH"
										,"|LEFT|CENTER|56|false|true|false|VARIABLEWIDTHDTH"
										,"|RIGHT|CENTER|106|false|true|false|VARIABLEWIDTHDTH"
										,"|LEFT|CENTER|78|false|true|false|VARIABLEWIDTHDTH"
										,"|RIGHT|CENTER|106|false|true|false|VARIABLEWIDTHDTH"};
			ivjCreditAvailableGrid.setColumnSettings(columnSettings);
			// Rows must exist before the label cells below are written into rows 0 and 1.
			ivjCreditAvailableGrid.setNumberOfRows(numberOfRow);
			ivjCreditAvailableGrid.setColumnGap(4);
			ivjCreditAvailableGrid.setCellSelection(false);
			ivjCreditAvailableGrid.setLocation(0, 0);
			ivjCreditAvailableGrid.setEnabled(false);
			ivjCreditAvailableGrid.setShowHeader(false);
			ivjCreditAvailableGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			
			//Row 0
			getCreditAvailableGrid().setGridCell(0, 0, "A/O");
			// Inside this block getCreditAvailableGrid() returns the field that was just assigned,
			// so these calls do not recurse. The label in row 0, column 9 is cleared later if
			// setConnectFisbrk(false) runs.
			getCreditAvailableGrid().setGridCell(0, 7, "LIMIT");
			getCreditAvailableGrid().setGridCell(0, 3, "CD");
			getCreditAvailableGrid().setGridCell(0, 9, "CREDIT-AVAI");
			
			//Row 1
			getCreditAvailableGrid().setGridCell(1, 0, "ACC");
			// Row 1, columns 7 and 9 get their TOTAL-B/TOTAL-S labels from setConnectFisbrk, not
			// here.
			getCreditAvailableGrid().setGridCell(1, 3, "CT");
			getCreditAvailableGrid().setGridCell(1, 5, "ACT");

			String[] setColumn = {"|LEFT|CENTER|26|false|true|false|VARIABLEWIDTH"
									,"|LEFT|CENTER|71|false|true|false|VARIABLEWIDTHDTH"
									,"|LEFT|CENTER|185|false|true|false|VARIABLEWIDTHDTH"
									,"|RIGHT|CENTER|25|false|true|false|VARIABLEWIDTHDTH"
									,"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTHDTH"
									,"|LEFT|CENTER|37|false|true|false|VARIABLEWIDTHDTH"
									,"|LEFT|CENTER|50|false|true|false|VARIABLEWIDTHDTH"
									,"|LEFT|CENTER|56|false|true|false|VARIABLEWIDTHDTH"
									,"|RIGHT|CENTER|106|false|true|false|VARIABLEWIDTHDTH"
									,"|LEFT|CENTER|78|false|true|false|VARIABLEWIDTHDTH"
									,"|RIGHT|CENTER|106|false|true|false|VARIABLEWIDTHDTH"};
			getCreditAvailableGrid().setColumnSettings(setColumn);
		} catch (java.lang.Throwable ivjExc) {
			// The error is printed and the grid is still returned, possibly only partly
			// configured.
			handleException(ivjExc);
		}
	}
	return ivjCreditAvailableGrid;
}

public int getNumberOfRow() {
	return numberOfRow;
}

/**
 * The exception will be printed to the Java console.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}

/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("ACreditAvailablePanel");
		// The height of 46 fits the two grid rows with no header.
		setSize(800, 46);
		add(getCreditAvailableGrid(), getCreditAvailableGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


@Override
protected void initScreenVariable() {
	// The colours are applied first using the current connectFisbrk value. setConnectFisbrk inside
	// manageParameters then re-colours cells (1,7), (0,9) and (1,9) to match the property.
	resetFieldColor();
	manageParameters();
}		

/**
 * @return boolean
 */
public boolean isConnectFisbrk() {
	return connectFisbrk;
}

/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		ACreditAvailablePanel aACreditAvailablePanel;
		aACreditAvailablePanel = new ACreditAvailablePanel();
		frame.add("Center", aACreditAvailablePanel);
		frame.setSize(aACreditAvailablePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}


/**
 * Read the ConnectFisbrk setting from the screen properties.
 */
private void manageParameters() {	
	// If ConnectFisbrk is absent, the current value is kept, which is true on first use.
	setConnectFisbrk(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ConnectFisbrk",isConnectFisbrk()));
	
}
	
@Override
public void onLogin() {}
	
	@Override
	public void onLogout() {}

/**
 * Apply the title and base colors to every cell of the grid.
 */
private void resetFieldColor() {
	// Columns 0, 3 and 5 use the TITLE2 colours, column 2 uses BASE2, and columns 1, 4, 6 and 8
	// use BASE1. Column 7 has a TITLE2 background except in row 1 when not connected. Column 9 has
	// a TITLE2 background only when connected.
	for (int i = 0; i < getCreditAvailableGrid().getNumberOfRows(); i++){
		getCreditAvailableGrid().setCellBackColor(i,0, getScreen().getApplet().getColorField("TITLE2").getBackground());//Title
		getCreditAvailableGrid().setCellForeColor(i,0, getScreen().getApplet().getColorField("TITLE2").getForeground());//Title
		getCreditAvailableGrid().setCellBackColor(i,1, getScreen().getApplet().getColorField("BASE1").getBackground()); //Base1
		getCreditAvailableGrid().setCellForeColor(i,1, getScreen().getApplet().getColorField("BASE1").getForeground());
		getCreditAvailableGrid().setCellBackColor(i,2, getScreen().getApplet().getColorField("BASE2").getBackground());  //Base2
		getCreditAvailableGrid().setCellForeColor(i,2, getScreen().getApplet().getColorField("BASE2").getForeground());  
		getCreditAvailableGrid().setCellBackColor(i,3, getScreen().getApplet().getColorField("TITLE2").getBackground());//Title
		getCreditAvailableGrid().setCellForeColor(i,3, getScreen().getApplet().getColorField("TITLE2").getForeground());//Title
		getCreditAvailableGrid().setCellBackColor(i,4, getScreen().getApplet().getColorField("BASE1").getBackground());//Base1
		getCreditAvailableGrid().setCellForeColor(i,4, getScreen().getApplet().getColorField("BASE1").getForeground());//Base1
		getCreditAvailableGrid().setCellBackColor(i,5, getScreen().getApplet().getColorField("TITLE2").getBackground());//Title
		getCreditAvailableGrid().setCellForeColor(i,5, getScreen().getApplet().getColorField("TITLE2").getForeground());//Title
		getCreditAvailableGrid().setCellBackColor(i,6, getScreen().getApplet().getColorField("BASE1").getBackground());//Base1
		getCreditAvailableGrid().setCellForeColor(i,6, getScreen().getApplet().getColorField("BASE1").getForeground());//Base1
		if (!isConnectFisbrk() && i != 0)
			getCreditAvailableGrid().setCellBackColor(i,7, getScreen().getApplet().getColorField("BASE1").getBackground());//Base1
		else
			getCreditAvailableGrid().setCellBackColor(i,7, getScreen().getApplet().getColorField("TITLE2").getBackground());//Title
		getCreditAvailableGrid().setCellForeColor(i,7, getScreen().getApplet().getColorField("TITLE2").getForeground());//Title
		getCreditAvailableGrid().setCellBackColor(i,8, getScreen().getApplet().getColorField("BASE1").getBackground());//Base1
		getCreditAvailableGrid().setCellForeColor(i,8, getScreen().getApplet().getColorField("BASE1").getForeground());//Base1
		if (isConnectFisbrk())
			getCreditAvailableGrid().setCellBackColor(i,9, getScreen().getApplet().getColorField("TITLE2").getBackground());//Title
		else
			getCreditAvailableGrid().setCellBackColor(i,9, getScreen().getApplet().getColorField("BASE1").getBackground());//Base1
		getCreditAvailableGrid().setCellForeColor(i,9, getScreen().getApplet().getColorField("TITLE2").getForeground());//Title
		getCreditAvailableGrid().setCellBackColor(i,10, getScreen().getApplet().getColorField("BASE1").getBackground());//Base1
		// Row 0, column 10 keeps whatever foreground update gave it, so the colour for negative
		// buy credit survives this reset.
		if (i != 0)
			getCreditAvailableGrid().setCellForeColor(i,10, getScreen().getApplet().getColorField("BASE1").getForeground());		
	}
}

@Override
public void resetMessage() {
	// Drops the slot 0 message, then clears the grid. clear's own setAccID(null) passes null to
	// slot 0 a second time.
	changeMessage(0, null);
	clear();
}

@Override
public void resize() {
	// The panel takes the grid's current size.
	setSize(getCreditAvailableGrid().getSize().width, getCreditAvailableGrid().getSize().height);
}

/**
 * Set the account ID for the component. 
 * 
 * @param newAccID java.lang.String
 */
@Override
public void setAccID(String newAccID) {
	// A request is generated every time, even when the ID has not changed; use the two-argument
	// form to skip that.
	accID = newAccID;
	changeMessage(0, generateAVa());
}

/**
 * Set the account ID for the component. If checkdup is true, will check if the
 * account id has changed, else a request to server will be sent even if the
 * account ID is the same.
 * 
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID, boolean checkdup) {
	// With checkdup set, changing from "ab12" to "AB12" counts as the same account and sends no
	// request.
	if (checkdup && Compare.equalsIgnoreCase(accID, newAccID)) {
		return;
	}
	setAccID(newAccID);
}

/**
 * @param newConnectFisbrk boolean
 */
public void setConnectFisbrk(boolean newConnectFisbrk) {
	connectFisbrk = newConnectFisbrk;
	// When connected, the row 1 labels and the title colours are set for (1,7), (0,9) and (1,9).
	// Otherwise those labels are cleared and only the backgrounds go back to BASE1, so the
	// foregrounds stay as they were.
	if (connectFisbrk) {
		getCreditAvailableGrid().setGridCell(1, 7, "TOTAL-B");
		getCreditAvailableGrid().setGridCell(1, 9, "TOTAL-S");	
		getCreditAvailableGrid().setCellBackColor(1, 7, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(1, 7, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setCellBackColor(0, 9, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(0, 9, getScreen().getApplet().getColorField("TITLE2").getForeground());
		getCreditAvailableGrid().setCellBackColor(1, 9, getScreen().getApplet().getColorField("TITLE2").getBackground());
		getCreditAvailableGrid().setCellForeColor(1, 9, getScreen().getApplet().getColorField("TITLE2").getForeground());			
	}else {
		getCreditAvailableGrid().setGridCell(0, 9, null);
		getCreditAvailableGrid().setGridCell(1, 7, null);
		getCreditAvailableGrid().setGridCell(1, 9, null);		
		getCreditAvailableGrid().setCellBackColor(1, 7, getScreen().getApplet().getColorField("BASE1").getBackground());
		getCreditAvailableGrid().setCellBackColor(0, 9, getScreen().getApplet().getColorField("BASE1").getBackground());
		getCreditAvailableGrid().setCellBackColor(1, 9, getScreen().getApplet().getColorField("BASE1").getBackground());			
	}
}

/**
 * Turn repainting of the table on or off.
 * @param r boolean
 */
@Override
public void setRepaint(boolean r) {
	getCreditAvailableGrid().setRepaint(r);
}

/**
 * This method called whenever the observed object is changed.
 * If the data is an RVa reply for the current account, the grid is filled with it.
 * @param msg observed object
 */
@Override
public void update(java.util.Observable msg) {
	// Anything parse does not return as an RVa is ignored.
	fws.ifisd.order.msg.order_web.RVa rva = fws.ifisd.order.msg.order_web.RVa.parse(msg);
	if (rva == null)
		return ;
	if(getScreen().getApplet().getMsgM()==null)
	return;	
	fws.ifisd.base.data.User user = getScreen().getApplet().getMsgM().getCurrentUser();
	if (user == null)
		return;
	// The reply is matched against the current user's account, not against this panel's accID.
	if (!Compare.equalsIgnoreCase(user.getAccID(), rva.getAccID()))
		return;
	setRepaint(false);
	try {
	getCreditAvailableGrid().setGridCell(0, 1, user.getAoID());//AO id
	getCreditAvailableGrid().setGridCell(0, 2, user.getAoName());//AO name
	getCreditAvailableGrid().setGridCell(0, 4, KnFormat.getCharToString(rva.getCredit_type()));//Credit type
	//Limit 
	getCreditAvailableGrid().setGridCell(0, 8, KnFormat.getDtoS_Value(rva.getCredit_limit(), 13));//Limit	
	//Buy Credit
	getCreditAvailableGrid().setGridCell(0, 10, KnFormat.getDtoS_Value(rva.getBuy_credit(), 13));//Credit Available Buy
	// A negative buy credit, for example -500, is shown in the D5 foreground; zero or more is
	// shown in BASE1.
	if (rva.getBuy_credit()<0) 
		getCreditAvailableGrid().setCellForeColor(0,10, getForeground("D5"));
	else 
		getCreditAvailableGrid().setCellForeColor(0,10, getForeground("BASE1"));	
	
	getCreditAvailableGrid().setGridCell(1, 1, user.getAccID());//Account id
	getCreditAvailableGrid().setGridCell(1, 2, user.getAccName());//Account name
	// Appending "" turns the customer type into text whatever its type is.
	getCreditAvailableGrid().setGridCell(1, 4, user.getCustType()+"");//Customer type
	getCreditAvailableGrid().setGridCell(1, 6, user.getAccType()+"");//Account type

	// A total of exactly zero shows as a blank cell instead of a formatted 0.
	if (rva.getTotalBuy()!=0)
		getCreditAvailableGrid().setGridCell(1, 8, KnFormat.getDtoS_Value(rva.getTotalBuy(), 13));//Total Buy	
	else 
		getCreditAvailableGrid().setGridCell(1, 8, "");
	if (rva.getTotalSell()!=0) 
		getCreditAvailableGrid().setGridCell(1, 10, KnFormat.getDtoS_Value(rva.getTotalSell(), 13));//Total Sell	
	else 
		getCreditAvailableGrid().setGridCell(1, 10, "");
	
	// The colours are re-applied after the values; row 0, column 10 is skipped, so the buy credit
	// colour chosen above stays.
	resetFieldColor();
	}catch(Exception e) {
		// The exception is only logged, and repainting is still switched back on below.
		IFisdSystem.println("Catch Exception in ACreditAvailablePanel : update");
	}
	setRepaint(true);
	return;

	}


@Override
public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
}

@Override
public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
}
	
}
