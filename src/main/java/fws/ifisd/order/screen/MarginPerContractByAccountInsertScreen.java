/*
 * Builds an 800-pixel-wide screen that puts an insert panel below a header row holding an
 * underlying label and an UnderlyingChoice, with a one-pixel separator line at the bottom.
 * Components are created lazily by their getters and added once in initialize, which also wires
 * the choice's item events. Selecting an underlying, or calling setSymbol, looks up an Underlying
 * in UnderlyingTable by identity or by name, as the panel's isShowUnderlyIndentity flag decides,
 * and hands its index to the panel. Paging, messages, focus and account calls are forwarded to the
 * panel, and the order, trader and symbol getters return null.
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
import fws.ifisd.order.screen.component.MarginPerContractByAccountInsertPanel;
import fws.ifisd.utils.StringUtils;

import java.awt.Label;

public class MarginPerContractByAccountInsertScreen extends fws.ifisd.base.BaseOrderScreen {
	private fws.ifisd.order.screen.component.MarginPerContractByAccountInsertPanel ivjMarginPerContractByAccountInsertPanel1 = null;

	private Label ivjUnderlyingLabel = null;
	private UnderlyingChoice ivjUnderlyingChoice = null;
	/**
	 * Shared listener that initConnections registers, so events arrive only after initialize has
	 * run.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjSeparatorLabel = null;

	/**
	 * Filters by source, so only the underlying choice's item changes reach connEtoC1.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == MarginPerContractByAccountInsertScreen.this.getUnderlyingChoice())
				connEtoC1(e);
		};
	};

	public MarginPerContractByAccountInsertScreen() {
		super();
		initialize();
	}

	public MarginPerContractByAccountInsertScreen(fws.ifisd.applet.MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Skips initialize, so no components are added or wired here; the getters still create them on
	 * first call.
	 */
	public MarginPerContractByAccountInsertScreen(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Wraps the handler so that any Throwable from the selection lookup goes to handleException
	 * instead of reaching the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.ItemEvent arg1) {
		try {
			this.underlyingChoice_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * setAccount pushes the account into the panel and nothing reads it back, so this returns
	 * null.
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
				// Sits in the 20-pixel header row above the panel; x 250 plus width 94 reaches
				// 344, just short of the choice at x 345.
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

	private MarginPerContractByAccountInsertPanel getMarginPerContractByAccountInsertPanel1() {
		if (ivjMarginPerContractByAccountInsertPanel1 == null) {
			try {
				ivjMarginPerContractByAccountInsertPanel1 = new fws.ifisd.order.screen.component.MarginPerContractByAccountInsertPanel();
				// Placed at y 20 to leave the header row for the underlying label and choice.
				ivjMarginPerContractByAccountInsertPanel1.setSize(800, 541);
				ivjMarginPerContractByAccountInsertPanel1.setName("MarginPerContractByAccountInsertPanel1");
				ivjMarginPerContractByAccountInsertPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginPerContractByAccountInsertPanel1;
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
				// The field is already assigned, so this nested call returns the new instance
				// instead of creating another.
				getUnderlyingChoice().setAlwayDispatch(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnderlyingChoice;
	}

	/**
	 * Prints to standard output; the lazy getters, connEtoC1 and initialize all report failures
	 * here and then carry on.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		// Sets the base screen's later-back-key flag before the base class handles the key.
		setLaterBackKey(true);
		return super.handleKeyPressed(e);
	}

	private void initConnections() throws java.lang.Exception {
		getUnderlyingChoice().addItemListener(ivjEventHandler);
	}

	/**
	 * Components are added inside a try block, but the steps after it run even if that block
	 * failed, using whatever the getters returned.
	 */
	private void initialize() {
		try {
			setName("MarginPerContractByAccountInsertScreen");
			setPage(1);
			setShowTitleBar(true);
			setForeground(java.awt.Color.white);
			// The page control bar stays hidden while components are added and is shown again
			// after the try block.
			setShowPageControlBar(false);
			setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			setSize(800, 450);
			setTitle("  MARGIN PER CONTRACT INTER MONTH");
			add(getMarginPerContractByAccountInsertPanel1(), getMarginPerContractByAccountInsertPanel1().getName());
			add(getUnderlyingLabel(), getUnderlyingLabel().getName());
			add(getUnderlyingChoice(), getUnderlyingChoice().getName());
			add(getSeparatorLabel(), getSeparatorLabel().getName());
			setBackKey("Enter");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setShowPageControlBar(true);
		setPageLabel();
		// Later lookups match choice entries by identity or by name using this same panel flag, so
		// the choice is told which form to show before its list is filled.
		getUnderlyingChoice().setShowIdentity(getMarginPerContractByAccountInsertPanel1().isShowUnderlyIndentity());
		getUnderlyingChoice().setChoiceList();
		// An empty symbol skips the security lookup and only applies the current product's
		// underlying, or the choice's own selection if the product has none.
		setSymbol("");

		// Selects the current product's underlying once more; when UnderlyingTable has none for
		// that index, the selection left by setSymbol stays.
		Product product = MsgManager.getInstance().getProductObj();
		Underlying under = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());

		if (under != null) {
			if (getMarginPerContractByAccountInsertPanel1().isShowUnderlyIndentity())
				getUnderlyingChoice().setSelectedChoice(under.getIdentity());
			else
				getUnderlyingChoice().setSelectedChoice(under.getName());
		}

	}

	/**
	 * Standalone launcher that shows the frame first so its insets are known, then grows it by
	 * them so the content area keeps the screen's size; with insets of 30 on top and 4 on each
	 * other side, an 800 by 450 screen gives an 808 by 484 frame.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			MarginPerContractByAccountInsertScreen aMarginPerContractScreen;
			aMarginPerContractScreen = new MarginPerContractByAccountInsertScreen();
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
	 * The panel does the paging, so the screen's page label is re-read from it afterwards.
	 */
	public void nextPage() {
		this.getMarginPerContractByAccountInsertPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		this.getMarginPerContractByAccountInsertPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		getMarginPerContractByAccountInsertPanel1().resetMessage();
	}

	public void requestFocus() {
		getMarginPerContractByAccountInsertPanel1().requestFocus();
	}

	/**
	 * The panel starts at y 20, so the separator goes at panel height plus 20 and the screen is
	 * one pixel taller to include it; a 541-pixel panel puts the line at 561 and makes the screen
	 * 562 high.
	 */
	public void resize() {
		getSeparatorLabel().setLocation(0, getMarginPerContractByAccountInsertPanel1().getSize().height + 20);
		this.setSize(getSize().width, getMarginPerContractByAccountInsertPanel1().getSize().height + 21);
	}

	public void setAccount(String acc) {
		getMarginPerContractByAccountInsertPanel1().setAccID(acc);
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		setPage(getMarginPerContractByAccountInsertPanel1().getPage());
	}

	/**
	 * The symbol's underlying is selected first, but if the current product has an underlying it
	 * is selected afterwards and wins; with product underlying 3 and a symbol on underlying 5, the
	 * choice briefly shows 5, ends on 3, and the panel gets index 3.
	 */
	public void setSymbol(String s) {
		if (!StringUtils.blank(s)) {
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec != null) {
				Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
				if (getMarginPerContractByAccountInsertPanel1().isShowUnderlyIndentity())
					getUnderlyingChoice().setSelectedChoice(under.getIdentity());
				else
					getUnderlyingChoice().setSelectedChoice(under.getName());

			}
		}

		Product product = MsgManager.getInstance().getProductObj();

		Underlying underly = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
		// When the product has no underlying, the panel follows whatever the choice shows,
		// including a selection just made from the symbol.
		if (underly == null) {
			if (getMarginPerContractByAccountInsertPanel1().isShowUnderlyIndentity())
				underly = UnderlyingTable.getUnderlyingByIdentity(getUnderlyingChoice().getSelectedChoice().trim());
			else
				underly = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice().getSelectedChoice().trim());
		} else {
			// Looks the product's underlying up again in the table by identity or by name and
			// selects it in the form the choice displays.
			if (getMarginPerContractByAccountInsertPanel1().isShowUnderlyIndentity()) {
				underly = UnderlyingTable.getUnderlyingByIdentity(underly.getIdentity());
				getUnderlyingChoice().setSelectedChoice(underly.getIdentity());
			} else {
				underly = UnderlyingTable.getUnderlyingByName(underly.getName());
				getUnderlyingChoice().setSelectedChoice(underly.getName());
			}
		}

		getMarginPerContractByAccountInsertPanel1().setUnderlyingIndex(underly.getIndex());

	}

	protected void setTrader(String t) {
	}

	/**
	 * Takes the choice's trimmed selection, looks it up in the form the choice shows, and passes
	 * the index it finds to the panel.
	 */
	public void underlyingChoice_ItemStateChanged(java.awt.event.ItemEvent e) {
		Underlying underly = null;
		if (getMarginPerContractByAccountInsertPanel1().isShowUnderlyIndentity())
			underly = UnderlyingTable.getUnderlyingByIdentity(getUnderlyingChoice().getSelectedChoice().trim());
		else
			underly = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice().getSelectedChoice().trim());

		getMarginPerContractByAccountInsertPanel1().setUnderlyingIndex(underly.getIndex());
	}

}
