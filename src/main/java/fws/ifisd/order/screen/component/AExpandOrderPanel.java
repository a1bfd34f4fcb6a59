/*
 * Shows one order in expanded form and lets a trader approve, disapprove, recheck or cancel it
 * from the keyboard. setOrderObj loads an order and, when it has an account, requests a page of
 * its detail with an AT2 message; update() then fills the deal and customer grids from the RT2
 * reply, or reacts to the code of an RTr reply. The int status field works as a small state
 * machine: setFooter picks the starting state from the user type, the order type and the order
 * status, and keyPressed or handleKeyPressed move between states on key presses, sending Okt, ONt
 * or OLt messages through changeMessage. For put-through deals in status DC the user fills an
 * account grid and an eight-cell volume grid; cellSelected and the key handlers walk the putPoint
 * table, check each cell as it is left, and require the volumes to add up to the order volume
 * before the OLt is sent.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ScsPutthroughOverlayText;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.base.screen.component.YesNoPanel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ExpandViewOrder;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.AT2;
import fws.ifisd.order.msg.order_web.ATr;
import fws.ifisd.order.msg.order_web.OLt;
import fws.ifisd.order.msg.order_web.ONt;
import fws.ifisd.order.msg.order_web.Okt;
import fws.ifisd.order.msg.order_web.RT2;
import fws.ifisd.order.msg.order_web.RTr;
import fws.ifisd.scs.awt.CellEvent;
import fws.ifisd.scs.awt.CellListener;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.PutthroughPoint;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

/**
 * Besides being a BaseOrderPanel, the class registers itself as cell, key, focus, mouse and text
 * listener on its entry grids and their overlay editors, so input from every editable cell comes
 * back to cellSelected and keyPressed in this class.
 */
