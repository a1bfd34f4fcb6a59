/*
 * Shows after-close order confirmations as a credit panel stacked above an order-confirm panel,
 * and keeps the two in step. initialize builds both panels lazily, sets the screen flags and
 * colours and last reads the Clipboard parameter. setAccount sends the account to both panels, and
 * the paging methods move the order panel and then refresh the base page labels through
 * setPageLabel. handleKeyPressed passes each key to every panel and uses editMode to choose
 * whether a back key edits text or is handled by checkBackKey. removeMessages clears both panels
 * and editMode.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Parameter;

import java.awt.TextField;
import java.awt.event.KeyEvent;

public class AOrderConfirmAfterCloseScreen extends fws.ifisd.base.BaseOrderScreen {


	private fws.ifisd.order.screen.component.ACreditAvailablePanel aCreditAvailablePanel1 = null;
	private fws.ifisd.order.screen.component.AOrderConfirmPanel aOrderConfirmPanel1 = null;
	/**
	 * True while the user is typing in a text field of the order panel; it decides whether a back
	 * key counts as navigation.
	 */
	private boolean editMode = false;

	public AOrderConfirmAfterCloseScreen() {
		super();
		initialize();
	}


	/**
	 * @param p0
	 *            java.awt.LayoutManager
	 */
	public AOrderConfirmAfterCloseScreen(java.awt.LayoutManager p0) {
		super(p0);
	}

	/**
	 * @param applet
	 *            fws.ifisd.applet.MainApplet
	 */
	public AOrderConfirmAfterCloseScreen(fws.ifisd.applet.MainApplet applet) {
		super(applet);
		initialize();
	}

	@Override
	public void copyToClipboard() {
		// The credit table always takes 2 rows, and the order table takes its row count plus 1, so
		// with the default 10 rows it takes 11.
		int row_credit = 2, row_order = getAOrderConfirmPanel1().getNumberOfRow() + 1;
		int col_credit = getACreditAvailablePanel1().getColumnSettings().length, col_order = getAOrderConfirmPanel1().getColumnSettings().length;
		// The clipboard table is as wide as the wider of the two panels, so the narrower one
		// leaves empty cells.
		int col = col_order > col_credit ? col_order : col_credit;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_order, col);
		mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit, col_credit);
		// The order table starts at row 2 and its fourth argument is the end row, so with 10 rows
		// it covers rows 2 to 13 of a 13-row table.
		mapTable.addSubTable(getAOrderConfirmPanel1().getClipBoardString(), row_credit, 0, row_order + row_credit,
				col_order);
		mapTable.copyToClipboard();
	}


	/**
	 * @return fws.ifisd.order.data.OrdersConfirmT
	 */
	@Override
	public OrdersConfirmT getOrder() {

		return null;
	}

	/**
	 * Return the GetPage property value.
	 *
	 * @return int
	 */
	@Override
	public int getPage() {
		return this.getAOrderConfirmPanel1().getPage();
	}

	/**
	 * @param ord
	 *            java.lang.Object
	 */
	@Override
	public void setOrder(Object ord) {

	}

	/**
	 * Return the SetAccount property value.
	 *
	 * @return String
	 */
	@Override
	public String getAccount() {
		return this.getAOrderConfirmPanel1().getAccID();
	}

	@Override
	public String getSecSymbol() {
		return getAOrderConfirmPanel1().getSecSymbol();
	}

	/**
	 * Return the GetTotalPage property value.
	 *
	 * @return int
	 */
	public int getTotalPage() {
		return this.getAOrderConfirmPanel1().getPageCount();
	}

	/**
	 * @return String
	 */
	@Override
	public String getTrader() {
		return null;
	}

	/**
	 * Called whenever the part throws an exception.
	 *
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 *
	 * @param e
	 *            awt.event.KeyEvent
	 */
	@Override
	protected boolean handleKeyPressed(KeyEvent e) {
		// Every panel sees the key before the edit-mode logic below runs.
		for (int i = 0; i < getPanelList().size(); i++)
			((BasePanel) getPanelList().elementAt(i)).handleKeyPressed(e);

		setGlobal(e);
		if (e.getSource() instanceof TextField)
			if (!isBackKey(e)) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_DELETE:
					// Space, backspace and delete leave edit mode when the order panel has no text
					// at all, and any other non-back key enters it.
					if (getAOrderConfirmPanel1().isNoAnyText())
						editMode = false;
					else
						editMode = true;
					break;
				default:
					editMode = true;
					break;
				}
			} else {
				// A back key in the PIN field moves focus to the confirm button and returns true
				// at once.
				if (e.getSource().equals(getAOrderConfirmPanel1().getPinText())) {
					getAOrderConfirmPanel1().getConfirmBtn().requestFocus();
					return true;
				} else {
					// A back key goes to checkBackKey only when not editing and the panel is
					// empty; otherwise it just ends edit mode, so with an empty panel the next
					// back key reaches checkBackKey.
					if (!editMode && this.getAOrderConfirmPanel1().isNoAnyText()) {
						if (this.checkBackKey(e))
							return true;
					} else {
						editMode = false;
					}
				}
			}
		// Returns true for digits, uppercase letters and lowercase letters with no modifier, and
		// false for all other characters.
		if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9')
			return true;
		else if (e.getKeyChar() >= 'a' && e.getKeyChar() <= 'z' && e.getModifiers() == 0)
			return true;
		else if (e.getKeyChar() >= 'A' && e.getKeyChar() <= 'Z')
			return true;
		else
			return false;
	}

	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			setName("AOrderConfirmAfterCloseScreen");
			setShowCopyClipboard(true);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setSize(949, 393);
			setTitle("ORDERS / CONFIRMATIONS AFTER CLOSE");
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
			add(getAOrderConfirmPanel1(), getAOrderConfirmPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setBackground(this.getApplet().getColorField("BASE1").getBackground());
		setForeground(this.getApplet().getColorField("BASE1").getForeground());
		// Runs after setShowCopyClipboard(true), so a Clipboard entry in the screen properties
		// overrides that default.
		manageParameter();
	}

	private void manageParameter() {
		this.setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), "Clipboard", isShowCopyClipboard()));
	}

	@Override
	public void nextPage() {
		this.getAOrderConfirmPanel1().nextPage();
		setPageLabel();
	}

	@Override
	public void prevPage() {
		this.getAOrderConfirmPanel1().prevPage();
		setPageLabel();
	}

	@Override
	public void removeMessages() {
		super.removeMessages();
		getACreditAvailablePanel1().resetMessage();
		getACreditAvailablePanel1().clear();
		getAOrderConfirmPanel1().showConfirmPanel(false);
		getAOrderConfirmPanel1().resetMessage();
		getAOrderConfirmPanel1().clear();
		// Clearing editMode here makes the first back key after a reset go to checkBackKey.
		editMode = false;
	}

	@Override
	public void requestFocus() {
		getAOrderConfirmPanel1().requestFocus();
	}

	@Override
	public void resize() {
		// The credit panel sits at y 0 only when both the page bar and the title bar are hidden,
		// and at y 20 otherwise.
		if (!isShowPageControlBar() && !isShowTitleBar())
			getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x, 0);
		else
			getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x, 20);
		// Puts the order panel right below the credit panel, replacing the y of 42 given when it
		// was built.
		getAOrderConfirmPanel1().setLocation(getAOrderConfirmPanel1().getLocation().x,
				getACreditAvailablePanel1().getLocation().y + getACreditAvailablePanel1().getSize().height);
		int width = getACreditAvailablePanel1().getSize().width >= getAOrderConfirmPanel1().getSize().width ? getACreditAvailablePanel1()
				.getSize().width : getAOrderConfirmPanel1().getSize().width;
		int height = !isShowPageControlBar() && !isShowTitleBar() ? 0 : 20;
		// With a bar shown, a 42-high credit panel and a 300-high order panel, the height comes to
		// 20 + 42 + 300 = 362.
		height += getACreditAvailablePanel1().getSize().height + getAOrderConfirmPanel1().getSize().height;
		this.setSize(width, height);
	}

	/**
	 * Sets the account on both panels.
	 *
	 * @param acc
	 *            String
	 */
	@Override
	public void setAccount(String acc) {
		getACreditAvailablePanel1().setAccID(acc);
		getAOrderConfirmPanel1().setAccID(acc);
		// Refreshes the page labels, since a new account can change the order panel's page and
		// page count.
		setPageLabel();
	}

	@Override
	public void setSymbol(String s) {
		if (s != null)
			getAOrderConfirmPanel1().sendSymbol(s.toUpperCase());
		else
			getAOrderConfirmPanel1().sendSymbol(null);
	}

	@Override
	protected void setTrader(String t) {
	}

	private void setPageLabel() {
		// Copies the order panel's current page and page count into the base screen's page labels.
		this.setPage(this.getPage());
		this.setAllPage(this.getTotalPage());
	}

	/**
	 * @param newSide
	 *            java.lang.String
	 */
	public void setSide(String newSide) {
		char side = ' ';
		// Uses the first non-blank character: " sell" trims to "sell" and gives 'S', while "x",
		// null or a blank string give ' '.
		if (newSide != null && newSide.trim().length() > 0)
			side = newSide.trim().charAt(0);
		switch (side) {
		case 'b':
		case 'B':
			side = 'B';

			break;
		case 's':
		case 'S':
			side = 'S';
			break;
		case 'e':
		case 'E':
			side = 'E';
			break;
		default:
			side = ' ';
			break;
		}
		this.getAOrderConfirmPanel1().setSide(side);
	}

	/**
	 * @return the editMode
	 */
	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * @param editMode
	 *            the editMode to set
	 */

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * Return the ACreditAvailablePanel1 property value.
	 *
	 * @return fws.ifisd.order.screen.component.ACreditAvailablePanel
	 */
	public fws.ifisd.order.screen.component.ACreditAvailablePanel getACreditAvailablePanel1() {
		if (aCreditAvailablePanel1 == null) {
			try {
				aCreditAvailablePanel1 = new fws.ifisd.order.screen.component.ACreditAvailablePanel();
				aCreditAvailablePanel1.setName("ACreditAvailablePanel1");
				aCreditAvailablePanel1.setLocation(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aCreditAvailablePanel1;
	}

	/**
	 * Return the AOrderConfirmPanel1 property value.
	 *
	 * @return fws.ifisd.order.screen.component.AOrderConfirmPanel
	 */
	public fws.ifisd.order.screen.component.AOrderConfirmPanel getAOrderConfirmPanel1() {
		if (aOrderConfirmPanel1 == null) {
			try {
				aOrderConfirmPanel1 = new fws.ifisd.order.screen.component.AOrderConfirmPanel();
				aOrderConfirmPanel1.setName("AOrderConfirmPanel1");
				String[] columnSettings = { "OrderNumber,66,L", "OrderFlag,3", "Side,16,L,BS",
						"Symbol,80,L", "OrderVolume,72", "OrderPrice,56,R", "TotalMatch,72", "Unmatch,72", "MatchVolume,72",
						"MatchPrice,56,L", "PublishVolume,72", "OrderStatus,60,L,ORD_ST", "TTF,10,C,TT", "OrderType,10,C,O",
						"ServiceType,9,C,S" };
				// The same array is used as the current and the default column settings, so a
				// reset to the defaults gives the same 15 columns.
				aOrderConfirmPanel1.setColumnSettings(columnSettings);
				aOrderConfirmPanel1.setColumnSettingDefault(columnSettings);
				// Ten rows per page; copyToClipboard uses this count to size its table.
				aOrderConfirmPanel1.setNumberOfRow(10);
				aOrderConfirmPanel1.setLocation(0, 42);
				aOrderConfirmPanel1.setAfterCloseFlag(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aOrderConfirmPanel1;
	}

}
