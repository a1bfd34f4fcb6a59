/*
 * Builds a margin-per-contract screen with an underlying selector above a MarginPerContractPanel,
 * and keeps the panel's underlying index in step with what the selector shows. Child components
 * are created lazily by their getters and placed by initialize, which also wires the selector's
 * item events through IvjEventHandler and connEtoC1 into underlyingChoice_ItemStateChanged.
 * setSymbol and the item handler both translate between selector text and an Underlying by
 * identity or by name, chosen by the panel's isShowUnderlyIndentity flag, and then pass that
 * underlying's index to the panel. Paging calls go to the panel, and the screen's page label is
 * copied back from it.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.UnderlyingChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.MarginPerContractPanel;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class MarginPerContractScreen extends BaseOrderScreen {
	private MarginPerContractPanel ivjMarginPerContractPanel1 = null;
	private Label ivjUnderlyingLabel = null;
	private UnderlyingChoice ivjUnderlyingChoice = null;
	/**
	 * Created at field initialization, so it already exists when the constructors call initialize
	 * and initConnections registers it on the selector.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	class IvjEventHandler implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// Only events from the underlying selector are forwarded; the comparison works because
			// the getter returns the same selector instance once it has been built.
			if (e.getSource() == MarginPerContractScreen.this.getUnderlyingChoice())
				connEtoC1(e);
		};
	};

	private Label ivjSeparatorLabel = null;

	public MarginPerContractScreen() {
		super();
		initialize();
	}

	public MarginPerContractScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors, this one does not call initialize, so no children are added
	 * and no listener is wired until a getter or method builds them.
	 */
	public MarginPerContractScreen(LayoutManager layout) {
		super(layout);
	}
	/**
	 * connEtoC1:  (UnderlyingChoice.item.itemStateChanged(java.awt.event.ItemEvent) --> underlyingChoice_ItemStateChanged(java.awt.event.ItemEvent))
	 * @param arg1 java.awt.event.ItemEvent
	 */
	private void connEtoC1(ItemEvent arg1) {
		// Any Throwable raised by the handler goes to handleException, so it does not propagate
		// into the AWT event dispatch thread.
		try {
			this.underlyingChoice_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public String getAccount() {
		return null;
	}
	/**
	 * Return the UnderlyingLabel property value.
	 * @return java.awt.Label
	 */
	private Label getUnderlyingLabel() {
		if (ivjUnderlyingLabel == null) {
			try {
				ivjUnderlyingLabel = new Label();
				ivjUnderlyingLabel.setName("Label1");
				ivjUnderlyingLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjUnderlyingLabel.setText("Underlying :");
				ivjUnderlyingLabel.setBackground(Color.black);
				// Sits on the top 20-pixel row at x 250; with width 94 it ends at x 344, just left
				// of the selector at x 345.
				ivjUnderlyingLabel.setBounds(250, 0, 94, 20);
				ivjUnderlyingLabel.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnderlyingLabel;
	}
	/**
	 * Return the SeparatorLabel property value.
	 * @return java.awt.Label
	 */
	private Label getSeparatorLabel() {
		if (ivjSeparatorLabel == null) {
			try {
				ivjSeparatorLabel = new Label();
				ivjSeparatorLabel.setName("Label2");
				ivjSeparatorLabel.setText("");
				ivjSeparatorLabel.setBackground(Color.lightGray);
				// A 1-pixel line across the 800-pixel width; resize later moves it to just under
				// the panel.
				ivjSeparatorLabel.setBounds(0, 232, 800, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeparatorLabel;
	}
	/**
	 * Return the MarginPerContractPanel1 property value.
	 * @return fws.ifisd.order.screen.component.MarginPerContractPanel
	 */
	private MarginPerContractPanel getMarginPerContractPanel1() {
		if (ivjMarginPerContractPanel1 == null) {
			try {
				ivjMarginPerContractPanel1 = new MarginPerContractPanel();
				ivjMarginPerContractPanel1.setName("MarginPerContractPanel1");
				// Placed at y 20, below the 20-pixel row that holds the label and the selector.
				ivjMarginPerContractPanel1.setLocation(0, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginPerContractPanel1;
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
	/**
	 * Return the UnderlyingChoice property value.
	 * @return fws.ifisd.base.screen.component.UnderlyingChoice
	 */
	private UnderlyingChoice getUnderlyingChoice() {
		if (ivjUnderlyingChoice == null) {
			try {
				ivjUnderlyingChoice = new UnderlyingChoice();
				ivjUnderlyingChoice.setName("UnderlyingChoice");
				ivjUnderlyingChoice.setLocation(345, 0);
				ivjUnderlyingChoice.setForeground(Color.black);
				getUnderlyingChoice().setAlwayDispatch(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnderlyingChoice;
	}
	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		getUnderlyingChoice().addItemListener(ivjEventHandler);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("MarginPerContracScreen");
			setPage(1);
			setShowTitleBar(true);
			setForeground(Color.white);
			setShowPageControlBar(false);
			setFont(new Font("dialog", Font.BOLD, 14));
			setSize(800, 280);
			setTitle("  MARGIN PER CONTRACT SCREEN");
			// Components are added before initConnections, so the listener is attached to the same
			// selector instance that is on screen.
			add(getMarginPerContractPanel1(), getMarginPerContractPanel1().getName());
			add(getUnderlyingLabel(), getUnderlyingLabel().getName());
			add(getUnderlyingChoice(), getUnderlyingChoice().getName());
			add(getSeparatorLabel(), getSeparatorLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		// Runs even if the try block failed part way; it turns the page control bar back on after
		// the false set above and copies the panel's current page into the screen.
		setShowPageControlBar(true);
		setPageLabel();
		// Identity mode is set before setChoiceList fills the list, so the entries use the same
		// key, identity or name, that setSymbol and underlyingChoice_ItemStateChanged later look
		// up.
		getUnderlyingChoice().setShowIdentity(getMarginPerContractPanel1().isShowUnderlyIndentity());
		getUnderlyingChoice().setChoiceList();
		// A blank symbol takes the else branch of setSymbol, so the screen starts on the current
		// product's underlying.
		setSymbol("");
	}
	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			MarginPerContractScreen aMarginPerContractScreen;
			aMarginPerContractScreen = new MarginPerContractScreen();
			frame.add("Center", aMarginPerContractScreen);
			frame.setSize(aMarginPerContractScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			// Insets are added only after show, because a frame's insets are known once it has a
			// native peer; the 800 by 280 screen then grows by the border sizes.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void nextPage() {
		getMarginPerContractPanel1().nextPage();
		setPageLabel();
		return;
	}

	public void prevPage() {
		getMarginPerContractPanel1().prevPage();
		setPageLabel();
		return;
	}

	public void removeMessages() {

		getMarginPerContractPanel1().resetMessage();

		return;

	}

	public void requestFocus() {
 		getMarginPerContractPanel1().requestFocus();
		return;
	}

	public void resize() {
		// The panel starts at y 20, so its bottom edge is its height plus 20; for a panel 200 high
		// the separator goes to y 220 and the screen becomes 221 high, leaving room for the
		// 1-pixel separator.
		getSeparatorLabel().setLocation(0, getMarginPerContractPanel1().getSize().height+20);
		setSize(getSize().width, getMarginPerContractPanel1().getSize().height + 21);
	}

	public void setAccount(String acc) {
		
	}

	public void setOrder(Object ord) {
		return;
	}

	private void setPageLabel() {

		setPage(getMarginPerContractPanel1().getPage());

	}
	/**
	 * Selects the underlying of the given symbol, or of the current product when no symbol is given.
	 */
	public void setSymbol(String s) {
		Securities sec;
		Underlying under;
		// The symbol path runs only when the symbol is non-blank and the product's underlying
		// already equals the panel's; any other case falls to the else branch, which uses the
		// product's underlying.
		if (!StringUtils.blank(s)
				&& MsgManager
					.getInstance()
					.getProductObj()
					.getUnderlyingIndex()
					== getMarginPerContractPanel1().getUnderlyingIndex()) {

			sec = SecuritiesTable.getSecBySymbol(s);

			// A symbol not found in the securities table leaves both the selector and the panel
			// unchanged.
			if (sec != null) {
				under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
				Product product = MsgManager.getInstance().getProductObj();
				// When the symbol's underlying is the product's it is selected, otherwise the
				// product's underlying is looked up instead, so in both branches the selector ends
				// on the product's underlying.
				if (under.getIndex() == product.getUnderlyingIndex()) {
					if (getMarginPerContractPanel1().isShowUnderlyIndentity())
						getUnderlyingChoice().setSelectedChoice(under.getIdentity());
					else
						getUnderlyingChoice().setSelectedChoice(under.getName());
					getMarginPerContractPanel1().setUnderlyingIndex(under.getIndex());
				}
				else {
					under = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
					if (getMarginPerContractPanel1().isShowUnderlyIndentity())
						getUnderlyingChoice().setSelectedChoice(under.getIdentity());
					else
						getUnderlyingChoice().setSelectedChoice(under.getName());
					getMarginPerContractPanel1().setUnderlyingIndex(under.getIndex());
				}
			}
		}
		else {
			Underlying underly = null;
			Product product = MsgManager.getInstance().getProductObj();
			underly = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
			// With no underlying for the product, the panel takes whatever the selector currently
			// shows, matched by identity or name after trimming surrounding spaces.
			if (underly == null) {
				if (getMarginPerContractPanel1().isShowUnderlyIndentity())
					underly =
						UnderlyingTable.getUnderlyingByIdentity(getUnderlyingChoice().getSelectedChoice().trim());
				else
					underly = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice().getSelectedChoice().trim());
			} else {
				// The product's underlying is fetched again by the key the selector displays and
				// that entry is selected, keeping the selector text and the table lookup
				// consistent.
				if (getMarginPerContractPanel1().isShowUnderlyIndentity()) {
					underly = UnderlyingTable.getUnderlyingByIdentity(underly.getIdentity());
					getUnderlyingChoice().setSelectedChoice(underly.getIdentity());
				} else {
					underly = UnderlyingTable.getUnderlyingByName(underly.getName());
					getUnderlyingChoice().setSelectedChoice(underly.getName());
				}

			}
			getMarginPerContractPanel1().setUnderlyingIndex(underly.getIndex());
		}

		return;

	}

	protected void setTrader(String t) {
		return;
	}

	/**
	 * Maps the selected text back to an Underlying with the same identity-or-name rule used to
	 * fill the list, sends its index to the panel, and then returns keyboard focus to the panel.
	 */
	public void underlyingChoice_ItemStateChanged(ItemEvent e) {
		Underlying underly = null;
		if (getMarginPerContractPanel1().isShowUnderlyIndentity())
			underly = UnderlyingTable.getUnderlyingByIdentity(getUnderlyingChoice().getSelectedChoice().trim());
		else
			underly = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice().getSelectedChoice().trim());
		getMarginPerContractPanel1().setUnderlyingIndex(underly.getIndex());
		getMarginPerContractPanel1().requestFocus();
	}
}