public class AExpandOrderPanel extends BaseOrderPanel implements
		ColumnSelectable, CellListener, FocusListener, KeyListener,
		MouseListener, TextListener {
	private ScsGrid ivjDealInfoGrid = null;
	private SmoothLabel ivjFooterLabel = null;
	/**
	 * Registered by initConnections on the put-through panel, the confirm widgets, the temporary
	 * text field, the panel itself and the two display grids; it routes each event by source to
	 * one of the connEtoC methods.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * The order on display. setOrderObj ignores null, so once an order is set this class never
	 * clears it; key and cell handlers dereference it, so an order must be set before they run.
	 */
	private OrdersConfirmT orderObj = null;
	private AOrderConfirmTPanel ivjAOrderConfirmTPanel1 = null;
	private Panel ivjPutThroughPanel = null;
	private Panel ivjNormalPanel = null;
	private SmoothLabel ivjStatusLabel = null;
	private TextFieldPanel ivjConfirmText = null;

	/**
	 * One-based page of deal rows requested by generateAT2; setPage and the page buttons keep it
	 * between 1 and pageCount, which update() copies from the last RT2 reply.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Items per page sent in the AT2 request; setNumberOfRow clamps it to 1..30 and
	 * manageParameters may replace it with the RowsCount screen parameter.
	 */
	private int numberOfRow = 7;
	private int count = 0;

	/**
	 * Upper-cased key last taken as a command (A, D, C or R); the Y/N step and
	 * submitApprovePutthrough read it later to choose which message to build.
	 */
	private char action;

	/**
	 * Most recent RT2 reply; setFooter reads its sub type and recheck type, and setOrderGrid reads
	 * its deal, customer and credit fields.
	 */
	private RT2 rt2;

	/**
	 * Writes each deal field into DealInfoGrid with the chosen colours; created in
	 * initScreenVariable from the screen schema, so setOrderGrid needs that call first.
	 */
	private DPCompare compare;
	/**
	 * While doFlag is true the next cellSelected call does nothing except reset it;
	 * setSelectedCell, clear and clearPutThroughPanel set it before they move the selection.
	 * upFlag is set when the Up key moved back a cell, and makes cellSelected skip checking the
	 * cell that was left.
	 */
	private boolean doFlag = false;
	private boolean upFlag = false;
	/**
	 * Index into putPoint of the input cell in use; -1 once all volumes are accepted and no cell
	 * is active.
	 */
	private int TabIndex = 0;

	public static final int NORMAL = 0;
	public static final int WAIT_APPROVE = 1;
	public static final int CONFIRM = 2; // YES/NO FORM
	public static final int INPUT_APPROVE_CONFIRM = 3;
	public static final int PUTTHROUGH_CONFIRM = 4;
	public static final int WAIT_CANCEL = 5;
	/**
	 * _STATUS_RECHECK and WAIT_CANCEL share the value 5, so the key handlers route status 5 by
	 * order type: a non-put-through order takes the R branch, a put-through order reaches the C
	 * branch.
	 */
	public static final int _STATUS_RECHECK = 5;
	private int status = NORMAL;

	/**
	 * Set after Enter or after an action completes; whenever the status is NORMAL and this flag is
	 * true, the key handlers mark the order as expanded with setIsExpand(true).
	 */
	private boolean BackToPrtScr = false;

	// Messages for Recheck Order
	private static final String _RECHECK_TEXT_RECHECK = "Press [R] to recheck order ";
	private static final String _RECHECK_TEXT_RECHECKAPPROVE = "Press [R] to approve recheck order";
	private static final String _RECHECK_TEXT_NOAPPROVE = "Can not approve recheck order";
	private static final String _RECHECK_TEXT_NORECHECK = "Not Pass Recheck order";

	private static final String NORMAL_MSG = "PRESS  [ENTER] - Return to Order Confirmation Screen";

	private static final String APPROVE_CONFIRM_MSG = "Do you want to Approve : ";
	private static final String DISAPPROVE_CONFIRM_MSG = "Do you want to Disapprove : ";

	private static final String CANCEL_CONFIRM_MSG = "Do you want to cancel putthrough order (Y/N) :";

	private static final String WAIT_APPROVE_MSG = "PRESS  [A]  for APPROVE or  [D]  for DISAPPROVE";

	private static final String WAIT_CANCEL_MSG = "PRESS  [C]  for CANCEL PUTTHROUGH ORDER";

	private static final String PUTTHOUGH_APPROVE_MSG = "Press Enter to Confirm";

	private static final String INVALID_VOLUME_MSG = "Invalid amount of Volume";

	private static final String TTF_PTDODDLOT_MSG = "TTF/TDR value by putthrough deal must not less than big lot.";
	private static final String TTF_CUSTTYPE_MSG = "Customer Type must be foreign for TTF";
	private static final String VOL_MOREZERO_MSG = "Customer type volume must more than zero.";
	private static final String SUMVOL_EXCEED_MSG = "Invalid Volume, Over order volume.";
	private static final String SUMVOL_LOSS_MSG = "Invalid Volume, Loss order volume.";

	private static final String INVALID_ACCOUNT_MSG = "Invalid Account ID, Please re enter.";

	private static final String CAN_NOT_APPROVE = "No Authorize to approve order, PRESS [ENTER]";

	/**
	 * Editors laid over the entry cells; approveDetailOverlay holds the editors for the broker and
	 * sub-broker columns, approveEntryOverlay the one for the value column of the general grid.
	 */
	private ScsPutthroughOverlayText[] approveDetailOverlay = null;
	private ScsPutthroughOverlayText[] approveEntryOverlay = null;

	private Panel ivjapproveDetailPanel = null;

	private Label ivjHeaderLabel = null;
	/**
	 * Cells are Points with x as the row and y as the column, matching getGridCell(pos.x, pos.y);
	 * the four general fields are rows 0-3 of column 2 in approveGeneralEntry, the column with the
	 * overlay editor.
	 */
	private static final Point ACCOUNTID = new Point(0, 2);
	private static final Point ACCOUNTTYPE = new Point(1, 2);
	private static final Point SUBBROKERID = new Point(2, 2);
	private static final Point TRUSTEEID = new Point(3, 2);

	/**
	 * Broker volumes use column 0 of approveDetailEntryGrid; rows 0-3 line up with the Portfolio,
	 * Client, Mutual Fund and Foreign label grids placed at heights 19, 39, 59 and 79.
	 */
	private static final Point BRKPORT = new Point(0, 0);
	private static final Point BRKCLIENT = new Point(1, 0);
	private static final Point BRKMUTUAL = new Point(2, 0);
	private static final Point BRKFOREIGN = new Point(3, 0);

	/**
	 * Sub-broker volumes use column 1 of the same grid, with the same row order as the broker
	 * column.
	 */
	private static final Point SUBPORT = new Point(0, 1);
	private static final Point SUBCLIENT = new Point(1, 1);
	private static final Point SUBMUTUAL = new Point(2, 1);
	private static final Point SUBFOREIGN = new Point(3, 1);

	/**
	 * Tab order and index into putPoint; indexes 4 to 11 are also volumeField slots after
	 * subtracting 4, for example SE_SUBCLIENT 9 is volumeField[5].
	 */
	private static final int SE_ACCOUNTID = 0;
	private static final int SE_ACCOUNTTYPE = 1;
	private static final int SE_SUBBROKERID = 2;
	private static final int SE_TRUSTEEID = 3;

	private static final int SE_BRKPORT = 4;
	private static final int SE_BRKCLIENT = 5;
	private static final int SE_BRKMUTUAL = 6;
	private static final int SE_BRKFOREIGN = 7;

	private static final int SE_SUBPORT = 8;
	private static final int SE_SUBCLIENT = 9;
	private static final int SE_SUBMUTUAL = 10;
	private static final int SE_SUBFOREIGN = 11;

	private static final int NUMPOINT = 12;

	/**
	 * Filled by initTabIndex with the grid and cell of each SE_ index; getComputeTab,
	 * setSelectedCell and the key handlers all look cells up through it.
	 */
	private PutthroughPoint[] putPoint = new PutthroughPoint[NUMPOINT];
	// volumes of input fields SE_BRKPORT..SE_SUBFOREIGN, indexed 0-7
	private long[] volumeField = new long[8];

	/**
	 * Header style from the WindowStyle parameter; only values above 0 change the header effect of
	 * the detail grids.
	 */
	private int winStyle = -1;
	private ScsGrid ivjclientLabelGrid = null;
	private ScsGrid ivjforeignLabelGrid = null;
	private ScsGrid ivjmutualLabelGrid = null;
	private ScsGrid ivjportLabelGrid = null;

	private OrdersConfirmT oct = null;
	/**
	 * From the ConfirmFlag parameter, default true. When false, approve or disapprove of a
	 * non-put-through order is sent at once without the Y/N prompt.
	 */
	private boolean confirmFlag;
	/**
	 * Text put into the Y/N input each time a confirmation prompt is shown, from the ConfirmKey
	 * parameter, default "N".
	 */
	private String confirmKey = "N";

	private java.awt.Label screenAccName = null;
	private java.awt.Label ivjRemarkLabel = null;

	/**
	 * Set when all eight volumes are accepted; sendPutthroughMsg sends the OLt only while it is
	 * true and then clears it, and RTr codes 0, 7 and unknown codes also clear it.
	 */
	private boolean finish_2firm = false;
	/**
	 * Last RTr reply parsed by update() and its code, which chooses the next step of the
	 * put-through entry.
	 */
	public RTr rtr;
	private int responseCode;
	private java.awt.Button ivjConfirm = null;

	private YesNoPanel ivjconfirmApprove = null;

	// Status code of sell orders that cannot be approved
	private int DCFlag = 1;

	private String[] columnSetting;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	private Label ivjstopConLabel = null;
	private ScsGrid ivjCustInfoGrid = null;
	private ScsGrid ivjapproveGeneralEntry = null;
	private ScsGrid ivjapproveDetailEntryGrid = null;
	private TextField ivjTempText = null;
	private ScsGrid accNameGrid = null;

	/**
	 * Turns AWT events into calls of the connEtoC methods, testing the source so one handler
	 * object can serve several components.
	 */
	class IvjEventHandler implements java.awt.event.ComponentListener,
			java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void componentHidden(java.awt.event.ComponentEvent e) {
		}

		public void componentMoved(java.awt.event.ComponentEvent e) {
		}

		/**
		 * Only PutThroughPanel is given this listener in initConnections, so its resizing triggers
		 * the layout adjustment in aExpandOrderPanel_ComponentResized.
		 */
		public void componentResized(java.awt.event.ComponentEvent e) {
			connEtoC8(e);
		}

		/**
		 * Each time the put-through panel becomes visible its entry cells are emptied and
		 * selection returns to the account ID cell.
		 */
		public void componentShown(java.awt.event.ComponentEvent e) {
			if (e.getSource() == AExpandOrderPanel.this.getPutThroughPanel())
				connEtoC1(e);
		}

		/**
		 * The temporary text field is also registered with this handler but matches none of these
		 * sources, so its key presses are not forwarded.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AExpandOrderPanel.this.getconfirmApprove())
				connEtoC2(e);
			if (e.getSource() == AExpandOrderPanel.this.getConfirmText())
				connEtoC3(e);
			if (e.getSource() == AExpandOrderPanel.this.getConfirm())
				connEtoC4(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		/**
		 * Clicks on the panel or on either display grid move focus to the temporary text field
		 * through requestFocus.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AExpandOrderPanel.this)
				connEtoC5(e);
			if (e.getSource() == AExpandOrderPanel.this.getDealInfoGrid())
				connEtoC6(e);
			if (e.getSource() == AExpandOrderPanel.this.getCustInfoGrid())
				connEtoC7(e);
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};

	/**
	 * Building all sub-components and wiring listeners happens in initialize; screen colours and
	 * parameters are applied later in initScreenVariable.
	 */
	public AExpandOrderPanel() {
		super();
		initialize();
	}

	public void aExpandOrderPanel_KeyPressed(KeyEvent keyEvent) {
		return;
	}

	public void aExpandOrderPanel_MouseClicked(MouseEvent mouseEvent) {
		requestFocus();
		return;
	}

	public void cellChanged(CellEvent evt) {
	}

	/**
	 * Checks the cell being left, not the one entered: the old row and column locate it, and
	 * getComputeTab turns it into an SE_ index or -1 for cells outside the input table.
	 */
	public void cellSelected(CellEvent evt) {
		Point pt = new Point(evt.getOldRow(), evt.getOldColumn());

		int index = getComputeTab((ScsGrid) evt.getSource(), pt);

		// set true for don't fire event set selected cell
		if (!doFlag) {

			// Non-input cells and moves made with the Up key are not checked.
			if (!(index >= 0) || upFlag)
				return;
			switch (index) {

			// An accepted account is written back without edit mode, its type is filled from the
			// viewed user, and the whole order volume is placed in the volume cell of that user's
			// customer type.
			case SE_ACCOUNTID:
				if (!checkAccount(getGridCell(getapproveGeneralEntry(),
						ACCOUNTID))) {
					setSelectedCell(SE_ACCOUNTID);
					return;
				} else {

					String account = getGridCell(getapproveGeneralEntry(),
							ACCOUNTID);

					setGridCell(getapproveGeneralEntry(), ACCOUNTID, account,
							false);

					// Account type and customer type come from the view user that
					// checkValidAccount looked up, not from the grid.
					char pc = ((TraderUser) getScreen().getApplet().getMsgM()
							.getCurrentUser()).getViewUser().getAccType();
					char CustType = ((TraderUser) getScreen().getApplet()
							.getMsgM().getCurrentUser()).getViewUser()
							.getCustType();

					setGridCell(getapproveGeneralEntry(), ACCOUNTTYPE, String
							.valueOf(pc), false);

					// Volume is formatted with no decimals; for example an order volume of 1500 is
					// written as text into one cell.
					String vol = KnFormat.getDouble(getOrderObj().getVolume(),
							0, true);
					// Grids and volumeField are cleared before the single prefilled cell is
					// written; volumeField stays zero until each volume cell is checked on the way
					// out.
					clearApproveDetailGrid();
					clearVolArray();
					setGridCell(getapproveDetailEntryGrid(),
							getPointByAccType(CustType), vol, false);
					// Disapproval needs no split of volumes, so action D goes straight to the
					// put-through confirmation and leaves no input cell active.
					if (action == 'D') {
						setStatus(PUTTHROUGH_CONFIRM);
						setMessageText(PUTTHOUGH_APPROVE_MSG);
						TabIndex = -1;
					} else {
						setSelectedCell(SE_ACCOUNTTYPE);
					}
				}
				break;

			// Account type was filled automatically, so leaving it moves to the sub-broker ID;
			// sub-broker ID itself has no case and is not checked.
			case SE_ACCOUNTTYPE:
				setSelectedCell(SE_SUBBROKERID);
				break;

			case SE_TRUSTEEID:
				if (!checkTrusteeID(getGridCell(getapproveGeneralEntry(),
						TRUSTEEID))) {
					setSelectedCell(SE_TRUSTEEID);
					return;
				} else {

					char custType = ((TraderUser) getScreen().getApplet()
							.getMsgM().getCurrentUser()).getViewUser()
							.getCustType();

					// Jumps to the volume cell of the user's customer type; for customer type 'M'
					// that is SE_BRKMUTUAL, broker column row 2.
					if (getActiveFieldByAccType(custType) != -1) {
						setSelectedCell(getActiveFieldByAccType(custType));
						doFlag = true;
					}
				}
				break;

			// The letter passed for each volume cell is the customer type that cell stands for,
			// the same mapping as getActiveFieldByAccType; a failed check keeps the selection on
			// the cell.
			case SE_BRKPORT:
				if (!checkCustTypeVolume('P', index)) {
					setSelectedCell(index);
					return;
				}
				break;

			case SE_BRKCLIENT:
				if (!checkCustTypeVolume('C', index)) {
					setSelectedCell(index);
					return;
				}
				break;

			case SE_BRKMUTUAL:
				if (!checkCustTypeVolume('M', index)) {
					setSelectedCell(index);
					return;
				}
				break;

			case SE_BRKFOREIGN:
				if (!checkCustTypeVolume('F', index)) {
					setSelectedCell(index);
					return;
				}
				break;

			case SE_SUBPORT:
				if (!checkCustTypeVolume('S', index)) {
					setSelectedCell(index);
					return;
				}
				break;

			case SE_SUBCLIENT:
				if (!checkCustTypeVolume('I', index)) {
					setSelectedCell(index);
					return;
				}
				break;

			case SE_SUBMUTUAL:
				if (!checkCustTypeVolume('U', index)) {
					setSelectedCell(index);
					return;
				}
				break;

			// The last volume cell also checks that all eight volumes add up to the order volume
			// before confirmation can start.
			case SE_SUBFOREIGN:
				if (!checkCustTypeVolume('O', index)) {
					setSelectedCell(index);
					return;
				}

				if (!checkSum()) {
					setSelectedCell(index);
					return;
				}

				// Volumes accepted: the panel waits for Enter to send the OLt, and finish_2firm
				// lets sendPutthroughMsg send it later.
				setStatus(PUTTHROUGH_CONFIRM);
				TabIndex = -1;
				finish_2firm = true;
				setMessageText(PUTTHOUGH_APPROVE_MSG);
				// The PUTTHROUGH_CREDIT order control decides the next step: "Y" sends an ATr
				// credit request whose RTr reply update() handles, "N" moves focus to the Confirm
				// button, and a missing entry does neither.
				String[] put_credit = OrderControlTable
						.getOrderControl("PUTTHROUGH_CREDIT");
				if (put_credit != null) {
					if (put_credit[0].equalsIgnoreCase("Y")) {
						getScreen().addRequest(generateATr());
					} else if (put_credit[0].equalsIgnoreCase("N")) {
						getConfirm().requestFocus();
					}
				}
				break;

			}// end switch
		} else
			doFlag = false;

	}

	/**
	 * Checks the entered account and its customer type against the trustee
	 * ID.
	 * 
	 * @return boolean
	 * @param acc
	 *            String
	 */
	private boolean checkAccount(String acc) {
		// Checks run in order: empty input, hot-key lookup, account validity, then the TTF rule;
		// the first failure sets the footer text and returns false.
		try {
			// A null cell text fails without any footer message.
			if (acc == null)
				return false;

			if (acc.trim().length() <= 0) {
				setMessageText("Please enter account");
				return false;
			}

			// A hot-key match replaces both the typed text and the grid cell with the account it
			// maps to, so later steps see the full account.
			String hk = OrderControlFunction.findInHotKey(acc, HotKey.TYPE_ACCOUNT);
			if (hk != null) {
				acc = hk;
				getapproveGeneralEntry().setGridCell(ACCOUNTID.x, ACCOUNTID.y,
						hk);
			}

			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
					.setNotShowInvalidAccDlg(true);

			// The current user's not-show-invalid-account-dialog flag is set just before this
			// check; on failure the footer shows INVALID_ACCOUNT_MSG.
			if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
				setMessageText(INVALID_ACCOUNT_MSG);
				return false;
			}

			TraderUser user = (TraderUser) getScreen().getApplet().getMsgM()
					.getCurrentUser();
			// Trustee ID "1" is accepted only for customer types 'O' and 'F'; any other type gets
			// TTF_CUSTTYPE_MSG.
			if (getGridCell(getapproveGeneralEntry(), TRUSTEEID).trim()
					.equalsIgnoreCase("1")
					&& user.getViewUser().getCustType() != 'O'
					&& user.getViewUser().getCustType() != 'F') {
				setMessageText(TTF_CUSTTYPE_MSG);
				return false;
			}

		} catch (NullPointerException ex) {
			// A NullPointerException in any of the checks is logged and the method then clears the
			// footer and returns true.
			IFisdSystem.println(ex);

		}
		setMessageText("");
		return true;
	}

	/**
	 * If the order is a sell order with an account and its status is DCFlag,
	 * it can not be approved.
	 */
	public boolean checkApproveOrderSell() {
		// Example: a sell order with account text present and status code 1 returns false; a buy
		// order, a sell with empty account text, or any other status code returns true.
		if ((getOrderObj().getSide() == 'S')
				&& (!"".equals(getOrderObj().getAccID()))
				&& (getOrderObj().getStatusCode() == DCFlag))
			return false;
		else
			return true;
	} // end

	protected boolean checkCancelMessage(int selRow, MessageBase msg) {
		return true;
	} // end checkCancelMessage

	/**
	 * Reads one volume cell, stores it in volumeField, and rejects zero only in the cell that
	 * matches the viewed user's own customer type.
	 */
	private boolean checkCustTypeVolume(char custType, int activeField) {
		try {
			char cType = ((TraderUser) getScreen().getApplet().getMsgM()
					.getCurrentUser()).getViewUser().getCustType();
			String vol_s = null;

			vol_s = putPoint[activeField].getSelectedGrid().getGridCell(
					putPoint[activeField].getSelectedPoint().x, putPoint[activeField]
							.getSelectedPoint().y);
			// Maps SE_BRKPORT..SE_SUBFOREIGN (4..11) to slots 0..7, so for example SE_BRKFOREIGN 7
			// writes volumeField[3]; fields below 4 give a negative slot and fail.
			int volpos = activeField - 4;
			double vol = 0;

			if (volpos <= -1)
				return false;
			else if ((vol_s == null) || vol_s.trim().equalsIgnoreCase("")) {
				volumeField[volpos] = 0;
			} else
				vol = KnFormat.stringToVolumeForm(vol_s);

			// Example: a user of customer type 'C' leaving SE_BRKCLIENT empty gets
			// VOL_MOREZERO_MSG, while an empty SE_BRKPORT cell for the same user is stored as 0
			// and accepted.
			if ((cType == custType) && (vol <= 0)) {
				setMessageText(VOL_MOREZERO_MSG);
				return false;
			} else {
				// The parsed double is cast to long, dropping any fraction.
				volumeField[volpos] = (long) vol;
			}
		} catch (Exception e) {
			// Any failure, such as text that stringToVolumeForm cannot parse, shows "Invalid
			// Volume" and leaves the slot unchanged.
			setMessageText("Invalid Volume");
			return false;

		}
		setMessageText("");

		return true;
	}

	protected boolean checkRequestMessage(int selRow, MessageBase msg) {
		return true;
	} // end checkRequestMessage

	/**
	 * Checks that the entered volumes add up to the order volume.
	 * 
	 * @return boolean
	 */
	private boolean checkSum() {
		// Adds all eight volumeField slots. Example: order volume 1000 with 600 broker portfolio
		// and 300 sub-broker client gives 900, which fails with SUMVOL_LOSS_MSG; 600 plus 500
		// gives 1100 and fails with SUMVOL_EXCEED_MSG; only exactly 1000 passes.
		long sumVol = 0;
		int i = 0;

		for (int b = SE_BRKPORT; b <= SE_SUBFOREIGN; b++, i++)
			sumVol += volumeField[i];

		if (sumVol > getOrderObj().getVolume()) {
			setMessageText(SUMVOL_EXCEED_MSG);
			return false;
		} else if (sumVol < getOrderObj().getVolume()) {
			setMessageText(SUMVOL_LOSS_MSG);
			return false;
		}
		return true;
	}

	/**
	 * Accepts an empty trustee ID or a single digit; two or more characters, or a non-digit, end
	 * in "Invalid TrusteeID". Example: "2" passes for any customer type, "1" passes only for
	 * customer types 'F' and 'O'.
	 */
	private boolean checkTrusteeID(String flag) {
		try {
			if (flag.length() > 1)
				throw new Exception();
			else if ((flag != null) && flag.trim().equalsIgnoreCase("")) {
				setMessageText("");
				return true;
			} else {
				int ttfFlag = Integer.parseInt(flag);
				char custType = ((TraderUser) getScreen().getApplet().getMsgM()
						.getCurrentUser()).getViewUser().getCustType();

				if ((ttfFlag == 1) && (custType != 'F') && (custType != 'O')) {
					setMessageText(TTF_CUSTTYPE_MSG);
					return false;
				}

			}
		} catch (Exception e) {
			setMessageText("Invalid TrusteeID");
			return false;
		}
		setMessageText("");
		return true;
	}

	/**
	 * Repainting of the display grids is paused while everything is cleared, so the grids are
	 * redrawn once at the end.
	 */
	public void clear() {
		setRepaint(false);
		int row = 0;
		int col;
		try {

			for (; row < getDealInfoGrid().getNumberOfRows(); row++)
				for (col = 0; col < getDealInfoGrid().getNumberOfColumns(); col++)
					getDealInfoGrid().setGridCell(row, col, "");

			// Only value columns are emptied (1, and every second column from 2); the label
			// columns 0, 3 and 5 written by setTitleGrid are kept.
			for (row = 0; row < getCustInfoGrid().getNumberOfRows(); row++) {
				getCustInfoGrid().setGridCell(row, 1, null);
				for (col = 2; col < getCustInfoGrid().getNumberOfColumns(); col += 2)
					getCustInfoGrid().setGridCell(row, col, "");
			}
			getRemarkLabel().setText("");

			// Resets the put-through entry as well, so an update that calls clear() also drops any
			// half-entered account and volumes.
			clearPutThroughPanel();
			doFlag = true;
			deselectedGrid(getapproveDetailEntryGrid());

			// Status goes back to NORMAL, so setFooter, which update() calls next, always
			// recomputes the footer.
			setStatus(NORMAL);
			setMessageText(NORMAL_MSG);
			getNormalPanel().setVisible(true);
			getPutThroughPanel().setVisible(false);
			// Passing null only hides the approve confirmation; the order itself stays set.
			setOrderObj(null);
		} catch (Exception e) {
			IFisdSystem
					.println("Catch Exception in AExpandOrderPanel : clear");
		}
		setRepaint(true);
	}

	// end clear

	public void clearApproveDetailGrid() {
		// Empties every cell of the volume grid, both volume columns and the zero-width third
		// column.
		for (int row = 0; row < getapproveDetailEntryGrid().getNumberOfRows(); row++)
			for (int col = 0; col < getapproveDetailEntryGrid()
					.getNumberOfColumns(); col++)
				getapproveDetailEntryGrid().setGridCell(row, col, "");
	}

	/**
	 * Empties the label column 0 for all eight rows and value columns 2 and 4 for rows 0-3.
	 */
	public void clearCustInfoGrid() {
		setRepaint(false);
		int row = 0;
		int col = 0;

		// set col 0
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");

		// set col 2
		row = 0;
		col = 2;
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");

		// set col 4
		row = 0;
		col = 4;
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");
		getCustInfoGrid().setGridCell(row++, col, "");

		setRepaint(true);
	}

	public void clearGridCell(ScsGrid grid) {
		for (int row = 0; row < grid.getNumberOfRows(); row++)
			for (int col = 0; col < grid.getNumberOfColumns(); col++)
				grid.setGridCell(row, col, "");
	}

	public void clearGridCell(ScsGrid grid, int col) {
		for (int row = 0; row < grid.getNumberOfRows(); row++)
			grid.setGridCell(row, col, "");
	}

	/**
	 * Empties all twelve input cells through the putPoint table and restarts entry at the account
	 * ID; needs initTabIndex to have filled putPoint.
	 */
	private void clearPutThroughPanel() {
		for (int i = 0; i < putPoint.length; i++) {
			putPoint[i].getSelectedGrid()
					.setGridCell(putPoint[i].getSelectedPoint().x,
							putPoint[i].getSelectedPoint().y, "");
		}
		TabIndex = 0;
		doFlag = true;
		deselectedGrid();
		setSelectedCell(SE_ACCOUNTID);
	}

	public void clearToInit() {
		// Not to do anything.
	}// end clearToInit

	public void clearVolArray() {
		for (int index = 0; index < volumeField.length; index++)
			volumeField[index] = 0;
	}

	/**
	 * Enter on the Confirm button sends the put-through OLt only while status is
	 * PUTTHROUGH_CONFIRM.
	 */
	public void confirm_KeyPressed(KeyEvent keyEvent) {
		if (getStatus() == PUTTHROUGH_CONFIRM)
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				getOrderObj().setIsExpand(true);
				submitApprovePutthrough();
				setStatus(NORMAL);

			}
		if (getStatus() == NORMAL && getBackToPrtScr()) {
			getOrderObj().setIsExpand(true);

		}
	}

	/**
	 * Enter on the yes/no panel acts on the choice shown, then hides the panel and marks the order
	 * expanded whatever the answer.
	 */
	public void confirmApprove_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			String confirm = getconfirmApprove().getSelectedChoice();
			// The choices are "Y - Yes" and "N - No", so the first character decides; "Y" sends
			// the OLt built by generateOLt for the current action.
			confirm = confirm.substring(0, 1);
			setStatus(NORMAL);
			if (confirm.equalsIgnoreCase("Y") || confirm.equalsIgnoreCase("y"))
				submitApprovePutthrough();
			else
				getFooterLabel().setText("");
			getconfirmApprove().setVisible(false);
			setBackToPrtScr(true);
			getOrderObj().setIsExpand(true);
			keyEvent.consume();
		}
	}

	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		return;
	}

	/**
	 * connEtoC1: PutThroughPanel shown --> putThroughPanel_ComponentShown.
	 * 
	 * @param event
	 *            java.awt.event.ComponentEvent
	 */
	private void connEtoC1(ComponentEvent event) {
		// Every connEtoC method passes any Throwable to handleException, which does nothing, so an
		// exception in an event handler is dropped without a message.
		try {
			this.putThroughPanel_ComponentShown(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC1: key pressed --> confirmText_KeyPressed.
	 * 
	 * @param event
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent event) {
		try {
			this.confirmText_KeyPressed(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: PutThroughPanel shown --> putThroughPanel_ComponentShown.
	 * 
	 * @param event
	 *            java.awt.event.ComponentEvent
	 */
	private void connEtoC2(ComponentEvent event) {
		try {
			this.putThroughPanel_ComponentShown(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: confirmApprove key pressed --> confirmApprove_KeyPressed.
	 * 
	 * @param event
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(KeyEvent event) {
		try {
			this.confirmApprove_KeyPressed(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: ConfirmText key pressed --> confirmText_KeyPressed.
	 * 
	 * @param event
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC3(KeyEvent event) {
		try {
			this.confirmText_KeyPressed(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: Confirm key pressed --> confirm_KeyPressed.
	 * 
	 * @param event
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC4(KeyEvent event) {
		try {
			this.confirm_KeyPressed(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: panel mouse clicked --> aExpandOrderPanel_MouseClicked.
	 * 
	 * @param event
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC5(MouseEvent event) {
		try {
			this.aExpandOrderPanel_MouseClicked(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: DealInfoGrid mouse clicked --> dealInfoGrid_MouseClicked.
	 * 
	 * @param event
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC6(MouseEvent event) {
		try {
			this.dealInfoGrid_MouseClicked(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7: CustInfoGrid mouse clicked --> custInfoGrid_MouseClicked.
	 * 
	 * @param event
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC7(MouseEvent event) {
		try {
			this.custInfoGrid_MouseClicked(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8: component resized --> aExpandOrderPanel_ComponentResized.
	 * 
	 * @param event
	 *            java.awt.event.ComponentEvent
	 */
	private void connEtoC8(ComponentEvent event) {
		try {
			this.aExpandOrderPanel_ComponentResized(event);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void custInfoGrid_MouseClicked(MouseEvent mouseEvent) {
		requestFocus();
		return;
	}

	public void dealInfoGrid_MouseClicked(MouseEvent mouseEvent) {
		requestFocus();
		return;
	}

	/**
	 * Row gaps are restored and the remark label is moved to the last row of the customer grid.
	 * Example: with height 130, row height 17 and row gap -3 the label's top is 130 - 17 - 3 =
	 * 110.
	 */
	public void aExpandOrderPanel_ComponentResized(ComponentEvent arg1) {
		getDealInfoGrid().setRowGap(-5);
		getCustInfoGrid().setRowGap(-3);

		getRemarkLabel().setBounds(
				getRemarkLabel().getX(),
				getCustInfoGrid().getHeight() - getCustInfoGrid().getRowHeight()
						+ getCustInfoGrid().getRowGap(),
				getRemarkLabel().getWidth(), getRemarkLabel().getHeight());
	}

	/**
	 * Moves the selection of both entry grids off their input cells.
	 */
	private void deselectedGrid() {
		deselectedGrid(getapproveGeneralEntry());
		deselectedGrid(getapproveDetailEntryGrid());
	}

	/**
	 * The general grid is set to cell (0,3) and the detail grid to (0,2), its zero-width third
	 * column, so no input cell stays selected.
	 */
	private void deselectedGrid(ScsGrid deselectGrid) {
		if (deselectGrid == getapproveGeneralEntry())
			getapproveGeneralEntry().setSelectedCell(0, 3);
		else if (deselectGrid == getapproveDetailEntryGrid())
			getapproveDetailEntryGrid().setSelectedCell(0, 2);
		return;
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	/**
	 * Returns null when there is no order screen or no order; otherwise asks for the given page of
	 * the order's detail with numberOfRow items per page.
	 */
	private AT2 generateAT2() {
		if (getOrderScreen() == null)
			return null;
		else if (getOrderObj() == null)
			return null;

		AT2 at2 = new AT2(getOrderScreen());
		// User type 'I' sends its AO ID as trader; any other type sends the user ID of the
		// MsgManager current user.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I')
			at2.setTrader(getScreen().getApplet().getMsgM().getCurrentUser()
					.getAoID());
		else
			at2.setTrader(MsgManager.getInstance().getCurrentUser().getUserID());
		at2.setOrderNo((int) getOrderObj().getOrderNo());
		at2.setPage(page);
		at2.setItemPerPage(numberOfRow);

		return at2;
	}

	/**
	 * Creates an ATr message for the put-through buyer entered on the
	 * screen.
	 */
	public ATr generateATr() {
		// Builds the credit request for the put-through buyer: buy trader and contra are sent as
		// the fixed values "0000" and "00", and the buyer account and type come from rows 0 and 1
		// of the general grid's value column.
		String enterID = getScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID();
		String buyTrader = "0000";
		String contra = "00";
		String buyCustID = getapproveGeneralEntry().getGridCell(0, 2);
		String buyAcctype = getapproveGeneralEntry().getGridCell(1, 2);
		String sellCustID = "";
		String sellAcctype = " ";
		String StockSymbol = getOrderObj().getSecSymbol();
		int volume = (int) getOrderObj().getVolume();
		String zero = "0000000000000";
		// The order price is formatted with six decimals and its commas removed.
		String tmpPrice = getVolString(KnFormat.getDouble(
				Double.valueOf(getOrderObj().getOrderPrice()).doubleValue(), 6));
		// Left-pads the price with zeros to 13 characters; for example a 9-character text
		// "12.500000" gets four zeros in front, giving "000012.500000". The price text must be at
		// most 13 characters or substring throws.
		String showDealPrice = zero.substring(tmpPrice.length()) + tmpPrice;
		// Keeps the first six characters of the price text; for "12.500000" that is "12.500", so
		// the text must be at least six characters long.
		String showPrice = getVolString(tmpPrice).substring(0, 6);
		String buyTrusteeID = "";
		String sellTrusteeID = "";

		ATr atr = new ATr(getOrderScreen());

		atr.setEnterID(enterID);
		atr.setBuyTrader(buyTrader);
		atr.setContra(contra);
		atr.setBuyCustID(buyCustID);
		atr.setBuyAccType(buyAcctype);
		atr.setSellCustID(sellCustID);
		atr.setSellAccType(sellAcctype);
		atr.setStockSymbol(StockSymbol);
		atr.setVolume(volume);
		atr.setShowDealPrice(showDealPrice);
		atr.setShowPrice(showPrice);
		atr.setBuyTrusteeID(buyTrusteeID);
		atr.setSellTrusteeID(sellTrusteeID);

		return atr;
	}// end generateATr

	/**
	 * Builds the approve, disapprove or recheck message for a normal order; the flag is the action
	 * letter, and volume, price, account type and trustee ID are copied from the order.
	 */
	private Okt generateOkt(char Action) {
		if (getOrderScreen() == null)
			return null;
		else if (orderObj == null)
			return null;

		Okt okt = new Okt(getOrderScreen());
		okt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID());
		okt.setOrderNo(getOrderObj().getOrderNo());
		okt.setAccID(getOrderObj().getAccID());
		okt.setAppFlag(Action);
		okt.setVolume(getOrderObj().getVolume());
		okt.setPrice(getOrderObj().getOrderPrice());
		okt.setAccType(getOrderObj().getAccountType());
		// The terminal field is the message channel ID converted to text.
		okt.setTerminal(StringUtils
				.longToStr(getOrderScreen().getApplet().getMsgM().getChannelID()));
		okt.setTrusteeID(getOrderObj().getTrusteeID());
		return okt;

	}// end generateOkt

	/**
	 * Generate the OLt message for Approving PT deals.
	 * 
	 * OLt Message Structure <Standard Message Header>
	 * {Trader}{Order_no}{Account}{Account Type}{Order Status} {Sub Brk ID}
	 * {Trustee ID}{Action} {Port Brk}{Cli Brk}{Mut Brk}{Fgn Brk}
	 * {Port Sub}{Cli sub}{Mut sub}{Fgn sub}
	 */
	private OLt generateOLt(char action) {
		// Returns null without an order screen, without an order, or when the order status is
		// neither XB nor DC.
		if (getOrderScreen() == null)
			return null;
		else if (orderObj == null)
			return null;

		OLt olt = new OLt(getOrderScreen());
		// In status XB the account comes from the order and the account type from the viewed user.
		if (isStatPtdCancelWaitBrok(getOrderObj().getStatus())) {
			olt.setAccID(getOrderObj().getAccID());
			olt.setAccType(((TraderUser) (getScreen().getApplet().getMsgM()
					.getCurrentUser())).getViewUser().getAccType());
		} else if (isStatPtdWaitContra(getOrderObj().getStatus())) {
			// In status DC the account comes from the entry grid and the type from the first
			// character of the type cell, so that cell must not be empty.
			olt.setAccID(getGridCell(getapproveGeneralEntry(), ACCOUNTID));
			olt.setAccType(getGridCell(getapproveGeneralEntry(), ACCOUNTTYPE)
					.charAt(0));
		} else {
			return null;
		}
		olt.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID());
		olt.setOrderNo((int) getOrderObj().getOrderNo());
		olt.setOrderStatus(getOrderObj().getStatus());
		olt.setAction(action);
		olt.setSubBrkID(getGridCell(getapproveGeneralEntry(), SUBBROKERID));
		olt.setTrusteeID(getGridCell(getapproveGeneralEntry(), TRUSTEEID));

		// Volumes go out in volumeField order: slots 0-3 are broker portfolio, client, mutual and
		// foreign, slots 4-7 the same four for the sub-broker.
		olt.setBrkPort(volumeField[0]);
		olt.setBrkClient(volumeField[1]);
		olt.setBrkMutual(volumeField[2]);
		olt.setBrkForeign(volumeField[3]);

		olt.setSubPort(volumeField[4]);
		olt.setSubClient(volumeField[5]);
		olt.setSubMutual(volumeField[6]);
		olt.setSubForeign(volumeField[7]);

		return olt;

	}// end generateOLt

	/**
	 * Builds the cancel message used when the Y/N prompt is answered Y after the C key.
	 */
	private ONt generateONt() {
		if (getOrderScreen() == null)
			return null;
		else if (getOrderObj() == null)
			return null;

		ONt ont = new ONt(getOrderScreen());
		ont.setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser()
				.getUserID());
		ont.setOrderNo((int) getOrderObj().getOrderNo());
		ont.setAccID(getOrderObj().getAccID());
		ont.setAccType(getOrderObj().getAccountType());
		return ont;
	}

	/**
	 * Maps a customer type letter to its volume cell; letters outside the eight known ones give
	 * -1, and callers then move nowhere.
	 */
	private int getActiveFieldByAccType(char custType) {
		switch (custType) {
		case 'P':
			return SE_BRKPORT;
		case 'C':
			return SE_BRKCLIENT;
		case 'M':
			return SE_BRKMUTUAL;
		case 'F':
			return SE_BRKFOREIGN;
		case 'S':
			return SE_SUBPORT;
		case 'I':
			return SE_SUBCLIENT;
		case 'U':
			return SE_SUBMUTUAL;
		case 'O':
			return SE_SUBFOREIGN;
		}
		return -1;
	}

	/**
	 * getAOrderConfirmTPanel1 property value.
	 * 
	 * @return fws.ifisd.order.screen.component.AOrderConfirmTPanel
	 */
	private AOrderConfirmTPanel getAOrderConfirmTPanel1() {
		// The one-row summary of the current order shown across the top; it is disabled so it
		// takes no input.
		if (ivjAOrderConfirmTPanel1 == null) {
			try {
				ivjAOrderConfirmTPanel1 = new AOrderConfirmTPanel();
				ivjAOrderConfirmTPanel1.setName("AOrderConfirmTPanel1");

				String[] ivjLocal50columnSettings = { "OrderNumber,72,L,ORDER#",
						"PutThroughFlag,5", "Side,16,L,BS",
						"Symbol,80,L", "OrderVolume,72,L",
						"OrderPrice,76,L", "TotalMatch,72,L",
						"Unmatch,72,L", "PublishVolume,72,L", "Condition,5,R",
						"Account,80,L", "AcctType,16,L,PC", "Status,37,C,ST",
						"Quote,6,C", "TTF,6,C,TT", "OrderType,6,C,O",
						"ServiceType,6,C,S" };

				ivjAOrderConfirmTPanel1
						.setColumnSettings(ivjLocal50columnSettings);
				ivjAOrderConfirmTPanel1.setBackground(Color.black);

				String[] ivjLocal50fillterSetttings = { "Symbol,STOCK",
						"Side,SIDE", "Price,PRICE", "Account,ACCOUNT",
						"Order#,ORDER#", "Status,ST", "Quote,QT", "Entry,ENTRY",
						"Puttrough,VT" };

				ivjAOrderConfirmTPanel1
						.setFillterSetttings(ivjLocal50fillterSetttings);
				ivjAOrderConfirmTPanel1.setNumberOfRow(1);
				ivjAOrderConfirmTPanel1.setBounds(0, 0, 1133, 42);
				ivjAOrderConfirmTPanel1.setEnabled(false);
				// A second column set is applied after the first one, with different columns and
				// widths.
				String columnSetting[] = { "OrderNumber,64,L,ORDER#",
						"Side,35,L,SIDE", "Symbol,120,L,INSTRUMENT",
						"OrderVolume,56,R,QTY", "OrderPrice,106,L,PRICE",
						"TotalMatch,56,R,MATCHED", "Unmatch,66,R,UNMATCH",
						"PublishVolume,56,R,PUBLISH", "Account,80,L,ACCOUNT",
						"Status,40,L,ST", "Quote,9,C,Q",
						"OrderType,10,C,OT", "ServiceType,10,C,S",
						"MarketOrderNumber,150,L,Mkt.Ord#", };
				ivjAOrderConfirmTPanel1.setColumnSettings(columnSetting);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAOrderConfirmTPanel1;
	}

	/**
	 * getapproveDetailEntryGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getapproveDetailEntryGrid() {
		// Four rows by two volume columns, plus a zero-width third column that deselectedGrid uses
		// to park the selection.
		if (ivjapproveDetailEntryGrid == null) {
			try {
				ivjapproveDetailEntryGrid = new ScsGrid();
				ivjapproveDetailEntryGrid.setName("approveDetailEntryGrid");
				ivjapproveDetailEntryGrid.setLineColor(Color.white);

				String[] ivjLocal52columnSettings = {
						"BROKER|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"SUB-BROKER|CENTER|CENTER|133|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|0|false|false|false" };
				ivjapproveDetailEntryGrid
						.setColumnSettings(ivjLocal52columnSettings);
				ivjapproveDetailEntryGrid.setGridTextFont(new java.awt.Font(
						"Arial", java.awt.Font.BOLD, 12));
				ivjapproveDetailEntryGrid.setRowSelectColor(Color.white);
				ivjapproveDetailEntryGrid.setNumberOfRows(4);
				ivjapproveDetailEntryGrid.setHeaderColor(Color.yellow);
				ivjapproveDetailEntryGrid.setVerticalLines(true);
				ivjapproveDetailEntryGrid.setHeaderEffect(0);
				ivjapproveDetailEntryGrid.setBounds(124, 0, 264, 120);
				ivjapproveDetailEntryGrid
						.setHeaderBackground(new Color(46, 48, 156));
				ivjapproveDetailEntryGrid.setCustomizeGrid(false);
				ivjapproveDetailEntryGrid.setDisableMouse(true);
				// This panel receives the grid's cell events, so leaving a volume cell ends in
				// cellSelected.
				ivjapproveDetailEntryGrid.addCellListener(this);
				ivjapproveDetailEntryGrid.addMouseListener(this);

				approveDetailOverlay = new ScsPutthroughOverlayText[4];

				// Only columns 0 and 1 get an overlay editor; their cells start as null with white
				// text.
				for (int col = 0; col < 2; col++) {
					approveDetailOverlay[col] = new ScsPutthroughOverlayText();
					approveDetailOverlay[col].setName("buyDetailText");
					approveDetailOverlay[col].setKeyListener(this);
					approveDetailOverlay[col].setFocusListener(this);
					approveDetailOverlay[col].setTextListener(this);

					approveDetailOverlay[col].setForeground(Color.black);
					approveDetailOverlay[col].setBackground(Color.white);
					approveDetailOverlay[col]
							.setTextFont(ivjapproveDetailEntryGrid
									.getGridTextFont());
					approveDetailOverlay[col].setForeground(Color.black);

					for (int row = 0; row < 4; row++) {
						ivjapproveDetailEntryGrid.setGridCell(row, col, null);
						ivjapproveDetailEntryGrid.setCellForeColor(row, col,
								Color.white);
					}
					ivjapproveDetailEntryGrid.setColumnEditComponent(col,
							approveDetailOverlay[col]);
					ivjapproveDetailEntryGrid.setCellForeColor(0, col,
							Color.white);
				}

				// set _TypeList用来过滤输入，
				int volFieldType[] = { 1, 1, 1, 1 };
				// Each of the four rows of both volume columns uses field type 1 and takes at most
				// 10 characters.
				approveDetailOverlay[0].setFieldTypeList(volFieldType);
				approveDetailOverlay[1].setFieldTypeList(volFieldType);

				// set Length 输入的最大长度
				int volLength[] = { 10, 10, 10, 10 };
				approveDetailOverlay[0].setLengthList(volLength);
				approveDetailOverlay[1].setLengthList(volLength);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjapproveDetailEntryGrid;
	}

	/**
	 * getapproveDetailPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getapproveDetailPanel() {
		// Holds the four customer-type label grids and the volume grid side by side.
		if (ivjapproveDetailPanel == null) {
			try {
				ivjapproveDetailPanel = new Panel();
				ivjapproveDetailPanel.setName("approveDetailPanel");
				ivjapproveDetailPanel.setLayout(null);
				ivjapproveDetailPanel.setBackground(new java.awt.Color(0, 0, 0));
				ivjapproveDetailPanel.setBounds(405, 13, 393, 99);
				// The field is already assigned, so these calls to getapproveDetailPanel return
				// the same panel instead of building a new one.
				getapproveDetailPanel().add(getportLabelGrid(),
						getportLabelGrid().getName());
				getapproveDetailPanel().add(getapproveDetailEntryGrid(),
						getapproveDetailEntryGrid().getName());
				getapproveDetailPanel().add(getclientLabelGrid(),
						getclientLabelGrid().getName());
				getapproveDetailPanel().add(getmutualLabelGrid(),
						getmutualLabelGrid().getName());
				getapproveDetailPanel().add(getforeignLabelGrid(),
						getforeignLabelGrid().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjapproveDetailPanel;
	}

	/**
	 * getapproveGeneralEntry property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */

	private ScsGrid getapproveGeneralEntry() {
		// Three columns: labels, ":" separators and values; only the value column gets an overlay
		// editor.
		if (ivjapproveGeneralEntry == null) {
			try {
				ivjapproveGeneralEntry = new ScsGrid();
				ivjapproveGeneralEntry.setName("approveGeneralEntry");
				ivjapproveGeneralEntry.setLineColor(Color.white);
				String[] ivjLocal49columnSettings = {
						"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|7|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|92|false|true|false|VARIABLEWIDTH" };
				ivjapproveGeneralEntry
						.setColumnSettings(ivjLocal49columnSettings);
				ivjapproveGeneralEntry.setHeaderHeight(0);
				ivjapproveGeneralEntry.setForeground(Color.white);
				ivjapproveGeneralEntry.setRowSelectColor(Color.white);
				ivjapproveGeneralEntry.setGridTextFont(new java.awt.Font(
						"Arial", java.awt.Font.BOLD, 14));
				ivjapproveGeneralEntry.setNumberOfRows(4);
				ivjapproveGeneralEntry.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN,
						12));
				ivjapproveGeneralEntry.setBounds(0, 0, 195, 80);
				ivjapproveGeneralEntry.setCustomizeGrid(false);
				ivjapproveGeneralEntry.setDisableMouse(true);
				// Row order of the labels matches the ACCOUNTID, ACCOUNTTYPE, SUBBROKERID and
				// TRUSTEEID points.
				ivjapproveGeneralEntry.setGridCell(0, 0, "ACCOUNT ID");
				ivjapproveGeneralEntry.setCellForeColor(0, 0, Color.white);
				ivjapproveGeneralEntry.setGridCell(1, 0, "ACCOUNT TYPE");
				ivjapproveGeneralEntry.setCellForeColor(1, 0, Color.white);
				ivjapproveGeneralEntry.setGridCell(2, 0, "SUB-BRK ID");
				ivjapproveGeneralEntry.setCellForeColor(2, 0, Color.white);
				ivjapproveGeneralEntry.setGridCell(3, 0, "TRUSTEE ID");
				ivjapproveGeneralEntry.setCellForeColor(3, 0, Color.white);
				ivjapproveGeneralEntry.addCellListener(this);
				ivjapproveGeneralEntry.addMouseListener(this);
				approveEntryOverlay = new ScsPutthroughOverlayText[6];

				for (int col = 0; col < 3; col++) {
					approveEntryOverlay[col] = new ScsPutthroughOverlayText();
					approveEntryOverlay[col].setName("buyEntryText");
					approveEntryOverlay[col].setKeyListener(this);
					approveEntryOverlay[col].setFocusListener(this);
					approveEntryOverlay[col].setTextListener(this);
					approveEntryOverlay[col].setForeground(Color.black);
					approveEntryOverlay[col].setBackground(Color.white);
					approveEntryOverlay[col]
							.setTextFont(ivjapproveGeneralEntry
									.getGridTextFont());
					// Column 2 is the value column that takes the editor; column 1 is filled with
					// ":" only.
					if (col == 2) {
						for (int row = 0; row < 5; row++) {
							ivjapproveGeneralEntry
									.setGridCell(row, col, null);
							ivjapproveGeneralEntry.setCellForeColor(row, col,
									Color.white);
						}
						ivjapproveGeneralEntry.setColumnEditComponent(col,
								approveEntryOverlay[col]);
					}
					if (col == 1) {
						for (int row = 0; row < 5; row++) {
							ivjapproveGeneralEntry.setGridCell(row, col, ":");
							ivjapproveGeneralEntry.setCellForeColor(row, col,
									Color.white);
						}
					}

				}
				// set _TypeList用来过滤输入，
				int colType[] = { 4, 4, 3, 5 };
				// Per row of the value column: field types 4, 4, 3, 5 and maximum lengths 10, 1,
				// 2, 1 for account ID, account type, sub-broker ID and trustee ID.
				approveEntryOverlay[2].setFieldTypeList(colType);

				// set Length 输入的最大长度
				int colLength[] = { 10, 1, 2, 1 };
				approveEntryOverlay[2].setLengthList(colLength);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjapproveGeneralEntry;
	}

	// Note : Add Status Back To Print Screen
	public boolean getBackToPrtScr() {
		return BackToPrtScr;
	}

	/**
	 * getclientLabelGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getclientLabelGrid() {
		// Zero data rows with a visible header, so only the header text "Client" shows; the
		// portfolio, mutual and foreign label grids are built the same way.
		if (ivjclientLabelGrid == null) {
			try {
				ivjclientLabelGrid = new ScsGrid();
				ivjclientLabelGrid.setName("clientLabelGrid");
				String[] ivjLocal45columnSettings = { "  Client|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjclientLabelGrid.setColumnSettings(ivjLocal45columnSettings);
				ivjclientLabelGrid.setNumberOfRows(0);
				ivjclientLabelGrid.setHeaderColor(Color.yellow);
				ivjclientLabelGrid.setHeaderEffect(0);
				ivjclientLabelGrid.setBounds(3, 39, 102, 20);
				ivjclientLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjclientLabelGrid.setCustomizeGrid(false);
				ivjclientLabelGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjclientLabelGrid;
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * Linear search of the twelve putPoint entries for the same grid and the same row/column;
	 * returns -1 when none matches.
	 */
	private int getComputeTab(ScsGrid grid, Point point) {
		for (int i = 0; i < NUMPOINT; ++i) {
			if (putPoint[i].getSelectedGrid().equals(grid)
					&& putPoint[i].getSelectedPoint().equals(point))
				return i;
		}
		return -1;
	}

	// Note : Button For Accept Order Put Through Volume
	/**
	 * getConfirm property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getConfirm() {
		// The button is made visible and then hidden at once; it still takes focus after RTr code
		// 1 or credit control "N", and its Enter key goes to confirm_KeyPressed.
		if (ivjConfirm == null) {
			try {
				ivjConfirm = new java.awt.Button();
				ivjConfirm.setName("Confirm");
				ivjConfirm.setBounds(679, 156, 56, 23);
				ivjConfirm.setVisible(true);
				ivjConfirm.setLabel("Confirm");
				ivjConfirm.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirm;
	}

	/**
	 * getconfirmApprove property value.
	 * 
	 * @return YesNoPanel
	 */

	private YesNoPanel getconfirmApprove() {
		// Yes/no choice shown for cancel approval of XB orders and for buyer approval after RTr
		// code 3; handleKeyPressed ignores its key events so only confirmApprove_KeyPressed acts
		// on them.
		if (ivjconfirmApprove == null) {
			try {
				ivjconfirmApprove = new YesNoPanel();
				ivjconfirmApprove.setName("confirmApprove");
				ivjconfirmApprove.setSpaceKeyRolling(1);
				String[] ivjLocal44choiceList = { "Y - Yes", "N - No" };
				ivjconfirmApprove.setChoiceList(ivjLocal44choiceList);
				ivjconfirmApprove.setForeground(Color.black);
				ivjconfirmApprove.setBounds(5, 156, 310, 24);
				ivjconfirmApprove.setUpDownEnable(true);
				ivjconfirmApprove
						.setDisplayedText("Do you want to approve BUYER     :      ");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmApprove;
	}

	/**
	 * A 20x20 field with black text on black; requestFocus sends focus here so the panel can keep
	 * keyboard focus.
	 */
	private TextField getTempText() {
		if (ivjTempText == null) {
			try {
				ivjTempText = new TextField();
				ivjTempText.setName("ivjTempText");
				ivjTempText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjTempText.setBounds(0, 0, 20, 20);
				ivjTempText.setVisible(true);
				ivjTempText.setText("");
				ivjTempText.setBackground(Color.black);
				ivjTempText.setForeground(Color.black);
			} catch (java.lang.Exception e) {

			}
		}

		return ivjTempText;
	}

	/**
	 * getConfirmText property value.
	 * 
	 * @return TextFieldPanel
	 */
	private TextFieldPanel getConfirmText() {
		// Shows a prompt with a one-letter Y/N input; visible only while status is CONFIRM, as
		// arranged by setMessageText.
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new TextFieldPanel();
				ivjConfirmText.setName("ConfirmText");
				ivjConfirmText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjConfirmText.setBounds(5, 156, 309, 24);
				ivjConfirmText.setVisible(true);
				ivjConfirmText
						.setDisplayedText("Do you want to cancel putthrough order (Y/N) :");
				ivjConfirmText.setVisible(false);

				// Keys typed here reach keyPressed and keyReleased of this panel, and also the
				// event handler added in initConnections.
				ivjConfirmText.addKeyListener(this);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}

	/**
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * CustInfoGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getCustInfoGrid() {
		// Eight rows by seven columns: labels sit in columns 0, 3 and 5 and values in 1, 2, 4 and
		// 6, as written by setTitleGrid and setOrderGrid.
		if (ivjCustInfoGrid == null) {
			try {
				ivjCustInfoGrid = new ScsGrid();
				ivjCustInfoGrid.setName("CustInfoGrid");
				String[] ivjLocal42columnSettings = {
						"Col1|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"Col2|RIGHT|CENTER|81|false|true|false|VARIABLEWIDTH",
						"Col3|RIGHT|CENTER|42|false|true|false|VARIABLEWIDTH",
						"Col4|LEFT|CENTER|77|false|true|false|VARIABLEWIDTH",
						"Col5|RIGHT|CENTER|93|false|true|false|VARIABLEWIDTH",
						"Col6|LEFT|CENTER|65|false|true|false|VARIABLEWIDTH",
						"Col7|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" };
				ivjCustInfoGrid.setColumnSettings(ivjLocal42columnSettings);
				ivjCustInfoGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD,
						12));
				ivjCustInfoGrid.setNumberOfRows(8);
				ivjCustInfoGrid.setRowHeight(17);
				ivjCustInfoGrid.setColumnGap(5);
				ivjCustInfoGrid.setHeaderHeight(0);
				ivjCustInfoGrid.setRowGap(-3);
				ivjCustInfoGrid.setGridTextFontAutoResize(true);

				ivjCustInfoGrid.setBounds(230, -4, 565, 130);

				ivjCustInfoGrid.setEnabled(false);
				ivjCustInfoGrid.setShowHeader(false);
				ivjCustInfoGrid.setCustomizeGrid(false);
				ivjCustInfoGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCustInfoGrid;
	}

	/**
	 * DealInfoGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getDealInfoGrid() {
		// Seven rows for one page of deals, matching the default numberOfRow.
		if (ivjDealInfoGrid == null) {
			try {
				ivjDealInfoGrid = new ScsGrid();
				ivjDealInfoGrid.setName("DealInfoGrid");
				String[] ivjLocal42columnSettings = {
						"TIME|LEFT|CENTER|48|false|true|false|VARIABLEWIDTH",
						"MATCHID|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"VOLUME|RIGHT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"PRICE|RIGHT|CENTER|42|false|true|false|VARIABLEWIDTH" };
				ivjDealInfoGrid.setColumnSettings(ivjLocal42columnSettings);
				ivjDealInfoGrid.setNumberOfRows(7);
				ivjDealInfoGrid.setColumnGap(3);
				ivjDealInfoGrid.setRowGap(-5);
				ivjDealInfoGrid.setGridTextFontAutoResize(true);

				ivjDealInfoGrid.setBounds(0, -4, 245, 130);

				ivjDealInfoGrid.setEnabled(false);
				ivjDealInfoGrid.setShowHeader(false);
				ivjDealInfoGrid.setCustomizeGrid(false);
				ivjDealInfoGrid.setDisableMouse(true);
				ivjDealInfoGrid.setGridTextFont(new java.awt.Font("Arial", java.awt.Font.BOLD,
						12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDealInfoGrid;
	}

	public String[] getDefaultColumnSetting() {
		return getAOrderConfirmTPanel1().getColumnSettings();
	}

	/**
	 * getFooterLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getFooterLabel() {
		if (ivjFooterLabel == null) {
			try {
				ivjFooterLabel = new SmoothLabel();
				ivjFooterLabel.setName("FooterLabel");
				ivjFooterLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjFooterLabel.setText("PRESS  [ENTER] - Return to Order Confirmation Screen");
				ivjFooterLabel.setBounds(5, 161, 400, 14);
				ivjFooterLabel.setLocation(5, 161);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFooterLabel;
	}

	/**
	 * getforeignLabelGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getforeignLabelGrid() {
		if (ivjforeignLabelGrid == null) {
			try {
				ivjforeignLabelGrid = new ScsGrid();
				ivjforeignLabelGrid.setName("foreignLabelGrid");
				String[] ivjLocal46columnSettings = { "  Foreign|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjforeignLabelGrid.setColumnSettings(ivjLocal46columnSettings);
				ivjforeignLabelGrid.setNumberOfRows(0);
				ivjforeignLabelGrid.setHeaderColor(Color.yellow);
				ivjforeignLabelGrid.setHeaderEffect(0);
				ivjforeignLabelGrid.setBounds(3, 79, 102, 20);
				ivjforeignLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjforeignLabelGrid.setCustomizeGrid(false);
				ivjforeignLabelGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjforeignLabelGrid;
	}

	/**
	 * Turns a null cell into an empty string so callers can trim and compare the text without a
	 * null check.
	 */
	public String getGridCell(ScsGrid grid, Point pos) {
		String text = grid.getGridCell(pos.x, pos.y);
		return (text != null ? text : "");
	}

	// return null : no action of column setting
	public ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * getHeaderLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getHeaderLabel() {
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new java.awt.Label();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjHeaderLabel.setText("   PUT-THROUGH DEAL REPLY");
				ivjHeaderLabel.setBackground(Color.white);
				ivjHeaderLabel.setBounds(210, 0, 596, 13);
				ivjHeaderLabel.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderLabel;
	}

	/**
	 * getmutualLabelGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getmutualLabelGrid() {
		if (ivjmutualLabelGrid == null) {
			try {
				ivjmutualLabelGrid = new ScsGrid();
				ivjmutualLabelGrid.setName("mutualLabelGrid");
				String[] ivjLocal45columnSettings = { "  Mutual Fund|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjmutualLabelGrid.setColumnSettings(ivjLocal45columnSettings);
				ivjmutualLabelGrid.setNumberOfRows(0);
				ivjmutualLabelGrid.setHeaderColor(Color.yellow);
				ivjmutualLabelGrid.setHeaderEffect(0);
				ivjmutualLabelGrid.setBounds(3, 59, 102, 20);
				ivjmutualLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjmutualLabelGrid.setCustomizeGrid(false);
				ivjmutualLabelGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmutualLabelGrid;
	}

	/**
	 * NormalPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getNormalPanel() {
		if (ivjNormalPanel == null) {
			try {
				ivjNormalPanel = new Panel();
				ivjNormalPanel.setName("NormalPanel");
				ivjNormalPanel.setLayout(null);
				ivjNormalPanel.setBounds(1, 45, 800, 120);
				getNormalPanel().add(getRemarkLabel(),
						getRemarkLabel().getName());
				getNormalPanel().add(getCustInfoGrid(),
						getCustInfoGrid().getName());
				getNormalPanel().add(getDealInfoGrid(),
						getDealInfoGrid().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNormalPanel;
	}

	/**
	 * @return int
	 */
	public int getNumberOfRow() {
		return numberOfRow;
	}

	/**
	 * @return The orderobj
	 */
	public OrdersConfirmT getOrderObj() {
		return orderObj;
	}// end getOrderObj

	/**
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * @return int
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Unlike getActiveFieldByAccType, an unknown letter falls back to the broker portfolio cell,
	 * so the prefilled volume always has a cell.
	 */
	public Point getPointByAccType(char ch) {
		Point pt = null;
		switch (ch) {
		case 'P':
			pt = BRKPORT;
			break;
		case 'C':
			pt = BRKCLIENT;
			break;
		case 'M':
			pt = BRKMUTUAL;
			break;
		case 'F':
			pt = BRKFOREIGN;
			break;
		case 'S':
			pt = SUBPORT;
			break;
		case 'I':
			pt = SUBCLIENT;
			break;
		case 'U':
			pt = SUBMUTUAL;
			break;
		case 'O':
			pt = SUBFOREIGN;
			break;
		default:
			pt = BRKPORT;
			break;
		}
		return pt;
	}

	/**
	 * portLabelGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getportLabelGrid() {
		if (ivjportLabelGrid == null) {
			try {
				ivjportLabelGrid = new ScsGrid();
				ivjportLabelGrid.setName("portLabelGrid");
				String[] ivjLocal43columnSettings = { "  Portfolio|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjportLabelGrid.setColumnSettings(ivjLocal43columnSettings);
				ivjportLabelGrid.setNumberOfRows(0);
				ivjportLabelGrid.setHeaderColor(Color.yellow);
				ivjportLabelGrid.setHeaderEffect(0);
				ivjportLabelGrid.setBounds(3, 19, 102, 20);
				ivjportLabelGrid.setHeaderBackground(new Color(49, 48, 156));
				ivjportLabelGrid.setCustomizeGrid(false);
				ivjportLabelGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportLabelGrid;
	}

	/**
	 * PutThroughPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getPutThroughPanel() {
		// Shown instead of NormalPanel while a put-through approval is being entered.
		if (ivjPutThroughPanel == null) {
			try {
				ivjPutThroughPanel = new Panel();
				ivjPutThroughPanel.setName("PutThroughPanel");
				ivjPutThroughPanel.setLayout(null);
				ivjPutThroughPanel.setBounds(0, 42, 800, 114);
				getPutThroughPanel().add(getapproveDetailPanel(),
						getapproveDetailPanel().getName());
				getPutThroughPanel().add(getapproveGeneralEntry(),
						getapproveGeneralEntry().getName());
				getPutThroughPanel().add(getStatusLabel(),
						getStatusLabel().getName());
				getPutThroughPanel().add(getHeaderLabel(),
						getHeaderLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPutThroughPanel;
	}

	/**
	 * RemarkLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getRemarkLabel() {
		if (ivjRemarkLabel == null) {
			try {
				ivjRemarkLabel = new java.awt.Label();
				ivjRemarkLabel.setName("RemarkLabel");
				ivjRemarkLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjRemarkLabel.setText("");
				ivjRemarkLabel.setBounds(300, 100, 295, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemarkLabel;
	}

	/**
	 * getStatus property value.
	 * 
	 * @return int
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * getStatusLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getStatusLabel() {
		if (ivjStatusLabel == null) {
			try {
				ivjStatusLabel = new SmoothLabel();
				ivjStatusLabel.setName("StatusLabel");
				ivjStatusLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjStatusLabel.setText("APPROVE");
				ivjStatusLabel.setBounds(390, 0, 77, 13);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusLabel;
	}

	/**
	 * stopConLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getstopConLabel() {
		if (ivjstopConLabel == null) {
			try {
				ivjstopConLabel = new Label();
				ivjstopConLabel.setName("stopConLabel");
				ivjstopConLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjstopConLabel.setText("");
				ivjstopConLabel.setBounds(900, 72, 100, 23);
				ivjstopConLabel.setSize(100, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstopConLabel;
	}

	/**
	 * @return int
	 */
	public int getTabIndex() {
		return TabIndex;
	}

	/**
	 * Removes the thousands separators from the given text.
	 * 
	 * @return java.lang.String
	 * @param vol_s
	 *            java.lang.String
	 */
	public String getVolString(String vol_s) {
		// Drops every comma, for example "1,234,500" becomes "1234500".
		String vol_i = "";

		for (int i = 0; i < vol_s.length(); i++) {
			char a = vol_s.charAt(i);
			if (a != ',')
				vol_i += String.valueOf(a);

		}
		return vol_i;
	}

	/**
	 * getWinStyle property value.
	 * 
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Receives every exception caught in the builders and event wrappers and discards it.
		return;
	}

	// Note : Method Handle Key Pressed Of Components
	public boolean handleKeyPressed(KeyEvent keyEvent) {

		// Key events from the yes/no panel return true at once so they are left to
		// confirmApprove_KeyPressed; every other path returns false.
		if (keyEvent.getSource().equals(getconfirmApprove()))
			return true;

		// By Pass Key Event To Print Screen
		setBackToPrtScr(false);

		// Enter marks the order expanded before any state handling; PrintScreen clears the flag
		// again.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			setBackToPrtScr(true);
			getOrderObj().setIsExpand(true);
		}

		if (keyEvent.getKeyCode() == KeyEvent.VK_PRINTSCREEN) {
			setBackToPrtScr(false);
		}

		// Same state handling as keyPressed; the branch taken depends on status, and only one
		// branch runs per key.
		if (getStatus() == WAIT_APPROVE) {
			action = Character.toUpperCase(keyEvent.getKeyChar());
			if (action == 'A' || action == 'D')
				setApproveAction(action);
		} else if (getStatus() == _STATUS_RECHECK
				&& !isPutthroughType(getOrderObj().getOrderType())) {
			// Because _STATUS_RECHECK equals WAIT_CANCEL, this branch is tried first and catches
			// status 5 for non-put-through orders only.
			action = Character.toUpperCase(keyEvent.getKeyChar());
			// In the recheck status of a normal order, R sends an approving Okt and returns to the
			// normal footer.
			if (action == 'R') {
				changeMessage(1, generateOkt('A'));
				setMessageText(NORMAL_MSG);
				setStatus(NORMAL);
				setBackToPrtScr(true);
			}
		} else if (getStatus() == WAIT_CANCEL) {
			action = Character.toUpperCase(keyEvent.getKeyChar());
			// Cancel is offered only for put-through sell orders in status MD.
			if (action == 'C'
					&& isPutthroughType(getOrderObj().getOrderType())
					&& isStatPtdWaitSet(getOrderObj().getStatus())
					&& (getOrderObj().getSide() == 'S')) {
				// Status is set to CONFIRM before the text so setMessageText puts the prompt into
				// ConfirmText instead of the footer.
				setStatus(CONFIRM);
				setMessageText(CANCEL_CONFIRM_MSG);
			}
		} else if (getStatus() == CONFIRM) {
			// Takes the first letter of the Y/N input; an empty input leaves a blank and Enter
			// then does nothing.
			char result = ' ';
			if (!getConfirmText().getInputText().equalsIgnoreCase("")) {
				result = Character.toUpperCase(getConfirmText()
						.getInputText().charAt(0));
			}

			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				if (result != ' ') {
					switch (result) {
					case 'N':
						setStatus(NORMAL);
						setMessageText(NORMAL_MSG);
						setBackToPrtScr(true);
						break;
					case 'Y':
						// Y sends the cancel message after a C command and the Okt for the stored
						// action otherwise; both paths return to NORMAL.
						if (action == 'C') {
							changeMessage(1, generateONt());
						} else {
							changeMessage(1, generateOkt(action));
						}
						setStatus(NORMAL);
						setMessageText(NORMAL_MSG);
						setBackToPrtScr(true);
						break;
					}
				}
			}// end if result
			// Focus is kept on the Y/N field after every key in this state.
			getConfirmText().requestFocus();
		} else if (getStatus() == INPUT_APPROVE_CONFIRM) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
					|| keyEvent.getKeyCode() == KeyEvent.VK_DOWN
					|| keyEvent.getKeyCode() == KeyEvent.VK_TAB
					|| keyEvent.getKeyCode() == KeyEvent.VK_UP) {

				upFlag = false;
				switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_TAB:
					// Forward keys stop at SE_SUBFOREIGN (11) and Up stops at 0. Example: from -1
					// after confirmation, Enter moves to 0, the account ID.
					if (getTabIndex() < SE_SUBFOREIGN)
						TabIndex += 1;
					break;
				case KeyEvent.VK_UP:
					if (getTabIndex() > 0) {
						TabIndex -= 1;
						upFlag = true;
					}
					break;
				}
				setMessageText("");
				deselectedGrid();
				// A negative index selects nothing and resets the index to the account ID, which
				// happens when Up is pressed with index -1.
				if (TabIndex >= 0) {
					putPoint[TabIndex].getSelectedGrid().setSelectedCell(
							putPoint[TabIndex].getSelectedPoint().x,
							putPoint[TabIndex].getSelectedPoint().y);
					// Moving up onto the account type cell steps once more to the account ID,
					// since the type is filled automatically; for example Up from sub-broker ID
					// (2) lands on 0.
					if ((keyEvent.getKeyCode() == KeyEvent.VK_UP)
							&& (TabIndex == SE_ACCOUNTTYPE)) {
						TabIndex -= 1;
						putPoint[TabIndex].getSelectedGrid()
								.setSelectedCell(
										putPoint[TabIndex]
												.getSelectedPoint().x,
										putPoint[TabIndex]
												.getSelectedPoint().y);
					}

				} else
					TabIndex = SE_ACCOUNTID;
			}
		} // end Input Approve
		else if (getStatus() == PUTTHROUGH_CONFIRM) {
			// Up from the put-through confirmation returns to cell entry without changing
			// TabIndex, so the next navigation key starts from -1.
			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				submitApprovePutthrough();
				setStatus(NORMAL);

			} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
				setStatus(INPUT_APPROVE_CONFIRM);

			} // end else if VK_UP
		}

		// A finished action, or Enter in NORMAL status, marks the order as expanded.
		if (getStatus() == NORMAL && getBackToPrtScr()) {
			getOrderObj().setIsExpand(true);
		}

		return false;
	}

	/**
	 * initConnections method comment.
	 */
	private void initConnections() throws java.lang.Exception {
		// Must run after initialize has added the components; each getter builds its component on
		// first use.
		getPutThroughPanel().addComponentListener(ivjEventHandler);

		getconfirmApprove().addKeyListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		getTempText().addKeyListener(ivjEventHandler);

		getConfirm().addKeyListener(ivjEventHandler);

		addMouseListener(ivjEventHandler);
		getDealInfoGrid().addMouseListener(ivjEventHandler);
		getCustInfoGrid().addMouseListener(ivjEventHandler);
	}

	/**
	 * initialize method.
	 */
	private void initialize() {
		// Components are added to the panel in this order; initConnections then wires their
		// listeners.
		try {
			setName("AExpandOrderPanel");
			setSize(800, 185);
			add(getFooterLabel(), getFooterLabel().getName());
			add(getNormalPanel(), getNormalPanel().getName());
			add(getAOrderConfirmTPanel1(), getAOrderConfirmTPanel1().getName());
			add(getTempText(), getTempText().getName());
			add(getConfirmText(), getConfirmText().getName());
			add(getconfirmApprove(), getconfirmApprove().getName());
			add(getPutThroughPanel(), getPutThroughPanel().getName());
			add(getConfirm(), getConfirm().getName());

			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs after the try block, so the putPoint table is built even if adding a component
		// failed.
		initTabIndex();
	}

	protected void initScreenVariable() {
		// The deal formatter depends on the screen schema, which is only known once the screen is
		// set.
		compare = new DPCompare(getSchema());

		// Two message slots are reserved; this class uses slot 1 for outgoing order messages and
		// clears slot 0 in resetMessage.
		setMessageListSize(2);

		getPutThroughPanel().setVisible(false);

		getCustInfoGrid().setVisible(true);
		getAOrderConfirmTPanel1().setMode('C');
		getAOrderConfirmTPanel1().setEnabled(false);
		getConfirmText().setVisible(false);

		getAOrderConfirmTPanel1().setBackground(Color.black);

		// Colours come from named theme entries of the screen, not fixed values.
		getFooterLabel().setForeground(getForeground("CONFIRM1"));
		getConfirmText().setBackground(getBackground("BACK1"));
		getConfirmText().setForeground(getForeground("CONFIRM1"));
		getConfirmText().setInputForeground(getForeground("FORE1"));
		getConfirmText().setInputBackground(getBackground("BACK10"));
		getHeaderLabel().setBackground(getBackground("TITLE4"));
		getHeaderLabel().setForeground(getForeground("FORE10"));
		getStatusLabel().setBackground(getBackground("TITLE4"));
		getStatusLabel().setForeground(getForeground("TITLE4"));

		getAOrderConfirmTPanel1().setBackground(Color.black);

		// set parameters of the screen
		manageParameters();

		// manageParameters has just read WindowStyle, so this test sees the configured value; the
		// default -1 leaves the headers as built.
		if (getWinStyle() > 0) {
			getapproveDetailEntryGrid().setHeaderEffect(getWinStyle());
			getapproveDetailEntryGrid().refresh();
			getportLabelGrid().setHeaderEffect(getWinStyle());
			getportLabelGrid().refresh();
			getclientLabelGrid().setHeaderEffect(getWinStyle());
			getclientLabelGrid().refresh();
			getmutualLabelGrid().setHeaderEffect(getWinStyle());
			getmutualLabelGrid().refresh();
			getforeignLabelGrid().setHeaderEffect(getWinStyle());
			getforeignLabelGrid().refresh();

		}
		setTitleGrid();

		getconfirmApprove().setForeground(getForeground("CONFIRM1"));
		getconfirmApprove().setChoiceForeground(getForeground("BACK10"));
		getconfirmApprove().setVisible(false);
		getConfirm().setForeground(Color.black);
		getConfirm().setBackground(Color.black);

		getstopConLabel().setForeground(getForeground("FORE7"));
		getstopConLabel().setSize(100, getstopConLabel().getSize().height);
	}

	/**
	 * Puts account ID, type, sub-broker ID and trustee ID on rows 0-3 of the general grid, and the
	 * eight volumes on the detail grid, four broker cells then four sub-broker cells.
	 */
	public void initTabIndex() {
		ScsGrid[] gList = new ScsGrid[NUMPOINT];
		for (int i = SE_ACCOUNTID; i <= SE_SUBFOREIGN; i++) {
			if (i >= SE_ACCOUNTID && i <= SE_TRUSTEEID)
				gList[i] = getapproveGeneralEntry();
			else
				gList[i] = getapproveDetailEntryGrid();
		}

		Point[] pList = new Point[NUMPOINT];
		pList[SE_ACCOUNTID] = ACCOUNTID;
		pList[SE_ACCOUNTTYPE] = ACCOUNTTYPE;
		pList[SE_SUBBROKERID] = SUBBROKERID;
		pList[SE_TRUSTEEID] = TRUSTEEID;

		pList[SE_BRKPORT] = BRKPORT;
		pList[SE_BRKCLIENT] = BRKCLIENT;
		pList[SE_BRKMUTUAL] = BRKMUTUAL;
		pList[SE_BRKFOREIGN] = BRKFOREIGN;

		pList[SE_SUBPORT] = SUBPORT;
		pList[SE_SUBCLIENT] = SUBCLIENT;
		pList[SE_SUBMUTUAL] = SUBMUTUAL;
		pList[SE_SUBFOREIGN] = SUBFOREIGN;

		// Each entry pairs a grid with a cell; getComputeTab compares both, so the same cell on
		// two grids never collides.
		for (int i = 0; i < NUMPOINT; ++i) {
			putPoint[i] = new PutthroughPoint();
			putPoint[i].setSelectedPoint(pList[i]);
			putPoint[i].setSelectedGrid(gList[i]);
		}

	}

	/**
	 * Approval rights come from the current user's can-approve flag, which must be 'A'.
	 */
	public boolean isCanApproveOrder() {
		User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (trader_user.getCanApprove() == 'A')
			return true;
		else
			return false;
	}

	private boolean isPutthroughType(char orderType) {
		if (orderType == 'P')
			return true;
		else
			return false;
	}

	/**
	 * Status XB marks a put-through order awaiting cancel approval, DC one awaiting approval with
	 * account entry, MD one that the seller may cancel; the text is trimmed and compared without
	 * case.
	 */
	private boolean isStatPtdCancelWaitBrok(String status) {
		if (status.trim().equalsIgnoreCase("XB"))
			return true;
		else
			return false;
	}

	private boolean isStatPtdWaitContra(String status) {
		if (status.trim().equalsIgnoreCase("DC"))
			return true;
		else
			return false;
	}

	private boolean isStatPtdWaitSet(String status) {
		if (status.trim().equalsIgnoreCase("MD"))
			return true;
		else
			return false;
	}

	/**
	 * @param e
	 *            java.awt.event.KeyEvent
	 */
	public void keyPressed(KeyEvent e) // event
	{
		// By Pass Key Event To Print Screen
		setBackToPrtScr(false);

		// Key listener of the overlay editors and the Y/N field; it repeats handleKeyPressed
		// except that it has no early return for the yes/no panel.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			setBackToPrtScr(true);
			getOrderObj().setIsExpand(true);
		}

		if (e.getKeyCode() == KeyEvent.VK_PRINTSCREEN) {
			setBackToPrtScr(false);
		}

		// A or D in WAIT_APPROVE hands over to setApproveAction, which opens the next step for the
		// order type.
		if (getStatus() == WAIT_APPROVE) {
			action = Character.toUpperCase(e.getKeyChar());
			if (action == 'A' || action == 'D')
				setApproveAction(action);
		} else if (getStatus() == _STATUS_RECHECK
				&& !isPutthroughType(getOrderObj().getOrderType())) {
			action = Character.toUpperCase(e.getKeyChar());
			if (action == 'R') {
				changeMessage(1, generateOkt('A'));
				setMessageText(NORMAL_MSG);
				setStatus(NORMAL);
				setBackToPrtScr(true);
			}
		} else if (getStatus() == WAIT_CANCEL) {
			action = Character.toUpperCase(e.getKeyChar());
			if (action == 'C'
					&& isPutthroughType(getOrderObj().getOrderType())
					&& isStatPtdWaitSet(getOrderObj().getStatus())
					&& (getOrderObj().getSide() == 'S')) {
				// Status first, then text, so the cancel prompt appears in ConfirmText.
				setStatus(CONFIRM);
				setMessageText(CANCEL_CONFIRM_MSG);
			}
		}
		else if (getStatus() == CONFIRM) {
			char result = ' ';
			if (!getConfirmText().getInputText().equalsIgnoreCase("")) {
				result = Character.toUpperCase(getConfirmText().getInputText()
						.charAt(0));
			}

			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				if (result != ' ') {
					switch (result) {
					case 'N':
						setStatus(NORMAL);
						setMessageText(NORMAL_MSG);
						setBackToPrtScr(true);
						break;
					case 'Y':
						if (action == 'C') {
							changeMessage(1, generateONt());
						} else {
							changeMessage(1, generateOkt(action));
						}
						setStatus(NORMAL);
						setMessageText(NORMAL_MSG);
						setBackToPrtScr(true);
						break;
					}
				}
			}// end if result
			getConfirmText().requestFocus();
		} else if (getStatus() == INPUT_APPROVE_CONFIRM) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER
					|| e.getKeyCode() == KeyEvent.VK_DOWN
					|| e.getKeyCode() == KeyEvent.VK_TAB
					|| e.getKeyCode() == KeyEvent.VK_UP) {

				upFlag = false;
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_TAB:
					if (getTabIndex() < SE_SUBFOREIGN)
						TabIndex += 1;
					break;
				case KeyEvent.VK_UP:
					if (getTabIndex() > 0) {
						TabIndex -= 1;
						upFlag = true;
					}
					break;
				}
				setMessageText("");
				deselectedGrid();
				if (TabIndex >= 0) {
					putPoint[TabIndex].getSelectedGrid().setSelectedCell(
							putPoint[TabIndex].getSelectedPoint().x,
							putPoint[TabIndex].getSelectedPoint().y);
					if ((e.getKeyCode() == KeyEvent.VK_UP)
							&& (TabIndex == SE_ACCOUNTTYPE)) {
						TabIndex -= 1;
						putPoint[TabIndex].getSelectedGrid().setSelectedCell(
								putPoint[TabIndex].getSelectedPoint().x,
								putPoint[TabIndex].getSelectedPoint().y);
					}

				} else
					TabIndex = SE_ACCOUNTID;
			}
		} // end Input Approve
		else if (getStatus() == PUTTHROUGH_CONFIRM) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				submitApprovePutthrough();
				setStatus(NORMAL);

			} else if (e.getKeyCode() == KeyEvent.VK_UP) {
				setStatus(INPUT_APPROVE_CONFIRM);

			} // end else if VK_UP
		}

		if (getStatus() == NORMAL && getBackToPrtScr()) {
			getOrderObj().setIsExpand(true);
		}
	}// end keypressed

	/**
	 * Keeps only Y or N in the confirm text while the user is typing.
	 */
	public void keyReleased(KeyEvent e) {
		// Runs after each key in CONFIRM status and trims the input to one upper-case Y or N; any
		// other first letter empties it. Example: typing "yes" leaves "Y".
		char result = ' ';

		if (getStatus() == CONFIRM) {
			if (!getConfirmText().getInputText().equalsIgnoreCase("")) {
				result = Character.toUpperCase(getConfirmText().getInputText()
						.charAt(0));
				if ((result == 'Y') || (result == 'N')) {
					getConfirmText().setInputText(String.valueOf(result));
				} else {
					getConfirmText().setInputText("");
				}
				getConfirmText().requestFocus();
			}
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Opens the panel alone in a frame; closing the window ends the process.
		try {
			/* Create part */
			Frame frame = new Frame();

			AExpandOrderPanel aAExpandOrderPanel = new AExpandOrderPanel();
			frame.add("Center", aAExpandOrderPanel);
			frame.setSize(aAExpandOrderPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// The frame is shown first so its insets are known, then enlarged by them so the panel
			// keeps its full size.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}

	}

	/**
	 * This method will parse parameter from properties file to variables in the
	 * screen.
	 */
	public void manageParameters() {
		// Each parameter falls back to the current value or a fixed default when absent from the
		// screen properties.
		setNumberOfRow(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));
		confirmFlag = Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "ConfirmFlag", true);
		confirmKey = Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "ConfirmKey", "N");
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Moving stays inside 1..pageCount, and setPage sends a new AT2 request only when the page
	 * changes.
	 */
	public void nextPage() {
		if (getPage() < getPageCount())
			setPage(getPage() + 1);
	}

	/**
	 * Validates the current input field and moves to the next or previous
	 * one.
	 */
	private void nextTabIndex(boolean next) {
		// Checks the cell at TabIndex and, if it passes, selects the next or previous cell;
		// nothing happens while TabIndex is -1.
		if (TabIndex >= 0) {
			switch (TabIndex) {
			case SE_ACCOUNTID:
				if (checkAccount(getGridCell(getapproveGeneralEntry(),
						ACCOUNTID))) {
					String account = getGridCell(getapproveGeneralEntry(),
							ACCOUNTID);
					setGridCell(getapproveGeneralEntry(), ACCOUNTID, account,
							false);

					char pc = ((TraderUser) getScreen().getApplet().getMsgM()
							.getCurrentUser()).getViewUser().getAccType();
					setGridCell(getapproveGeneralEntry(), ACCOUNTTYPE, String
							.valueOf(pc), false);

					if (next) {
						if (action == 'D') {
							setStatus(PUTTHROUGH_CONFIRM);
							setMessageText(PUTTHOUGH_APPROVE_MSG);
							deselectedGrid();
							TabIndex = -1;
							getFooterLabel().requestFocus();
						} else {
							// Skips the automatically filled account type, for example from
							// account ID 0 straight to sub-broker ID 2.
							TabIndex += 2;
							setSelectedCell(TabIndex);
						}
					}

				}
				break;
			case SE_ACCOUNTTYPE:
			case SE_SUBBROKERID:
				if (next)
					setSelectedCell(++TabIndex);
				else
					setSelectedCell(--TabIndex);
				break;
			case SE_TRUSTEEID:
				if (checkTrusteeID(getGridCell(getapproveGeneralEntry(),
						TRUSTEEID))) {

					char custType = ((TraderUser) getScreen().getApplet()
							.getMsgM().getCurrentUser()).getViewUser()
							.getCustType();
					if (getActiveFieldByAccType(custType) != -1)
						setSelectedCell(getActiveFieldByAccType(custType));
				}
				break;
			case SE_BRKPORT:
				if (checkCustTypeVolume('P', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);

				}
				break;
			case SE_BRKCLIENT:
				if (checkCustTypeVolume('C', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_BRKMUTUAL:
				if (checkCustTypeVolume('M', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_BRKFOREIGN:
				if (checkCustTypeVolume('F', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBPORT:
				if (checkCustTypeVolume('S', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBCLIENT:
				if (checkCustTypeVolume('I', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBMUTUAL:
				if (checkCustTypeVolume('U', TabIndex)) {
					if (next)
						setSelectedCell(++TabIndex);
					else
						setSelectedCell(--TabIndex);
				}
				break;
			case SE_SUBFOREIGN:
				// The last volume cell needs both its own check and a matching sum before the
				// put-through confirmation starts and focus moves to the footer.
				if (checkCustTypeVolume('O', TabIndex) && checkSum()) {
					setStatus(PUTTHROUGH_CONFIRM);
					setMessageText(PUTTHOUGH_APPROVE_MSG);
					deselectedGrid();
					TabIndex = -1;
					getFooterLabel().requestFocus();
				}
			}// end switch
		}

	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void prevPage() {
		if (getPage() > 1)
			setPage(getPage() - 1);
	}

	/**
	 * @param componentEvent
	 *            java.awt.event.ComponentEvent
	 */
	public void putThroughPanel_ComponentShown(ComponentEvent componentEvent) {
		// Runs each time the put-through panel is shown, so entry starts empty on the account ID.
		clearPutThroughPanel();

	}

	/**
	 * Keyboard focus goes to the hidden temporary text field rather than to the panel.
	 */
	public void requestFocus() {
		getTempText().requestFocus();
	}

	public void resetMessage() {
		// Clears message slot 0 and turns off the order entry sub key that setOrderObj turned on.
		changeMessage(0, null);
		getScreen().getApplet().setCanOpenOrderEntrySubKey(false);
	}

	public void resize() {
	}

	/**
	 * Sends the put-through OLt only once per completed entry; the flag is cleared after sending.
	 */
	public void sendPutthroughMsg() {
		if (finish_2firm) {
			submitApprovePutthrough();
			finish_2firm = false;
		}

	}

	/**
	 * Not have this field in screen. This method is nothing.
	 */
	public void setAccID(String newAccID) {
	}

	/**
	 * For put-through orders, status XB opens the yes/no cancel confirmation and status DC opens
	 * the account and volume entry; other statuses do nothing.
	 */
	private void setApproveAction(char action) {
		if (isPutthroughType(getOrderObj().getOrderType())) {

			if (isStatPtdCancelWaitBrok(getOrderObj().getStatus())) {
				getconfirmApprove().setDisplayedText(
						"Do you want to Confirm cancel (Y/N) :       ");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().requestFocus();
			} else if (isStatPtdWaitContra(getOrderObj().getStatus())) {

				// Only A and D switch to entry; the status label shows which one the OLt will
				// carry.
				switch (action) {
				case 'A':
					getStatusLabel().setText("Approve");
					break;
				case 'D':
					getStatusLabel().setText("Disapprove");
					break;
				default:
					return;
				}

				setStatus(INPUT_APPROVE_CONFIRM);
				setMessageText("");
				getPutThroughPanel().setVisible(true);
				getNormalPanel().setVisible(false);

			}
		} else {
			// Without the confirm flag, a normal order's Okt is sent at once and a back key event
			// is generated so the screen returns.
			if (!confirmFlag
					&& !isPutthroughType(getOrderObj().getOrderType())) {
				changeMessage(1, generateOkt(action));
				setMessageText(NORMAL_MSG);
				setStatus(NORMAL);
				setBackToPrtScr(true);
				getOrderObj().setIsExpand(true);
				generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
			} else {
				// Status is set to CONFIRM before the text, so the question appears in ConfirmText
				// with confirmKey prefilled.
				setStatus(CONFIRM);
				switch (action) {
				case 'A':
					setMessageText(APPROVE_CONFIRM_MSG);
					break;
				case 'D':
					setMessageText(DISAPPROVE_CONFIRM_MSG);
					break;
				}
			}

			getPutThroughPanel().setVisible(false);
			getNormalPanel().setVisible(true);
		}
	}

	// Note : Set Status Back To Print Screen
	public void setBackToPrtScr(boolean newBackToPrtScr) {
		BackToPrtScr = newBackToPrtScr;
	}

	/**
	 * Sets both the default and the current column settings to the same array.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSetting = newColumnSetting;
	}

	/**
	 * @param newCount
	 *            int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		columnSetting = newColumnSetting;
	}

	/**
	 * Set the footer text for the current screen when the screen is opened or
	 * requested to update.
	 */
	private void setFooter() {
		// Chooses the footer and the waiting state from user type, order type, order status and
		// the RT2 recheck data; a pending CONFIRM prompt is left alone.
		if (getOrderObj() == null)
			return;
		if (getStatus() != CONFIRM) {
			setStatus(NORMAL);
			setMessageText(NORMAL_MSG);
			User user = getScreen().getApplet().getMsgM().getCurrentUser();

			// Only user type 'T' gets an action state; any other type keeps the NORMAL footer.
			switch (user.getUserType()) {
			case 'T':
				if (isPutthroughType(getOrderObj().getOrderType())) {
					if (isStatPtdCancelWaitBrok(getOrderObj().getStatus())
							|| isStatPtdWaitContra(getOrderObj().getStatus())) {
						// Both approval rights and the sell-order check must pass to wait for A or
						// D.
						if (isCanApproveOrder() && checkApproveOrderSell())
						{
							setMessageText(WAIT_APPROVE_MSG);
							setStatus(WAIT_APPROVE);
							// With schema 2, parameter 1 of the applet preselects the action, 1
							// for approve and 2 for disapprove, and is then reset to 0 so it
							// applies only once.
							if (getScreen().getApplet().getSchema() == 2) {
								int tmpAction = getScreen().getApplet()
										.getParam1();
								if (tmpAction == 1) {
									action = 'A';
									setApproveAction(action);
								} else if (tmpAction == 2) {
									action = 'D';
									setApproveAction(action);
								}
								getScreen().getApplet().setParam1(0);
							}
						} else
						// No Authorize for Approve Order
						{

							// The no-authority text is shown only when the sell check passes, so a
							// blocked sell order keeps the normal footer.
							if (checkApproveOrderSell())
								setMessageText(CAN_NOT_APPROVE);

						}

					} else if (isStatPtdWaitSet(getOrderObj().getStatus())
							&& (getOrderObj().getSide() == 'S')) {
						// A put-through sell order in status MD waits for the C key.
						setMessageText(WAIT_CANCEL_MSG);
						setStatus(WAIT_CANCEL);
					}

				} else {
					if (rt2 == null)
						return;
					// Recheck types of an RT2 of sub type '2': 0 waits for approval, 1 and 2 wait
					// for R, and 3 and 4 only show a message.
					if (rt2.getSubType() == '2') {
						switch (rt2.getRecheckType()) {
						case 0:
							if (isCanApproveOrder()) {
								setMessageText(WAIT_APPROVE_MSG);
								setStatus(WAIT_APPROVE);
							} else
								setMessageText(CAN_NOT_APPROVE);
							break;
						case 1:
							setMessageText(_RECHECK_TEXT_RECHECK);
							setStatus(_STATUS_RECHECK);
							break;
						case 2:
							setMessageText(_RECHECK_TEXT_RECHECKAPPROVE);
							setStatus(_STATUS_RECHECK);
							break;
						case 3:
							setMessageText(_RECHECK_TEXT_NOAPPROVE);
							break;
						case 4:
							setMessageText(_RECHECK_TEXT_NORECHECK);
							break;
						}
					}
				}
				break;
			}// end switch
		}// end if

	}

	public void setGridCell(ScsGrid grid, Point pos, String text) {
		grid.setGridCell(pos.x, pos.y, text);
	}

	public void setGridCell(ScsGrid grid, Point pos, String text, boolean tedit) {
		grid.setGridCell(pos.x, pos.y, text, tedit);
	}

	/**
	 * In CONFIRM status the text goes into the ConfirmText prompt, which is shown while the footer
	 * is hidden; in any other status the footer shows the text and the prompt is hidden.
	 */
	private void setMessageText(String msg) {
		if (msg == null)
			getFooterLabel().setText("");

		if (getStatus() != CONFIRM) {
			getFooterLabel().setText(msg);
			getFooterLabel().setVisible(true);
			getConfirmText().setVisible(false);
		} else {
			// A non-empty prompt also resets the input to confirmKey and the input width to 18.
			if (msg != "") {
				getConfirmText().setDisplayedText(msg);
				getConfirmText().setInputText(confirmKey);
				getConfirmText().setInputWidth(18);
			}

			getConfirmText().setVisible(true);
			getFooterLabel().setVisible(false);
		}
	}

	/**
	 * Sets the number of rows, limited to 1..30.
	 * 
	 * @param newNumberOfRow
	 *            int
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		// Clamps to 1..30: for example 0 gives 1, 45 gives 30 and 12 stays 12; an unchanged value
		// returns at once.
		if (numberOfRow == newNumberOfRow)
			return;

		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else if (newNumberOfRow > 30)
			numberOfRow = 30;
		else
			numberOfRow = newNumberOfRow;
	}// end setNumberOfRow

	/**
	 * Shows the deals of the order in the DealInfoGrid and the order and
	 * customer information of the RT2 message in the CustInfoGrid.
	 */
	private void setOrderGrid(ExpandViewOrder[] expandOrder) {
		// The security of the order supplies the number of decimals used for deal prices.
		Securities sc = SecuritiesTable.getSecBySymbol(orderObj.getSecSymbol()
				.trim());
		if (expandOrder != null) {
			// Writes as many deal rows as the RT2 count, each as time, match ID, volume and price
			// in columns 0-3.
			for (int i = 0; i < rt2.getCount(); i++) {
				int col = 0;
				compare.setForeground(getForeground("FORE12"));
				compare.setBackground(Color.black);
				compare.setTime(expandOrder[i].getTime());
				compare.displayField(getDealInfoGrid(), i, col++);
				compare.setText(expandOrder[i].getMatchID());
				compare.displayField(getDealInfoGrid(), i, col++);
				compare.setText(KnFormat.getLong(expandOrder[i].getVolume()));
				compare.displayField(getDealInfoGrid(), i, col++);
				compare.setText(KnFormat.getDouble(expandOrder[i].getPrice(), sc
						.getDecInPrice()));
				compare.displayField(getDealInfoGrid(), i, col++);

			}// end for expandOrder
		}// if
		// accNameGrid must have been set through setAccNameGrid before any RT2 arrives.
		accNameGrid.setGridCell(0, 0, rt2.getCustName());
		// set column1 CustInfoGrid
		int row = 0;
		int col = 1;
		// Column 1 takes rows 0-6 in the order of the labels in column 0; the expire date is
		// converted from yyyyMMdd to dd/MM/yyyy.
		getCustInfoGrid().setGridCell(row++, col, rt2.getEnterID());
		getCustInfoGrid().setGridCell(row++, col, rt2.getApprovalNo());
		getCustInfoGrid().setGridCell(row++, col, rt2.getCancelID());
		getCustInfoGrid().setGridCell(row++, col, rt2.getChangeID());
		getCustInfoGrid().setGridCell(row++, col, rt2.getAo_ID());
		getCustInfoGrid().setGridCell(row++, col, rt2.getOrderToken());
		getCustInfoGrid().setGridCell(row++, col,
				ConvertDate(rt2.getExpireDate()), true);

		getRemarkLabel().setText(rt2.getRemark());

		// set column2 CustInfoGrid
		row = 0;
		col = 2;
		// Column 2 holds the time of each event; a zero time is shown as an empty cell.
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getStringToTime(KnFormat.getLong(rt2.getTime(), 6)));
		getCustInfoGrid().setGridCell(
				row++,
				col,
				rt2.getApproveTime() == 0L ? "" : KnFormat
						.getStringToTime(KnFormat.getLong(rt2.getApproveTime(),
								6)));
		getCustInfoGrid()
				.setGridCell(
						row++,
						col,
						rt2.getCancelTime() == 0L ? "" : KnFormat
								.getStringToTime(KnFormat.getLong(rt2
										.getCancelTime(), 6)));
		getCustInfoGrid()
				.setGridCell(
						row++,
						col,
						rt2.getChangeTime() == 0L ? "" : KnFormat
								.getStringToTime(KnFormat.getLong(rt2
										.getChangeTime(), 6)));
		getCustInfoGrid().setGridCell(
				row++,
				col,
				rt2.getSETConfirmTime() == 0L ? "" : KnFormat
						.getStringToTime(KnFormat.getLong(rt2
								.getSETConfirmTime(), 6)));

		// set column3 CustInfoGrid
		row = 0;
		col = 4;
		String posLimit = "";
		// Joins the position limits with " / "; a zero entry is written as "0". Example: limits 0
		// and 500 give "0 / " followed by 500 as formatted by getDtoS2.
		for (int i = 0; i < rt2.getCountPosLimit(); i++) {
			if (rt2.getPosLimit()[i] == 0) {
				posLimit += "0";
			} else {
				posLimit += ""
						+ KnFormat.getDtoS2(rt2.getPosLimit()[i], 10);
			}
			if (rt2.getPosLimit().length > i + 1) {
				posLimit += " / ";
			}
		}
		getCustInfoGrid().setGridCell(row++, col, posLimit);
		// Rows 1-5 of column 4 hold all-position limit, equity, IM and MM requirement and previous
		// order token, matching the labels in column 3.
		getCustInfoGrid().setGridCell(
				row++,
				col,
				rt2.getAllPoslimit() == 0L ? "0" : KnFormat.getDtoS2(rt2
						.getAllPoslimit(), 12));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getDtoS_Value(rt2.getAccountMargin(), 12));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getDtoS_Value(rt2.getTotalComIM(), 12));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getDtoS_Value(rt2.getTotalComMM(), 12));
		getCustInfoGrid().setGridCell(row++, col, rt2.getPrevOrderToken());

		// set column4 CustInfoGrid
		row = 0;
		col = 6;
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getDtoS_Value(rt2.getInitCredit(), 12));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getDtoS_Value(rt2.getCurCredit(), 12));
		getCustInfoGrid().setGridCell(row++, col,
				KnFormat.getDouble(rt2.getExceedCredit(), true));
		getCustInfoGrid().setGridCell(row++, col, rt2.getApiUser());
		getCustInfoGrid().setGridCell(row++, col, rt2.getOrderInsertTime());
		// Row 5 of column 6 shows the stop instrument followed by the stop condition text, in the
		// FORE7 colour.
		getCustInfoGrid().setCellForeColor(row, col, getForeground("FORE7"));
		getCustInfoGrid().setGridCell(
				row,
				col,
				rt2.getStopInstrument().trim()
						+ " "
						+ OrderControlFunction.stopConditionString(rt2
								.getStopCondition(), rt2.getStopPrice(), rt2
								.getSession()));
	}// end setOrderGrid

	/**
	 * Converts a yyyyMMdd date to dd/MM/yyyy.
	 * 
	 * @param gtdDate
	 * @return the converted date, or gtdDate if it can not be converted
	 */
	private String ConvertDate(String gtdDate) {
		// Splits the text as year in characters 0-3, month in 4-5 and day from 6 on, parses it as
		// dd/MM/yy and writes it as dd/MM/yyyy; a blank date gives "".
		if (StringUtils.blank(gtdDate))
			return "";
		try {
			String year = gtdDate.substring(0, 4);
			String month = gtdDate.substring(4, 6);
			String day = gtdDate.substring(6);

			// A year of more than two digits given to the yy pattern is read as written, so
			// four-digit years are kept.
			SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy",
					Locale.US);
			Date dd = format1.parse(day + "/" + month + "/" + year);

			SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy",
					Locale.US);
			String formatDate = format2.format(dd);

			System.out.println("gtdDate = [" + gtdDate
					+ "] Convert to Date =[" + formatDate + "]");

			return formatDate;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any parse or substring failure the input is returned unchanged.
		return gtdDate;
	}// end ConvertDate

	/**
	 * Shows a new order: summary row, customer grid only when the order has an account, an AT2
	 * detail request for such orders, then the footer.
	 */
	public void setOrderObj(OrdersConfirmT newOrderObj) {
		getconfirmApprove().setVisible(false);
		if (newOrderObj == null)
			return;

		orderObj = newOrderObj;

		setRepaint(false);
		// Repainting of the display grids is paused while the summary row is rewritten.
		getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0);
		setRepaint(true);

		getAOrderConfirmTPanel1().setSelectedRow(-1);
		// add for enable open entry order key
		getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

		// add for hide acc panel
		if (orderObj.getAccID().trim().equalsIgnoreCase("")) {
			getCustInfoGrid().setVisible(false);
		} else {
			getCustInfoGrid().setVisible(true);
		}

		// An order with empty account text sends no AT2, so its deal and customer grids are not
		// refreshed by an RT2.
		if (!newOrderObj.getAccID().trim().equalsIgnoreCase("")) {
			getScreen().addRequest(generateAT2());
		}

		setFooter();

		// screenAccName and accNameGrid are injected from outside and must be set before the first
		// order.
		screenAccName.setText("");
		accNameGrid.setGridCell(0, 0, "");
	}// end setOrderObj

	/**
	 * Pages below 1 are stored as 1; there is no upper check here, and each change sends a new AT2
	 * request.
	 */
	public void setPage(int newPage) {
		if (page == newPage)
			return;

		if (newPage < 1)
			page = 1;
		else
			page = newPage;
		getScreen().addRequest(generateAT2());
	}

	/**
	 * @param newPageCount
	 *            int
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	/**
	 * To set the flag of refreshing screen.
	 * 
	 * @param r
	 *            true for repainting screen.
	 */
	public void setRepaint(boolean r) {
		// Only the two display grids pause repainting; the entry grids are not affected.
		getDealInfoGrid().setRepaint(r);
		getCustInfoGrid().setRepaint(r);

	}// end setRepaint

	/**
	 * The label is kept and coloured with the FORE4 theme entry.
	 */
	public void setScreenAccName(java.awt.Label newScreenAccName) {
		screenAccName = newScreenAccName;
		screenAccName.setForeground(getForeground("FORE4"));
	}

	/**
	 * doFlag is set before the grid selection moves, so the cellSelected event for this move is
	 * not checked.
	 */
	private void setSelectedCell(int pos) {
		doFlag = true;
		setTabIndex(pos);

		putPoint[pos].getSelectedGrid().setSelectedCell(
				putPoint[pos].getSelectedPoint().x,
				putPoint[pos].getSelectedPoint().y);
	}

	/**
	 * setStatus property value.
	 * 
	 * @param newStatus
	 *            int
	 */
	public void setStatus(int newStatus) {
		status = newStatus;
	}

	/**
	 * @param newTabIndex
	 *            int
	 */
	public void setTabIndex(int newTabIndex) {
		TabIndex = newTabIndex;
	}

	public void setTitleGrid() {

		// Colours alternate by column, with column 2 forced to FORE7. Trace: column 0 FORE8, 1
		// FORE10, 2 FORE7 (j skips ahead), 3 FORE8, 4 FORE10, 5 FORE8, 6 FORE10, so labels are
		// FORE8, values FORE10 and times FORE7.
		for (int i = 0; i < getCustInfoGrid().getNumberOfRows(); i++) {
			int k = 0;
			for (int j = 0; j < getCustInfoGrid().getNumberOfColumns(); j++) {
				if (k == 0)
					getCustInfoGrid().setCellForeColor(i, j,
							getForeground("FORE8"));
				else
					getCustInfoGrid().setCellForeColor(i, j,
							getForeground("FORE10"));

				if (j == 1)
					getCustInfoGrid().setCellForeColor(i, ++j,
							getForeground("FORE7"));
				k = 1 - k;
			}
		}

		// for col 1
		int row = 0;
		int col = 0;
		// Labels of column 0; the values for rows 0-6 are written to column 1 by setOrderGrid and
		// the remark goes to the separate remark label.
		getCustInfoGrid().setGridCell(row++, col, "ENTER_ID");
		getCustInfoGrid().setGridCell(row++, col, "APPROV_ID");
		getCustInfoGrid().setGridCell(row++, col, "CANCEL_ID");
		getCustInfoGrid().setGridCell(row++, col, "LASTCHG_ID");
		getCustInfoGrid().setGridCell(row++, col, "A/O");
		getCustInfoGrid().setGridCell(row++, col, "ORD TOKEN");
		getCustInfoGrid().setGridCell(row++, col, "EXPIRE DATE");
		getCustInfoGrid().setGridCell(row++, col, "REMARK");
		getRemarkLabel().setForeground(getForeground("FORE3"));

		// for col 3
		row = 0;
		col = 3;
		getCustInfoGrid().setGridCell(row++, col, "POS_LIMIT");
		getCustInfoGrid().setGridCell(row++, col, "ALL POS LIMIT");
		getCustInfoGrid().setGridCell(row++, col, "EQUITY");
		getCustInfoGrid().setGridCell(row++, col, "IM REQUIRE");
		getCustInfoGrid().setGridCell(row++, col, "MM REQUIRE");
		getCustInfoGrid().setGridCell(row++, col, "PREV ORD TOKEN");

		// for col 5
		row = 0;
		col = 5;
		getCustInfoGrid().setGridCell(row++, col, "APPR_CRE");
		getCustInfoGrid().setGridCell(row++, col, "LINE_AVAI");
		getCustInfoGrid().setGridCell(row++, col, "EXCEED_CR");
		getCustInfoGrid().setGridCell(row++, col, "API_USER");
		getCustInfoGrid().setGridCell(row++, col, "TIME_ENTRY");
		getCustInfoGrid().setCellForeColor(row, col, getForeground("FORE7"));
		getCustInfoGrid().setGridCell(row, col, "STOP CON.");
	}

	/**
	 * Set style of window bars. (flat,bevel or effect)
	 * 
	 * @param newWinStyle
	 *            int
	 */
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Sends the OLt message built from the approve entry grids for the
	 * current action.
	 */
	private void submitApprovePutthrough() {
		// Sends the OLt for the stored action; slot 1 receives whatever generateOLt returns.
		changeMessage(1, generateOLt(action));
	}// end submitApprovePutthrough

	/**
	 * Not have this field in screen. This method is nothing.
	 */
	public void textValueChanged(TextEvent e) {
	}

	/**
	 * To implement an update of <code>Observer</code>.
	 * <P>
	 * Shows the data of an RT2 message on the screen, or handles the response
	 * code of an RTr message.
	 * 
	 * @param msg
	 *            Data that must be set to the screen component.
	 */
	public void update(Observable msg) {
		// Does nothing until an order is set; the summary row is redrawn for every message.
		if (getOrderObj() == null)
			return;
		getAOrderConfirmTPanel1().setBackground(Color.black);
		getAOrderConfirmTPanel1().displayOrderComfirm(getOrderObj(), 0);
		// The message is tried as RT2 first and as RTr only if that parse returns null.
		rt2 = RT2.parse(msg);
		if (rt2 != null) {
			setPageCount(rt2.getLastPage());
			setCount(rt2.getCount());
			ExpandViewOrder[] expandOrder = rt2.getExpandViewOrder();
			// Grids are cleared and status reset to NORMAL before the footer and grids are rebuilt
			// from the reply.
			clear();

			setRepaint(false);
			// update the footer label.
			setFooter();
			setOrderGrid(expandOrder);
			setRepaint(true);
			return;
		} else {
			rtr = RTr.parse(msg);
			if (rtr == null)
				return;
			responseCode = rtr.getCode();
			switch (responseCode) {
			// Code 0 shows an error, clears the value column of the general grid and the volume
			// grid, selects the account ID cell and returns to entry.
			case 0:
				clearToInit();
				finish_2firm = false;
				getFooterLabel().setText(
						"Invalid EnterID or Account , No success order");
				getFooterLabel().setVisible(true);

				clearGridCell(getapproveGeneralEntry(), 2);
				clearGridCell(getapproveDetailEntryGrid());
				getapproveGeneralEntry().setSelectedCell(0, 2);

				setStatus(INPUT_APPROVE_CONFIRM);
				break;
			// Code 3 asks whether to approve the buyer; the answer goes through
			// confirmApprove_KeyPressed.
			case 3:
				getconfirmApprove().setDisplayedText(
						"Do you want to approve BUYER(Y/N) :       ");
				getconfirmApprove().setVisible(true);
				getconfirmApprove().requestFocus();
				break;
			// Code 1 moves focus to the Confirm button so Enter sends the OLt through
			// confirm_KeyPressed.
			case 1:
				getConfirm().requestFocus();
				break;
			// Code 7 resets entry like code 0, with a message about the buyer's stock.
			case 7:
				finish_2firm = false;
				getFooterLabel().setText(
						"Please check BUYER stock before ordering");
				getFooterLabel().setVisible(true);

				clearGridCell(getapproveGeneralEntry(), 2);
				clearGridCell(getapproveDetailEntryGrid());
				getapproveGeneralEntry().setSelectedCell(0, 2);

				setStatus(INPUT_APPROVE_CONFIRM);
				break;
			// Any other code is shown as a time-out and the entry is not reset.
			default:
				clearToInit();
				finish_2firm = false;
				getFooterLabel().setText(
						"Time out!,server not response");
				getFooterLabel().setVisible(true);
			}// end switch
		}
	}// end update

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
		return;
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
		return;
	}

	/**
	 * @return Returns the accNameGrid.
	 */
	public ScsGrid getAccNameGrid() {
		return accNameGrid;
	}

	/**
	 * @param accNameGrid
	 *            The accNameGrid to set.
	 */
	public void setAccNameGrid(ScsGrid accNameGrid) {
		// The grid is kept and its first cell coloured with FORE4; setOrderGrid later writes the
		// customer name there.
		this.accNameGrid = accNameGrid;
		this.accNameGrid.setCellForeColor(0, 0, getForeground("FORE4"));
	}

	public String[][] getClipBoardString() {
		// Copies the customer grid text for the clipboard.
		return getCustInfoGrid().getGridString(true);
	}

}
