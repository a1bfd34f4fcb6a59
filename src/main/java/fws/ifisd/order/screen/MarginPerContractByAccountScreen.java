/*
 * Builds an 800-pixel-wide screen with an account panel below a header row holding an underlying
 * label and an UnderlyingChoice, plus a one-pixel separator line. Components are made lazily by
 * their getters and added once in initialize, which also wires the choice's item events. Choosing
 * an underlying, or calling setSymbol, looks up an Underlying in UnderlyingTable by identity or by
 * name, as the panel's isShowUnderlyIndentity flag decides, and sets its index on the panel; a
 * change in the choice also returns focus to the panel. Paging, messages, focus and account calls
 * are forwarded to the panel.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.UnderlyingChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.MarginPerContractByAccountPanel;
import fws.ifisd.utils.StringUtils;

import java.awt.Label;

public class MarginPerContractByAccountScreen extends fws.ifisd.base.BaseOrderScreen {
	private fws.ifisd.order.screen.component.MarginPerContractByAccountPanel ivjMarginPerContractByAccountPanel1 = null;

	private Label ivjUnderlyingLabel = null;
	private UnderlyingChoice ivjUnderlyingChoice = null;
	/**
	 * Shared listener that initConnections registers; it is attached only by the constructors that
	 * call initialize.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjSeparatorLabel = null;

	/**
	 * Only events whose source is the underlying choice are forwarded, and all others are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == MarginPerContractByAccountScreen.this.getUnderlyingChoice())
				connEtoC1(e);
		};
	};

	public MarginPerContractByAccountScreen() {
		super();
		initialize();
	}

	public MarginPerContractByAccountScreen(fws.ifisd.applet.MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Skips initialize, so nothing is added or wired; the getters still build components on first
	 * use.
	 */
	public MarginPerContractByAccountScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Any Throwable from the selection handler goes to handleException, so it does not propagate
	 * into the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		try {
			this.underlyingChoice_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * setAccount sends the account one way, into the panel, so this returns null.
	 */
	public String getAccount() {
		return null;
	}

	private Label getUnderlyingLabel() {
		if (ivjUnderlyingLabel == null) {
			try {
				ivjUnderlyingLabel = new java.awt.Label();
				ivjUnderlyingLabel.setName("Label1");
				ivjUnderlyingLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjUnderlyingLabel.setText("Underlying :");
				ivjUnderlyingLabel.setBackground(java.awt.Color.black);
				ivjUnderlyingLabel.setBounds(250, 0, 94, 20);
				ivjUnderlyingLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnderlyingLabel;
	}

	private Label getSeparatorLabel() {
		if (ivjSeparatorLabel == null) {
			try {
				ivjSeparatorLabel = new java.awt.Label();
				ivjSeparatorLabel.setName("Label2");
				ivjSeparatorLabel.setText("");
				ivjSeparatorLabel.setBackground(java.awt.Color.lightGray);
				// The y of 232 is only a starting place; resize moves the line to just below the
				// panel.
				ivjSeparatorLabel.setBounds(0, 232, 800, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeparatorLabel;
	}

	private MarginPerContractByAccountPanel getMarginPerContractByAccountPanel1() {
		if (ivjMarginPerContractByAccountPanel1 == null) {
			try {
				ivjMarginPerContractByAccountPanel1 = new fws.ifisd.order.screen.component.MarginPerContractByAccountPanel();
				ivjMarginPerContractByAccountPanel1.setName("MarginPerContractByAccountPanel1");
				// No size is set here, so resize works from the panel's own size; y 20 leaves the
				// header row for the label and the choice.
				ivjMarginPerContractByAccountPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginPerContractByAccountPanel1;
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private UnderlyingChoice getUnderlyingChoice() {
		if (ivjUnderlyingChoice == null) {
			try {
				ivjUnderlyingChoice = new UnderlyingChoice();
				ivjUnderlyingChoice.setName("UnderlyingChoice");
				ivjUnderlyingChoice.setLocation(345, 0);
				ivjUnderlyingChoice.setForeground(java.awt.Color.black);
				// The field is already set, so this nested getter call returns the same instance.
				getUnderlyingChoice().setAlwayDispatch(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnderlyingChoice;
	}

	/**
	 * Does nothing, so a failure in a getter, connEtoC1 or initialize is dropped and the caller
	 * carries on.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {

		// Sets the base screen's later-back-key flag before the base class processes the key.
		setLaterBackKey(true);

		return super.handleKeyPressed(e);
	}

	private void initConnections() throws java.lang.Exception {
		getUnderlyingChoice().addItemListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("MarginPerContracByAccountScreen");
			setPage(1);
			setShowTitleBar(true);
			setForeground(java.awt.Color.white);
			// The page control bar stays hidden while components are added and is turned on after
			// the try block.
			setShowPageControlBar(false);
			setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			setSize(800, 280);
			setTitle("  MARGIN PER CONTRACT BY ACCOUNT SCREEN");
			add(getMarginPerContractByAccountPanel1(), getMarginPerContractByAccountPanel1().getName());
			add(getUnderlyingLabel(), getUnderlyingLabel().getName());
			add(getUnderlyingChoice(), getUnderlyingChoice().getName());
			add(getSeparatorLabel(), getSeparatorLabel().getName());
			setBackKey("Enter");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// These steps run even if the try block failed, so they use whatever components the
		// getters managed to build.
		setShowPageControlBar(true);
		setPageLabel();
		// Later lookups use identity or name according to this same panel flag, so the choice is
		// set to that form before its list is filled.
		getUnderlyingChoice().setShowIdentity(getMarginPerContractByAccountPanel1().isShowUnderlyIndentity());
		getUnderlyingChoice().setChoiceList();
		// With an empty symbol only the else branch of setSymbol runs, so the panel starts on the
		// current product's underlying, or on the choice's selection if the product has none.
		setSymbol("");
	}

	/**
	 * Test launcher that shows the frame first so its insets exist, then enlarges it by them; with
	 * 30 on top and 4 on each other side, 800 by 280 becomes 808 by 314.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			MarginPerContractByAccountScreen aMarginPerContractScreen;
			aMarginPerContractScreen = new MarginPerContractByAccountScreen();
			frame.add("Center", aMarginPerContractScreen);
			frame.setSize(aMarginPerContractScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * The panel owns paging, so the screen's page number is re-read from it after each move.
	 */
	public void nextPage() {
		this.getMarginPerContractByAccountPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		this.getMarginPerContractByAccountPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		getMarginPerContractByAccountPanel1().resetMessage();
	}

	public void requestFocus() {
		getMarginPerContractByAccountPanel1().requestFocus();
	}

	/**
	 * The panel starts at y 20, so the separator goes at panel height plus 20 and the screen adds
	 * one pixel for it; a 200-pixel panel gives a line at 220 and a screen 221 high.
	 */
	public void resize() {
		getSeparatorLabel().setLocation(0, getMarginPerContractByAccountPanel1().getSize().height + 20);
		this.setSize(getSize().width, getMarginPerContractByAccountPanel1().getSize().height + 21);
	}

	public void setAccount(String acc) {
		getMarginPerContractByAccountPanel1().setAccID(acc);
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getMarginPerContractByAccountPanel1().getPage());
	}

	public void setSymbol(String s) {
		// The symbol path runs only when the panel already holds the current product's underlying;
		// with product underlying 3 and panel index 7, the else branch resets everything to 3.
		if (!StringUtils.blank(s)
				&& MsgManager.getInstance().getProductObj().getUnderlyingIndex() == getMarginPerContractByAccountPanel1()
						.getUnderlyingIndex()) {
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			// An unknown symbol changes neither the choice nor the panel.
			if (sec != null) {
				Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
				Product product = MsgManager.getInstance().getProductObj();
				// Both branches end on the product's underlying: a symbol on underlying 3 selects
				// 3 directly, and a symbol on underlying 5 is replaced by underlying 3.
				if (under.getIndex() == product.getUnderlyingIndex()) {
					if (getMarginPerContractByAccountPanel1().isShowUnderlyIndentity())
						getUnderlyingChoice().setSelectedChoice(under.getIdentity());
					else
						getUnderlyingChoice().setSelectedChoice(under.getName());
					getMarginPerContractByAccountPanel1().setUnderlyingIndex(under.getIndex());
				} else {
					under = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
					if (getMarginPerContractByAccountPanel1().isShowUnderlyIndentity())
						getUnderlyingChoice().setSelectedChoice(under.getIdentity());
					else
						getUnderlyingChoice().setSelectedChoice(under.getName());
					getMarginPerContractByAccountPanel1().setUnderlyingIndex(under.getIndex());
				}
			}
		} else {

			Product product = MsgManager.getInstance().getProductObj();
			Underlying underly = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
			// The product has no underlying, so the panel follows the choice's current trimmed
			// selection.
			if (underly == null) {
				if (getMarginPerContractByAccountPanel1().isShowUnderlyIndentity())
					underly = UnderlyingTable.getUnderlyingByIdentity(getUnderlyingChoice().getSelectedChoice().trim());
				else
					underly = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice().getSelectedChoice().trim());
			} else {
				// Looks the product's underlying up again in the form the choice shows and selects
				// it.
				if (getMarginPerContractByAccountPanel1().isShowUnderlyIndentity()) {
					underly = UnderlyingTable.getUnderlyingByIdentity(underly.getIdentity());
					getUnderlyingChoice().setSelectedChoice(underly.getIdentity());
				} else {
					underly = UnderlyingTable.getUnderlyingByName(underly.getName());
					getUnderlyingChoice().setSelectedChoice(underly.getName());
				}
			}

			getMarginPerContractByAccountPanel1().setUnderlyingIndex(underly.getIndex());
		}
	}

	protected void setTrader(String t) {
	}

	/**
	 * Does the same lookup as the fallback in setSymbol, then gives focus back to the panel so
	 * keyboard input goes there after a selection.
	 */
	public void underlyingChoice_ItemStateChanged(java.awt.event.ItemEvent e) {
		Underlying underly = null;
		if (getMarginPerContractByAccountPanel1().isShowUnderlyIndentity())
			underly = UnderlyingTable.getUnderlyingByIdentity(getUnderlyingChoice().getSelectedChoice().trim());
		else
			underly = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice().getSelectedChoice().trim());
		getMarginPerContractByAccountPanel1().setUnderlyingIndex(underly.getIndex());
		getMarginPerContractByAccountPanel1().requestFocus();
	}

}
