/*
 * Provides a one-row filter bar of account, stock, price and order-number fields that drives a
 * linked AViewConfirmPanel. Pressing Enter in a field copies every field into viewConF and
 * compares the result with the oldViewConF snapshot. If the filter changed or the page is not 1,
 * and the Test gate allows it, the bar asks the view panel to send the request through setMessage,
 * hides itself, and then rebuilds the snapshot. Right and Left arrows move focus around the field
 * order given by FillterSettings, and setPageNumber requests data again when the page changes.
 * setViewConfirmPanel and then initScreenVariable must run before any Enter, since both filter
 * objects and the view panel are used without null checks.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.AViewConfirmFilter;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class AViewConfirmFilterPanel extends BaseOrderPanel {
	/**
	 * Filter built from the fields on each Enter and passed to the view panel; it is only created
	 * in initScreenVariable, so an Enter before that call fails and the exception is swallowed by
	 * the key wrappers.
	 */
	private AViewConfirmFilter viewConF = null;
	/**
	 * Snapshot used by compareData to skip a request when nothing changed; it is rebuilt after the
	 * fields are partly cleared, so it holds the account text plus empty stock and order number
	 * and the price parsed from empty text.
	 */
	private AViewConfirmFilter oldViewConF = null;
	/**
	 * Receives the filter and sends the request; set through setViewConfirmPanel and used without
	 * a null check.
	 */
	private AViewConfirmPanel viewConPanel = null;

	private Panel ivjAllLabelPanel = null;
	private TextFixLength ivjFIL_ACCOUNT = null;
	private TextFixLength ivjFIL_ORDER_NO = null;
	private TextFixLength ivjFIL_PRICE = null;
	private TextAutoPanel ivjFIL_STOCK = null;
	private SmoothLabel ivjTXT_ACCOUNT = null;
	private SmoothLabel ivjTXT_ORDER_NO = null;
	private SmoothLabel ivjTXT_PRICE = null;
	private SmoothLabel ivjTXT_STOCK = null;
	/**
	 * Each entry is "name,label" and only the part before the comma is read; the array order sets
	 * the Right/Left focus cycle, and every entry needs a comma or substring in getFillterName
	 * throws.
	 */
	private String[] FillterSettings = {"Account,ACCOUNT",
			"Stock,INSTRUMENT", "Price,PRICE", "Order#,ORDER#"}; //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	private static final String ACCOUNT = "Account"; //$NON-NLS-1$
	private static final String STOCK = "Stock"; //$NON-NLS-1$
	private static final String PRICE = "Price"; //$NON-NLS-1$
	private static final String ORDER_NO = "Order#"; //$NON-NLS-1$

	private boolean flagSendMsg = false;
	/**
	 * Starts at 1; any other page makes Enter resend even when the filter is unchanged.
	 */
	private int PageNumber = 1;
	private int lastPg;
	/**
	 * Set false by the stock, price and order-number Enter handlers; nothing in this class sets it
	 * back to true.
	 */
	private boolean ShowFilPanel = true;
	/**
	 * Gate for sending on Enter: false when the panel is hidden or the account fails validation,
	 * and reset to true whenever requestFocusTF moves focus.
	 */
	private boolean Test = true;
	
	/**
	 * One listener shared by all four fields; keyPressed dispatches on the event source to the
	 * matching wrapper, and the typed and released callbacks do nothing.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_ACCOUNT()) {
				connEtoC1(e);
			}
			if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_STOCK()) {
				connEtoC2(e);
			}
			if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_ORDER_NO()) {
				connEtoC4(e);
			}
			if (e.getSource() == AViewConfirmFilterPanel.this.getFIL_PRICE()) {
				connEtoC3(e);
			}
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * AViewConfirmFilterPanel constructor comment.
	 */
	public AViewConfirmFilterPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	// Accepts digits, the decimal point and the editing/navigation keys.
	private boolean checkKeyDigit(KeyEvent e) {

		// Example: '7' or '.' returns true; 'a', a space, Tab or Home returns false, since none of
		// them is listed or a digit.
		if (e.getKeyCode() == e.VK_ENTER || e.getKeyCode() == e.VK_BACK_SPACE
				|| e.getKeyCode() == e.VK_DELETE || e.getKeyCode() == e.VK_RIGHT
				|| e.getKeyCode() == e.VK_LEFT || e.getKeyCode() == e.VK_ESCAPE
				|| e.getKeyChar() == '.' || e.getKeyCode() == e.VK_UP
				|| e.getKeyCode() == e.VK_DOWN || e.getKeyCode() == e.VK_PAGE_DOWN
				|| e.getKeyCode() == e.VK_PAGE_UP || (Character.isDigit(e.getKeyChar()))) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return false;
	}

	public void clear() {
		setRepaint(true);

	}

	public void clearViewConfirmF() {
		getFIL_STOCK().setText(""); //$NON-NLS-1$
		getFIL_ORDER_NO().setText(""); //$NON-NLS-1$
		getFIL_PRICE().setText(""); //$NON-NLS-1$
	}
