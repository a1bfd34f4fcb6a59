/*
 * Shows an account's customer details in two read-only grids: a one-row header holding the account
 * ID and name, and a four-row, twelve-column detail grid of label, colon and value cells. Setting
 * an account ID builds an ATb request in generateATb and places it in message slot 0 through
 * changeMessage. The RTb reply arrives in update, which writes each field into value columns 2, 5,
 * 8 and 11 through the shared DPCompare. initScreenVariable creates that DPCompare and fills the
 * labels, so it has to run before update. Both grids are built on first access and then reused.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.User;
import fws.ifisd.order.msg.order_web.ATb;
import fws.ifisd.order.msg.order_web.RTb;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Panel showing the customer information of an account.
 */
public class BCustomerInformationPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Both grids stay null until their getters first run, so other code reads them only through
	 * getHeaderGrid and getDetailGrid.
	 */
	private ScsGrid headerGrid = null;
	private ScsGrid detailGrid = null;

	// dp
	private DPCompare compare;

	/**
	 * BCustomerInformationPanel constructor
	 */
	public BCustomerInformationPanel() {
		super();
		initialize();
	}

	private void manageParameters() {
	}

	/**
	 * Get message that needs to cancel before sending request message
	 */
	@Override
	protected boolean checkCancelMessage(int messageIndex, MessageBase msg) {
		// No message of this panel is marked for cancelling, whatever its index.
		return false;
	}

	/**
	 * Get message that needs to send after canceling messages
	 */
	@Override
	protected boolean checkRequestMessage(int messageIndex, MessageBase msg) {
		// Every message index qualifies to be sent once cancelling is done.
		return true;
	}

	/**
	 * clear() method comment.
	 */
	@Override
	public void clear() {
		// Drawing is paused on both grids while cells are blanked, and turned back on after the
		// catch, so it is restored even if a cell call throws.
		setRepaint(false);
		try
		{
		   // header
		   getHeaderGrid().setGridCell(0, 2, null);
		   // Only the ID and name cells are blanked; the fixed label and colon in columns 0 and 1
		   // remain.
		   getHeaderGrid().setGridCell(0, 3, null);

           // detail
           for(int i=0; i<getDetailGrid().getNumberOfRows(); i++)
           {
               // Only the value columns are blanked, so the labels written by initDetailGrid
               // survive a clear.
               getDetailGrid().setGridCell(i, 2, null);
               getDetailGrid().setGridCell(i, 5, null);
               getDetailGrid().setGridCell(i, 8, null);
               getDetailGrid().setGridCell(i, 11, null);
           }
		}
		catch (Exception ex)
		{
		   // Any failure is only logged, and the cells after the failing one stay as they were.
		   IFisdSystem.println("Catch Exception in BCustomerInformationPanel : clear");
		}

		setRepaint(true);
	}

	/**
	 * generateATb method comment.
	 */
	private ATb generateATb() {
		// check to add message
		if (getScreen() == null
			|| (!getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()))
			return null;

		// check the accid to send request message
		if (getAccID() == null || Compare.equals(getAccID(), "")) {
			// With no account there is nothing to ask for, so null is returned, as it also is when
			// there is no screen or login is not authorized.
			return null;
		}

		// get the current user
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		// generate new message
		ATb aTb = new ATb(getScreen());

		aTb.setAccID(getAccID());
		aTb.setAccType(user.getAccType());
		// User type 'I' sends its A/O ID as the trader ID; every other user type sends its own
		// user ID.
		if (user.getUserType() == 'I') {
			// For A/O user
			aTb.setTraderID(user.getAoID());
		} else { // For trader user
			aTb.setTraderID(user.getUserID());
		}

		// Marks the message as a request, the same type BaseOrderPanel's setDefaultRequestType
		// gives messages.
		aTb.setRequest();

		// return new message
		return aTb;
	}

	private static void getBuilderData() {
	}

	/**
	 * getClipBoardString method comment. - Only copy text data to clipboard
	 */
	public String[][] getClipBoardString() {
		// One extra row holds the header line, and every row is as wide as the detail grid; four
		// detail rows and twelve columns give a 5 by 12 array.
		int rows = getDetailGrid().getNumberOfRows() + 1;
		String[][] strPanel = new String[rows][getDetailGrid().getNumberOfColumns()];
		int index = 0;
		
		// get the header string
		String[][] strTemp = getHeaderGrid().getGridString(false);

		// The header row fills only as many cells as the header grid has columns, four with its
		// settings, and the rest of row 0 stays null.
		System.arraycopy(strTemp[0], 0, strPanel[index++], 0, getHeaderGrid().getNumberOfColumns());
		
		// get the detail string
		strTemp = getDetailGrid().getGridString(false);

		// index is already 1 here, so detail row i is copied into panel row i + 1.
		for (int i = 0; i < strTemp.length; i++) {
			System.arraycopy(
				strTemp[i],
				0,
				strPanel[index++],
				0,
				getDetailGrid().getNumberOfColumns());

		}

			return strPanel;
	}

	/**
	 * getColumnSettingAll method comment.
	 */
	@Override
	public String[] getColumnSettingAll() {
		// No full column set is offered for this panel.
		return null;
	}

	/**
	 * getColumnSettingDefault method comment.
	 */
	@Override
	public String[] getColumnSettingDefault() {
		// No default column set is offered either.
		return null;
	}

	/**
	 * Method getColumnSettings. fws.ifisd.scs.awt.ScsGrid
	 * 
	 */
	public String[] getColumnSettings() {
		// Only the detail grid's settings are returned; the header grid's settings are not
		// included.
		return getDetailGrid().getColumnSettings();
	}

    /**
     * getCompare method comment.
     */
    public DPCompare getCompare()
    {
        // Null until initScreenVariable creates it.
        return compare;
    }

    /**
	 * Get Default Column Settings to save to DB.
	 */
	@Override
	public String[] getDefaultColumnSetting() {
		// The default saved is the detail grid's current settings.
		return getColumnSettings();
	}

	/**
	 * Return the DetailGrid property value.
	 * @return ScsGrid fws.ifisd.scs.awt.ScsGrid
	 * @uml.property  name="detailGrid"
	 */
	private ScsGrid getDetailGrid() {
		if (detailGrid == null) {
			try {

				detailGrid = new ScsGrid();

				detailGrid.setName("DetailGrid");
				// A header height of 0 hides the grid's own column-title row, leaving only the
				// data rows.
				detailGrid.setHeaderHeight(0);

				// The twelve settings repeat in groups of three, matching the label, colon and
				// value columns that initDetailGrid and update fill.
				String[] values = { "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|57|false|true|false|VARIABLEWIDTH"};

				detailGrid.setColumnSettings(values);
				detailGrid.setBackground(java.awt.Color.white);
				// Four rows; clear and initScreenVariable loop over this count, and update writes
				// into rows 0 to 3.
				detailGrid.setNumberOfRows(4);
				// This starting offset is replaced when resize places the grid directly below the
				// header.
				detailGrid.setLocation(0, 20);

				// Disabled and deaf to the mouse, the grid only displays values.
				detailGrid.setEnabled(false);
				detailGrid.setDisableMouse(true);

			} catch (java.lang.Throwable ivjExc) {
				// handleException does nothing, so a failure during setup goes unreported.
				handleException(ivjExc);
			};
		}
		return detailGrid;
	}

	/**
	 * getGridToSetting method comment.
	 */
	@Override
	public ScsGrid getGridToSetting() {
		// No grid is offered for column setting.
		return null;
	}

	/**
	 * Return the HeaderGrid property value.
	 * @return ScsGrid
	 * @uml.property  name="headerGrid"
	 */
	private ScsGrid getHeaderGrid() {
		if (headerGrid == null) {
			try {

				headerGrid = new ScsGrid();

				headerGrid.setName("HeaderGrid");
				headerGrid.setCellSelectBorder(java.awt.Color.white);
				headerGrid.setHeaderHeight(0);

				// Column 0 holds the label, column 1 the colon, column 2 the account ID and column
				// 3 the account name.
				String[] values = { "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|9|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH",
									"|LEFT|CENTER|465|false|true|false|VARIABLEWIDTH"
				};

				headerGrid.setColumnSettings(values);
				headerGrid.setBackground(Color.white);
				// Cell text gets black through setGridTextColor below, and initScreenVariable
				// later sets per-cell colours.
				headerGrid.setForeground(Color.white);
				headerGrid.setNumberOfRows(1);
				headerGrid.setLocation(0, 0);

				headerGrid.setEnabled(false);
				headerGrid.setGridTextColor(Color.black);
				headerGrid.setDisableMouse(true);
				headerGrid.setFont(new java.awt.Font("Dialog",java.awt.Font.BOLD,12));
				headerGrid.setGridTextFont(new java.awt.Font("Dialog",java.awt.Font.BOLD,12));

				// The label and colon are written once, at creation; clear and update touch only
				// columns 2 and 3.
				headerGrid.setGridCell(0, 0, "CUSTOMER ID");
				headerGrid.setGridCell(0, 1, ":");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			};

		}
		return headerGrid;
	}

	/**
	 * getNumberOfRow method comment.
	 */
	public int getNumberOfRow() {
		// Reports the detail grid's row count, four as configured.
		return getDetailGrid().getNumberOfRows();
	}

	/**
	 * Exceptions are ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * initialize method.
	 */
	private void initialize() {

		try {
			setName("BCustomerInformationPanel");
			// Starting size only; resize recomputes it from the grids' sizes.
			setSize(810,120);

			// Calling the getters here creates both grids, and each is added under its own name.
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getDetailGrid(), getDetailGrid().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 
	 * initScreenVariable method comment.
	 * 
	 */
	@Override
	protected void initScreenVariable() {
       // dp
		compare = new DPCompare(getSchema());
		// Colours come from named entries of the screen's scheme, so the panel is coloured only
		// once a screen exists.
		setBackground(getBackground("BASE3"));
		
		getHeaderGrid().setBackground(this.getBackground("TITLE1"));
		// Label and colon cells use BASE7; ID and name cells use FORE10.
		getHeaderGrid().setCellForeColor(0, 0, this.getForeground("BASE7"));
		getHeaderGrid().setCellForeColor(0, 1, this.getForeground("BASE7"));
		getHeaderGrid().setCellForeColor(0, 2, this.getForeground("FORE10"));
		getHeaderGrid().setCellForeColor(0, 3, this.getForeground("FORE10"));

		getDetailGrid().setBackground(this.getBackground("FORE4"));
		getDetailGrid().setGridTextColor(this.getForeground("FORE10"));

		for (int i = 0; i < getDetailGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getDetailGrid().getNumberOfColumns(); j++) {
				// Value columns get the FORE4 field colours, and the else branch covers every
				// other index from 0 to 11, so every cell receives one of the two colour pairs.
				if (j == 2 || j == 5 || j == 8 || j == 11) {
					getDetailGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE4").getBackground());
					getDetailGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE4").getForeground());
				} else if (j == 0 || j == 1 || j == 3 || j == 4
						|| j == 6 || j == 7 || j == 9 || j == 10) {
					getDetailGrid().setCellBackColor(i, j, getScreen().getApplet().getColorField("FORE9").getBackground());
					getDetailGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE9").getForeground());
				}
			}
		}
		
		// Labels are written after the colours are set.
		initDetailGrid();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame with no screen attached, so no request is built and no
		// data arrives.
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			fws.ifisd.order.screen.component.BCustomerInformationPanel aBCustomerInformationPanel;
			aBCustomerInformationPanel = new fws.ifisd.order.screen.component.BCustomerInformationPanel();
			aFrame.add("Center", aBCustomerInformationPanel);
			aFrame.setSize(aBCustomerInformationPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the whole process.
					System.exit(0);
				}
			});
			// The frame is shown first so its insets are known, then it grows by them so the
			// content area keeps the panel's size.
			aFrame.show();
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(
				aFrame.getWidth() + insets.left + insets.right,
				aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * onLogin method comment.
	 */
	@Override
	public void onLogin() {
		// no need to do anything
	}

	/**
	 * onLogout method comment.
	 */
	@Override
	public void onLogout() {
		// no need to do anything
	}

	/**
	 * resetMessage method comment. - This method is used to change all messages controlled by this
	 * screen to request message This message is controlled by getMessageByIndex
	 */
	@Override
	public void resetMessage() {
		// send message to reload the data
		if (isDynamicMsg(generateATb()))
			changeMessage(0, null);
	}

	/**
	 * resize method comment.
	 */
	@Override
	public void resize() {
		// Width follows the header grid, and height is the two grids stacked.
		setSize(getHeaderGrid().getSize().width, 
				getHeaderGrid().getSize().height + getDetailGrid().getSize().height);
		
		getHeaderGrid().setLocation(0, 0);
		// The detail grid starts right where the header grid ends.
		getDetailGrid().setLocation(0, getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height);
	}

	/**
	 * Method setAccID. java.lang.String
	 * @param newAccID
	 */
	@Override
	public void setAccID(String newAccID) {

		// The field is set directly and a new request replaces message slot 0; a null or empty ID
		// puts null there.
		accID = newAccID;

		// Reload the data for the new account
		setMessage();
	}

	/**
	 * setColumnSettingDefault method comment.
	 */
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {

	}

	/**
	 * setDefaultColumnSetting method comment.
	 */
	@Override
	public void setDefaultColumnSetting(final String[] newColumnSetting) {
	}

	/**
	 * Method setMessage.
	 * 
	 * Set the message to the list.
	 */
	private void setMessage() {
		// send message to reload the data
		changeMessage(0, generateATb());
	}

	/**
	 * setRepaint method comment.
	 */
	@Override
	public void setRepaint(boolean r) {
		// Both grids always switch together, so callers pair false and true around a batch of cell
		// changes.
		getHeaderGrid().setRepaint(r);
		getDetailGrid().setRepaint(r);
	}

	/**
	 * update method comment.
	 */
	@Override
	public void update(java.util.Observable msg) {
		// Drawing is paused while every cell is written and turned back on after the catch.
		setRepaint(false);
		try
		{
			// A null result means the message is not a usable reply, and nothing is written.
			RTb rtb = RTb.parse(msg);
			//check invalid message
			if (rtb != null) {
				// Show the account name
				User user = getScreen().getApplet().getMsgM().getCurrentUser();
				ColumnData cd = null;

				compare.notCompare();

				// The ID comes from this panel and the name from the current user, not from the
				// reply.
				getHeaderGrid().setGridCell(0, 2, getAccID());
				getHeaderGrid().setGridCell(0, 3, user.getAccName());

				// Each pair sets the text and writes it into the detail cell at that row and
				// column: column 2 takes four values, column 5 three, column 8 four and column 11
				// two, matching the labels in initDetailGrid.
				compare.setText(rtb.getAccType());
				compare.displayField(getDetailGrid(), 0, 2);
				compare.setText(rtb.getCustType());
				compare.displayField(getDetailGrid(), 1, 2);
				compare.setText(rtb.getCreditType());
				compare.displayField(getDetailGrid(), 2, 2);
				compare.setText(rtb.getCommonType());
				compare.displayField(getDetailGrid(), 3, 2);

				compare.setText(rtb.getCanBuy());
				compare.displayField(getDetailGrid(), 0, 5);
				compare.setText(rtb.getCanSell());
				compare.displayField(getDetailGrid(), 1, 5);
				compare.setText(rtb.getCanMtm());
				compare.displayField(getDetailGrid(), 2, 5);

				compare.setText(rtb.getCanOver());
				compare.displayField(getDetailGrid(), 0, 8);
				// The margin rate and the two following fields go through KnFormat before display,
				// while the other fields are shown as received.
				compare.setText(KnFormat.getDouble(rtb.getMarginRate(), 0, false, false));
				compare.displayField(getDetailGrid(), 1, 8);
				compare.setText(KnFormat.getString(rtb.getBranch()));
				compare.displayField(getDetailGrid(), 2, 8);
				compare.setText(KnFormat.getString(rtb.getAONo()));
				compare.displayField(getDetailGrid(), 3, 8);
				
				compare.setText(rtb.getComMethod());
				compare.displayField(getDetailGrid(), 0, 11);
				compare.setText(rtb.getPackageType());
				compare.displayField(getDetailGrid(), 1, 11);
				
				for (int i = 0; i < getDetailGrid().getNumberOfRows(); i++) {
					for (int j = 0; j < getDetailGrid().getNumberOfColumns(); j++) {
				
						// After writing, the value cells are set back to the FORE4 colours
						// initScreenVariable gave them.
						if (j == 2 || j == 5 || j == 8 || j == 11) {
							getDetailGrid().setCellBackColor(i, j,	getScreen().getApplet().getColorField("FORE4").getBackground());
							getDetailGrid().setCellForeColor(i, j, getScreen().getApplet().getColorField("FORE4").getForeground());
						} 
					}
				}
			}
		}
		catch (Exception ex)
		{
		   // Any failure is only logged, and the remaining cells keep their old values.
		   IFisdSystem.println("Catch Exception in BCustomerInformationPanel : update");
		}
		
		// Draw again
		setRepaint(true);

	}

	/**
	 * updateBsctByTime method comment.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		// no use
	}

	/**
	 * updateBsctSometimes method comment.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// no use
	}
	
	/**
	 * Fills the fixed labels and colons; cells with no label, such as rows 2 and 3 of columns 9
	 * and 10, stay empty, as do their value cells.
	 */
	private void initDetailGrid() {
		getDetailGrid().setGridCell(0, 0, "Account Type");
		getDetailGrid().setGridCell(0, 1, ":");
		getDetailGrid().setGridCell(1, 0, "Customer Type");
		getDetailGrid().setGridCell(1, 1, ":");
		getDetailGrid().setGridCell(2, 0, "Credit Type");
		getDetailGrid().setGridCell(2, 1, ":");
		getDetailGrid().setGridCell(3, 0, "Comm Type");
		getDetailGrid().setGridCell(3, 1, ":");
		
		getDetailGrid().setGridCell(0, 3, "Can Buy");
		getDetailGrid().setGridCell(0, 4, ":");
		getDetailGrid().setGridCell(1, 3, "Can Sell");
		getDetailGrid().setGridCell(1, 4, ":");
		getDetailGrid().setGridCell(2, 3, "Can mtm");
		getDetailGrid().setGridCell(2, 4, ":");
		
		getDetailGrid().setGridCell(0, 6, "Can Over");
		getDetailGrid().setGridCell(0, 7, ":");
		getDetailGrid().setGridCell(1, 6, "Margin Rate");
		getDetailGrid().setGridCell(1, 7, ":");
		getDetailGrid().setGridCell(2, 6, "Branch ID");
		getDetailGrid().setGridCell(2, 7, ":");
		getDetailGrid().setGridCell(3, 6, "A/O");
		getDetailGrid().setGridCell(3, 7, ":");

		getDetailGrid().setGridCell(0, 9, "Com Method");
		getDetailGrid().setGridCell(0, 10, ":");
		getDetailGrid().setGridCell(1, 9, "Package Type");
		getDetailGrid().setGridCell(1, 10, ":");

	}
}