/**
 * Strings compare ignoring case and the price with exact ==, so "ab12" and "AB12" match; true
 * means no request is needed unless the page is not 1.
 */
private boolean compareData() {
		boolean result = false;
		if (Compare.equalsIgnoreCase(viewConF.getAccount(), oldViewConF.getAccount())
			&& Compare.equalsIgnoreCase(viewConF.getStock(), oldViewConF.getStock())
			&& (viewConF.getPrice() == oldViewConF.getPrice())
			&& Compare.equalsIgnoreCase(viewConF.getOrderNo(), oldViewConF.getOrderNo())) {
			result = true;
		}
		return result; 
	}

	/**
	 * Each connEtoC wrapper catches any Throwable from its handler and passes it to
	 * handleException, whose body is empty, so a failure in a key handler leaves no trace and
	 * never reaches the AWT event thread.
	 */
	private void connEtoC1(KeyEvent keyEvent) {
	
		try {
			FIL_ACCNT_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent keyEvent) {
	
		try {
			FIL_STOCK_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent keyEvent) {
		
		try {
			FIL_PRICE_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent keyEvent) {
		
		try {
			FIL_ORDER_NO_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * On Enter, selects the account text, builds the filter, stores the account on the applet and
	 * validates it through the screen; it sends only if valid, visible, and changed or paged.
	 * Right and Left move focus around the cycle.
	 */
	public void FIL_ACCNT_KeyPressed(KeyEvent keyEvent) {
		

		switch (keyEvent.getKeyCode()) {
			case (KeyEvent.VK_ENTER) : {
				
				getFIL_ACCOUNT().setSelectionStart(0);
				getFIL_ACCOUNT().setSelectionEnd(getFIL_ACCOUNT().getText().length());
				// setDataFilter runs before validation, so viewConF holds the typed account even
				// when the check fails and nothing is sent.
				setDataFilter();
				getScreen().getApplet().setAccID(getFIL_ACCOUNT().getText());
				// An empty account counts as valid, so Enter on a blank field can still send a
				// request.
				if(!getFIL_ACCOUNT().getText().equalsIgnoreCase(""))
					Test = ((BaseOrderScreen)getScreen()).checkValidAccount(getFIL_ACCOUNT().getText());
				else
					Test = true;
				// A hidden panel never sends, whatever the validation gave.
				if(isVisible()==false) Test = false;
				accID = getFIL_ACCOUNT().getText();
				if(getTest())
					if (!compareData() || getPageNumber() != 1) {
						viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(),false);
						setVisible(false);
					}
				// The snapshot is rebuilt on every Enter, sent or not, and clears the stock, price
				// and order-number fields first.
				initialOldData();
				break;
			}
		
			case (KeyEvent.VK_RIGHT) : {
				requestFocusTF(getNextTFName(ACCOUNT));
				break;
			}
			case (KeyEvent.VK_LEFT) : {
				requestFocusTF(getPreviousTFName(ACCOUNT));
				break;
			}
		}
	}

	public void FIL_ORDER_NO_KeyPressed(KeyEvent keyEvent) {
		
		// Non-digit keys skip the switch; unlike the price handler, they are neither beeped nor
		// consumed, so they still reach the field.
		if (checkKeyDigit(keyEvent)) {
			
			switch (keyEvent.getKeyCode()) {
				case (KeyEvent.VK_ENTER) : {
				
					setDataFilter();
					if(isVisible()==false) Test = false; 
					if(getTest())
						if (!compareData() || getPageNumber() != 1) {
							ShowFilPanel = false;
							// Before sending, the view panel's lines per page becomes its row
							// count plus two; for example, 20 rows gives 22. The price handler
							// does the same, while the stock and account handlers do not.
							viewConPanel.setLnPerPg(viewConPanel.getNumRow()+2);
							viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(),false);
							setVisible(false);
						}
					initialOldData();
					getFIL_ORDER_NO().setText("");
					break;
				}
				case (KeyEvent.VK_RIGHT) : {
					requestFocusTF(getNextTFName(ORDER_NO));
					break;
				}
				case (KeyEvent.VK_LEFT) : {
					requestFocusTF(getPreviousTFName(ORDER_NO));
					break;
				}
			}
		}
	}

	public void FIL_PRICE_KeyPressed(KeyEvent keyEvent) {
		
		if (checkKeyDigit(keyEvent)) {
			
			switch (keyEvent.getKeyCode()) {
				case (KeyEvent.VK_ENTER) : {
			
					setDataFilter();
					if(isVisible()==false) Test = false;
					if(getTest())
						if (!compareData() || getPageNumber() != 1) {
							ShowFilPanel = false;
							viewConPanel.setLnPerPg(viewConPanel.getNumRow()+2);
							viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(),false);
							setVisible(false);
						}
					initialOldData();
			
					break;
				}
				
				case (KeyEvent.VK_RIGHT) : {
					requestFocusTF(getNextTFName(PRICE));
					break;
				}
				case (KeyEvent.VK_LEFT) : {
					requestFocusTF(getPreviousTFName(PRICE));
					break;
				}
			}
		} else {
			// A rejected key beeps and is consumed, so the price field never receives the
			// character.
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
	}

	public void FIL_STOCK_KeyPressed(KeyEvent keyEvent) {
		 

		// Tab acts like Right only in this handler; the other fields' handlers ignore it.
		switch (keyEvent.getKeyCode()) {
			case (KeyEvent.VK_ENTER) : {
			
				setDataFilter();
				// The typed symbol goes to the applet before sending; unlike the account, no
				// validity check is made here.
				getScreen().getApplet().setSecSymbol(getFIL_STOCK().getText());
				if(isVisible()==false) Test = false;
				if(getTest())
					if (!compareData() || getPageNumber() != 1) {
						ShowFilPanel = false;
						viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(),false);
						setVisible(false);
					}
				initialOldData();
				break;
			}
			case (KeyEvent.VK_TAB) :
			case (KeyEvent.VK_RIGHT) : {
				requestFocusTF(getNextTFName(STOCK));
				break;
			}
			case (KeyEvent.VK_LEFT) : {
				requestFocusTF(getPreviousTFName(STOCK));
				break;
			}
		}
	}

	/**
	 * Return the AllLabelPanel property value.
	 */

	private Panel getAllLabelPanel() {
		if (ivjAllLabelPanel == null) {
			try {
				ivjAllLabelPanel = new Panel();
				ivjAllLabelPanel.setName("AllLabelPanel"); //$NON-NLS-1$
				// The null layout means each label's setBounds fixes its place inside the 800 by
				// 14 strip.
				ivjAllLabelPanel.setLayout(null);
				ivjAllLabelPanel.setBackground(Color.black);
				ivjAllLabelPanel.setBounds(0, 0, 800, 14);
				ivjAllLabelPanel.add(getTXT_ACCOUNT(), getTXT_ACCOUNT().getName());
				ivjAllLabelPanel.add(getTXT_STOCK(), getTXT_STOCK().getName());
				ivjAllLabelPanel.add(getTXT_PRICE(), getTXT_PRICE().getName());
				ivjAllLabelPanel.add(getTXT_ORDER_NO(), getTXT_ORDER_NO().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAllLabelPanel;
	}

	private static void getBuilderData() {
	}

	/**
	 * Return the FIL_ACCOUNT property value.
	 */

	private TextFixLength getFIL_ACCOUNT() {
		if (ivjFIL_ACCOUNT == null) {
			try {
				ivjFIL_ACCOUNT = new TextFixLength();
				ivjFIL_ACCOUNT.setName("FIL_ACCOUNT"); //$NON-NLS-1$
				ivjFIL_ACCOUNT.setHotKeyType(HotKey.TYPE_ACCOUNT);
				ivjFIL_ACCOUNT.setFont(new Font("Arial", Font.BOLD, 12)); //$NON-NLS-1$
				ivjFIL_ACCOUNT.setBackground(Color.black);
				ivjFIL_ACCOUNT.setBounds(5, 20, 92, 21);
				ivjFIL_ACCOUNT.setMaxLength(10);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFIL_ACCOUNT;
	}

	/**
	 * Return the FIL_ORDER_NO property value.
	 */

	private TextFixLength getFIL_ORDER_NO() {
		if (ivjFIL_ORDER_NO == null) {
			try {
				ivjFIL_ORDER_NO = new TextFixLength();
				ivjFIL_ORDER_NO.setName("FIL_ORDER_NO"); //$NON-NLS-1$
				ivjFIL_ORDER_NO.setFont(new Font("Arial", Font.BOLD, 12)); //$NON-NLS-1$
				ivjFIL_ORDER_NO.setBackground(Color.gray);
				ivjFIL_ORDER_NO.setBounds(305, 20, 83, 21);
				ivjFIL_ORDER_NO.setTypeText(2);
				ivjFIL_ORDER_NO.setMaxLength(9);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFIL_ORDER_NO;
	}

	/**
	 * Return the FIL_PRICE property value.
	 */

	private TextFixLength getFIL_PRICE() {
		if (ivjFIL_PRICE == null) {
			try {
				ivjFIL_PRICE = new TextFixLength();
				ivjFIL_PRICE.setName("FIL_PRICE"); //$NON-NLS-1$
				ivjFIL_PRICE.setFont(new Font("Arial", Font.BOLD, 12)); //$NON-NLS-1$
				ivjFIL_PRICE.setBackground(Color.gray);
				ivjFIL_PRICE.setBounds(205, 20, 93, 21);
				ivjFIL_PRICE.setMaxLength(10);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFIL_PRICE;
	}

	/**
	 * Return the FIL_STOCK property value.
	 */

	private TextAutoPanel getFIL_STOCK() {
		if (ivjFIL_STOCK == null) {
			try {
				ivjFIL_STOCK = new TextAutoPanel();
				ivjFIL_STOCK.setName("FIL_STOCK"); //$NON-NLS-1$
				ivjFIL_STOCK.setHotKeyType(HotKey.TYPE_SYMBOL);
				ivjFIL_STOCK.setEnableKeyArrow(true);
				ivjFIL_STOCK.setBackground(Color.black);
				ivjFIL_STOCK.setTextNotInvisible(true);
				ivjFIL_STOCK.setEnableKeyTTF_TDR(true);
				ivjFIL_STOCK.setBounds(112, 20, 89, 21);
				ivjFIL_STOCK.setMaxLength(20);
				// The inner getter returns the field already assigned above, so there is no
				// recursion; the width grows from 89 to 170 while the height stays 21.
				ivjFIL_STOCK.setSize(170,getFIL_STOCK().getSize().height);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFIL_STOCK;
	}

	/**
	 * @return the filter name, the part of the setting before the comma
	 */
	private String getFillterName(int order) {
		// "Stock,INSTRUMENT" yields "Stock"; the array is re-read on each call, so
		// setFillterSetttings takes effect at once.
		return getFillterSettings()[order].substring(
			0,
			getFillterSettings()[order].indexOf(","));
	}

	public String[] getFillterSettings() {
		return FillterSettings;
	}

	public boolean getFlagSendMsg() {
		return flagSendMsg;
	}

	public int getLastPg() {
		return lastPg;
	}

	/**
	 * @return the name of the filter after currentTF, wrapping to the first one
	 */
	private String getNextTFName(String currentTF) {
		// With the default order, "Price" gives "Order#" and "Order#" wraps to "Account"; a name
		// not in the settings gives null.
		int tfCount = getFillterSettings().length;
		String tmp = null;
		for (int i = 0; i < tfCount; i++) {
			tmp = getFillterName(i);
			if (Compare.equalsIgnoreCase(currentTF, tmp)) {
				if (i == tfCount - 1) {
					return getFillterName(0);
				} else {
					return getFillterName(i + 1);
				}
			}
		}
		return null;
	}

	public AViewConfirmFilter getOldViewConF() {
		return oldViewConF;
	}

	public int getPageNumber() {
		return PageNumber;
	}

	/**
	 * @return the name of the filter before currentTF, wrapping to the last one
	 */
	private String getPreviousTFName(String currentTF) {
		// With the default order, "Account" wraps to "Order#" and "Stock" gives "Account"; an
		// unknown name gives null.
		int tfCount = getFillterSettings().length;
		String tmp = null;
		for (int i = 0; i < tfCount; i++) {
			tmp = getFillterName(i);
			if (Compare.equalsIgnoreCase(currentTF, tmp)) {
				if (i == 0) {
					return getFillterName(tfCount - 1);
				} else {
					return getFillterName(i - 1);
				}
			}
		}
		return null;
	}

	public boolean getTest() {
		return Test;
	}

	/**
	 * Return the TraderID property value.
	 * @return java.lang.String
	 */
	public String getTraderID() {
		// Read through the applet on every call with nothing cached, so it follows the current
		// user.
		return getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
	}

	/**
	 * Return the TXT_ACCOUNT property value.
	 */

	private SmoothLabel getTXT_ACCOUNT() {
		if (ivjTXT_ACCOUNT == null) {
			try {
				ivjTXT_ACCOUNT = new SmoothLabel();
				ivjTXT_ACCOUNT.setName("TXT_ACCOUNT"); //$NON-NLS-1$
				ivjTXT_ACCOUNT.setFont(new Font("Arial", Font.BOLD, 12)); //$NON-NLS-1$
				ivjTXT_ACCOUNT.setText(ACCOUNT.toUpperCase());
				ivjTXT_ACCOUNT.setBackground(Color.black);
				ivjTXT_ACCOUNT.setBounds(5, 2, 73, 10);
				ivjTXT_ACCOUNT.setForeground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTXT_ACCOUNT;
	}

	/**
	 * Return the TXT_ORDER_NO property value.
	 */

	private SmoothLabel getTXT_ORDER_NO() {
		if (ivjTXT_ORDER_NO == null) {
			try {
				ivjTXT_ORDER_NO = new SmoothLabel();
				ivjTXT_ORDER_NO.setName("TXT_ORDER_NO"); //$NON-NLS-1$
				ivjTXT_ORDER_NO.setFont(new Font("Arial", Font.BOLD, 12)); //$NON-NLS-1$
				ivjTXT_ORDER_NO.setText(ORDER_NO.toUpperCase());
				ivjTXT_ORDER_NO.setBackground(Color.black);
				ivjTXT_ORDER_NO.setBounds(307, 1, 52, 11);
				ivjTXT_ORDER_NO.setForeground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTXT_ORDER_NO;
	}

	/**
	 * Return the TXT_PRICE property value.
	 */

	private SmoothLabel getTXT_PRICE() {
		if (ivjTXT_PRICE == null) {
			try {
				ivjTXT_PRICE = new SmoothLabel();
				ivjTXT_PRICE.setName("TXT_PRICE"); //$NON-NLS-1$
				ivjTXT_PRICE.setFont(new Font("Arial", Font.BOLD, 12)); //$NON-NLS-1$
				ivjTXT_PRICE.setText("PRICE");
				ivjTXT_PRICE.setBackground(Color.black);
				ivjTXT_PRICE.setBounds(207, 2, 52, 11);
				ivjTXT_PRICE.setForeground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTXT_PRICE;
	}

	/**
	 * Return the TXT_STOCK property value.
	 */

	private SmoothLabel getTXT_STOCK() {
		if (ivjTXT_STOCK == null) {
			try {
				ivjTXT_STOCK = new SmoothLabel();
				ivjTXT_STOCK.setName("TXT_STOCK"); //$NON-NLS-1$
				ivjTXT_STOCK.setFont(new Font("Arial", Font.BOLD, 12)); //$NON-NLS-1$
				ivjTXT_STOCK.setText("INSTRUMENT");
				ivjTXT_STOCK.setBackground(Color.black);
				ivjTXT_STOCK.setBounds(117, 2, 100, 11);
				ivjTXT_STOCK.setForeground(Color.white);
				// The inner getter returns the label just built; the label ends 100 wide and 11
				// high.
				ivjTXT_STOCK.setSize(100,getTXT_STOCK().getSize().height);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTXT_STOCK;
	}

	public AViewConfirmFilter getViewConF() {
		return viewConF;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Each getter creates its field on first use, so the registration order here does not matter.
	 */
	private void initConnections() throws Exception {
		getFIL_ACCOUNT().addKeyListener(ivjEventHandler);
		getFIL_STOCK().addKeyListener(ivjEventHandler);
		getFIL_ORDER_NO().addKeyListener(ivjEventHandler);
		getFIL_PRICE().addKeyListener(ivjEventHandler);
}

private void initialize() {
	// Builds every child through its lazy getter and wires key handling; any failure goes to the
	// empty handleException, leaving the panel partly built.
	try {
		setName("AViewConfirmFilterPanel"); //$NON-NLS-1$
		setBackground(Color.black);
		setSize(823, 42);
		add(getAllLabelPanel(), getAllLabelPanel().getName());
		add(getFIL_ACCOUNT(), getFIL_ACCOUNT().getName());
		add(getFIL_STOCK(), getFIL_STOCK().getName());
		add(getFIL_PRICE(), getFIL_PRICE().getName());
		add(getFIL_ORDER_NO(), getFIL_ORDER_NO().getName());
		initConnections();

	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

}

private void initialOldData() {
	// The stock, price and order-number fields are cleared before they are copied, so a later
	// Enter with any of them filled differs from the snapshot and sends. Setting names that match
	// none of the four constants are skipped.
	clearViewConfirmF();
	for (int i = 0; i < getFillterSettings().length; i++) {
		if (Compare.equalsIgnoreCase(getFillterName(i), ACCOUNT)) {
			oldViewConF.setAccount(getFIL_ACCOUNT().getText());
		} else if (Compare.equalsIgnoreCase(getFillterName(i), STOCK)) {
			oldViewConF.setStock(getFIL_STOCK().getText());
		} else if (Compare.equalsIgnoreCase(getFillterName(i), PRICE)) {
			oldViewConF.setPrice(StringUtils.strToDouble(getFIL_PRICE().getText()));
		} else if (Compare.equalsIgnoreCase(getFillterName(i), ORDER_NO)) {
			oldViewConF.setOrderNo(getFIL_ORDER_NO().getText());
		
		}
	}
}

	protected void initScreenVariable() { 
		// Creates both filters and takes the first snapshot. Labels get their colours from the
		// "FILTER2" entry and input fields from "BACK10". Then an initial request is sent, the
		// account field gets focus and the fields are laid out; viewConPanel must already be set.
		viewConF = new AViewConfirmFilter();
		oldViewConF = new AViewConfirmFilter();
		initialOldData();
		// Get current color 
		Color fgFilter2 = getForeground("FILTER2");
		Color bgFilter2 = getBackground("FILTER2");

		Color fgBase1 = getForeground("BACK10");
		Color bgBase1 = getBackground("BACK10");

		setBackground(bgFilter2);

		// set colors for component are used in panel.
		getAllLabelPanel().setBackground(bgFilter2);
		getTXT_ACCOUNT().setBackground(bgFilter2);
		getTXT_ORDER_NO().setBackground(bgFilter2);
		getTXT_PRICE().setBackground(bgFilter2);
		getTXT_STOCK().setBackground(bgFilter2);
		
		getTXT_ACCOUNT().setForeground(fgFilter2);
		getTXT_ORDER_NO().setForeground(fgFilter2);
		getTXT_PRICE().setForeground(fgFilter2);
		getTXT_STOCK().setForeground(fgFilter2);
		
		getFIL_ACCOUNT().setBackground(bgBase1);
		getFIL_ACCOUNT().setForeground(fgBase1);
		getFIL_ORDER_NO().setBackground(bgBase1);
		getFIL_ORDER_NO().setForeground(fgBase1);
		getFIL_PRICE().setBackground(bgBase1);
		getFIL_PRICE().setForeground(fgBase1);
		getFIL_STOCK().setBackground(bgBase1);
		getFIL_STOCK().setForeground(fgBase1);
		// This first request uses a freshly constructed viewConF, since setDataFilter has not run
		// yet.
		viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(),false);
		requestFocus();
		resize();
	}

	public boolean IsShowFilPanel() {
		return ShowFilPanel;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Standalone harness: shows the panel in a frame, then widens the frame by its insets,
			// which AWT reports once the frame is shown, so the whole 823 by 42 panel fits inside.
			java.awt.Frame frame = new java.awt.Frame();
			AViewConfirmFilterPanel aAViewConfirmFilterPanel;
			aAViewConfirmFilterPanel = new AViewConfirmFilterPanel();
			frame.add("Center", aAViewConfirmFilterPanel);
			frame.setSize(aAViewConfirmFilterPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void requestFocus() {
		getFIL_ACCOUNT().requestFocus();
	}

	/**
	 * Moves the focus to the filter field with the given name.
	 * @param nameTF java.lang.String
	 */
	private void requestFocusTF(String nameTF) {
		if (Compare.equalsIgnoreCase(nameTF, ACCOUNT)) {
			getFIL_ACCOUNT().requestFocus();
			getFIL_ACCOUNT().setSelectionStart(0);
			getFIL_ACCOUNT().setSelectionEnd(getFIL_ACCOUNT().getText().length());

		} else if (Compare.equalsIgnoreCase(nameTF, STOCK)) {
			getFIL_STOCK().requestFocus();
		} else if (Compare.equalsIgnoreCase(nameTF, PRICE)) {
			getFIL_PRICE().requestFocus();
			getFIL_PRICE().setSelectionStart(0);
			getFIL_PRICE().setSelectionEnd(getFIL_PRICE().getText().length());
		} else if (Compare.equalsIgnoreCase(nameTF, ORDER_NO)) {
			getFIL_ORDER_NO().requestFocus();
			getFIL_ORDER_NO().setSelectionStart(0);
			// The selection end is fixed at 10, one past the field's maximum length of 9, rather
			// than the text length.
			getFIL_ORDER_NO().setSelectionEnd(10);
		}
		// Any focus move re-arms Test, so a failed account check only blocks sending until the
		// user moves between fields.
		Test = true;
	}

	public void resetMessage() {
	}

	public void resize() {

		// Lays the fields left to right with 10-pixel gaps from the account field and puts each
		// label at its field's x. With the built sizes, account at x 5 and width 92 puts stock at
		// 107, stock width 170 puts price at 287, and price width 93 puts the order number at 390.
		getFIL_ACCOUNT().setLocation(getFIL_ACCOUNT().getLocation().x,getFIL_ACCOUNT().getLocation().y);
		getFIL_STOCK().setLocation(getFIL_ACCOUNT().getLocation().x+getFIL_ACCOUNT().getSize().width+10,getFIL_STOCK().getLocation().y);
		getFIL_PRICE().setLocation(getFIL_STOCK().getLocation().x+getFIL_STOCK().getSize().width+10,getFIL_PRICE().getLocation().y);
		getFIL_ORDER_NO().setLocation(getFIL_PRICE().getLocation().x+getFIL_PRICE().getSize().width+10,getFIL_ORDER_NO().getLocation().y);
		getTXT_ACCOUNT().setLocation(getTXT_ACCOUNT().getLocation().x,getTXT_ACCOUNT().getLocation().y);
		getTXT_STOCK().setLocation(getFIL_STOCK().getLocation().x,getTXT_STOCK().getLocation().y);
		getTXT_PRICE().setLocation(getFIL_PRICE().getLocation().x,getTXT_PRICE().getLocation().y);
		getTXT_ORDER_NO().setLocation(getFIL_ORDER_NO().getLocation().x,getTXT_ORDER_NO().getLocation().y);

	}

	/**
	 * Fills the account field from the applet's current account.
	 * @param newAccID java.lang.String
	 */
	public void setAccID(String newAccID) {
		// The argument is not read; the text comes from the applet's stored account, and a null or
		// empty one leaves the field unchanged. Focus goes to the account field in every case.
		String accID = getScreen().getApplet().getAccID();
		if(accID!=null && !accID.equalsIgnoreCase(""))
		{
			getFIL_ACCOUNT().setText(accID);
			getFIL_ACCOUNT().setSelectionStart(0);
			getFIL_ACCOUNT().setSelectionEnd(accID.length());
		}
		getFIL_ACCOUNT().requestFocus();
	}

	public void setDataFilter() {
		// Marks a send as pending, then copies each field named in the settings into viewConF;
		// names matching none of the four constants are skipped.
		setFlagSendMsg(true);
		for (int i = 0; i < getFillterSettings().length; i++) {
			if (Compare.equalsIgnoreCase(getFillterName(i), ACCOUNT)) {
				viewConF.setAccount(getFIL_ACCOUNT().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), STOCK)) {
				viewConF.setStock(getFIL_STOCK().getText());
			} else if (Compare.equalsIgnoreCase(getFillterName(i), PRICE)) {
				viewConF.setPrice(StringUtils.strToDouble(getFIL_PRICE().getText()));
			} else if (Compare.equalsIgnoreCase(getFillterName(i), ORDER_NO)) {
				viewConF.setOrderNo(getFIL_ORDER_NO().getText());
			}
		}
	}

	/**
	 * @param newFillterSetttings java.lang.String[]
	 */
	public void setFillterSetttings(String[] newFillterSetttings) {
		FillterSettings = newFillterSetttings;
	}

	/**
	 * @param newFlagSendMsg boolean
	 */
	public void setFlagSendMsg(boolean newFlagSendMsg) {
		flagSendMsg = newFlagSendMsg;
	}

	/**
	 * @param newLastPg int
	 */
	public void setLastPg(int newLastPg) {
		lastPg = newLastPg;
	}

	/**
	 * Changing to another non-zero page requests that page's data.
	 * @param newPageNumber int
	 */
	public void setPageNumber(int newPageNumber) {
		// Only a changed, non-zero page triggers a request, while a zero or repeated value is just
		// stored. Reaching lastPg clears the grid first; for example, going from page 1 to 3 with
		// lastPg 3 clears the grid and requests page 3 with flag false. The flag is true only for
		// a negative page.
		if(PageNumber!=newPageNumber && newPageNumber!=0)
		{		
			PageNumber = newPageNumber;  
			boolean flag;
			if(newPageNumber == getLastPg())
				viewConPanel.clearViewConfirmGrid();
			if (getPageNumber() > 0)
				flag = false;
			else 
				flag = true;
			viewConPanel.setMessage(viewConF,getTraderID(),getPageNumber(), flag);
		}
		else
			PageNumber = newPageNumber;

	}

	public void setRepaint(boolean repaint) {

	}

	/**
	 * @param symbol java.lang.String
	 */
	public void setSymbol(String symbol) {
		// A null or empty symbol is ignored, so the stock field keeps its text.
		if(symbol != null && !symbol.equalsIgnoreCase(""))
		{
			getFIL_STOCK().setText(symbol);;
		}
	}

	public void setViewConfirmPanel(AViewConfirmPanel p) {
		viewConPanel = p;

	}

	public void update(Observable msg) {

	}

	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
}
