/*
 * A market-by-price screen: a symbol entry field and label plus six display panels (a price table,
 * a summary, security info, last trades and two transaction bars) placed at fixed pixel positions
 * on an 800x196 area. Construction through initialize builds each child lazily through its getter,
 * adds them, wires the Enter key of the symbol field, applies applet colors, reads screen
 * properties, and finally runs resize. A symbol reaches every panel only through sendSymbol,
 * whether it comes from the StartSec property, from setSymbol or from Enter in the field.
 * removeMessages clears all panels and may store the current symbol, and the static MainFrame flag
 * follows showScreen and removeMessages.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.screen.component.GeneralSecurityInfoPanel;
import fws.ifisd.market.screen.component.LastTradeMarketPricePanel;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.MarketPriceSummaryPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Label;
import java.awt.LayoutManager;

public class BMarketByPriceScreen4 extends BaseMarketScreen {

	/**
	 * Single listener instance, registered only on the symbol field in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Starts at 2, the same show type the summary panel getter sets, so the field and the panel
	 * agree before any property is read.
	 */
	private int MarketInformationDisplay = 2;

	/**
	 * Set by manageParameters and read once at the end of initialize; changing it later has no
	 * effect on bar 2.
	 */
	private boolean VaxStyle = false;

	private GeneralSecurityInfoPanel ivjGeneralSecurityInfoPanel = null;

	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;

	private Market3PricePanel ivjMarket3PricePanel = null;

	private MarketPriceSummaryPanel ivjMarketPriceSummaryPanel = null;

	private Label ivjSymbolLabel = null;

	private TextAutoPanel ivjSymbolText = null;

	private TransactionBarPanel ivjTransactionBarPanel1 = null;

	private TransactionBarPanel ivjTransactionBarPanel2 = null;

	class IvjEventHandler implements
			java.awt.event.KeyListener {

		public void keyPressed(java.awt.event.KeyEvent e) {
			// Key events from any other source are ignored.
			if (e.getSource() == BMarketByPriceScreen4.this.getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	public BMarketByPriceScreen4() {

		initialize();
	}

	public BMarketByPriceScreen4(MainApplet owner) {

		super(owner);
		initialize();
	}

	/**
	 * Unlike the other constructors this one skips initialize, so no children are added and no
	 * properties are read.
	 */
	public BMarketByPriceScreen4(LayoutManager layout) {

		super(layout);
	}

	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// handleException has an empty body, so any Throwable from the key handler is discarded
		// here.
		try {
			symbolText_KeyPressed1(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	public String getAccount() {
		return null;
	}

	private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {

		// Created and configured on the first call, then the same instance is returned; every
		// other method reaches the panel only through this getter, and the other getters follow
		// the same pattern.
		if (ivjGeneralSecurityInfoPanel == null) {
			try {
				ivjGeneralSecurityInfoPanel = new GeneralSecurityInfoPanel();
				ivjGeneralSecurityInfoPanel
						.setName("GeneralSecurityInfoPanel");

				ivjGeneralSecurityInfoPanel.setHideField(true);
				// Only the location is set; its size is left to the panel. x 288 sits just right
				// of the 286-pixel-wide price table.
				ivjGeneralSecurityInfoPanel.setLocation(288, 25);
				ivjGeneralSecurityInfoPanel.setEnabled(false);
				ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
				ivjGeneralSecurityInfoPanel.setShowType(1);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGeneralSecurityInfoPanel;
	}

	private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {

		if (ivjLastTradeMarketPricePanel == null) {
			try {
				ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				ivjLastTradeMarketPricePanel
						.setName("LastTradeMarketPricePanel");
				// Each entry is a comma-separated column spec; the same array is also registered
				// as the default below.
				String[] columnSettings = { "Volume,61,R,QTY", "Price,82,R",
						"ExecuteTime,72,C" };

				ivjLastTradeMarketPricePanel.setColumnSettings(columnSettings);
				// x 583 places it just right of the 574-pixel-wide summary panel.
				ivjLastTradeMarketPricePanel.setLocation(583, 25);
				ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
				ivjLastTradeMarketPricePanel
						.setColumnSettingDefault(columnSettings);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLastTradeMarketPricePanel;
	}

	private Market3PricePanel getMarket3PricePanel() {

		if (ivjMarket3PricePanel == null) {
			try {
				ivjMarket3PricePanel = new Market3PricePanel();
				ivjMarket3PricePanel.setName("Market3PricePanel");
				ivjMarket3PricePanel.setBounds(0, 25, 286, 110);
				ivjMarket3PricePanel.setSendRequestMessage(false);
				ivjMarket3PricePanel.setNumberOfRows(5);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarket3PricePanel;
	}

	public int getMarketInformationDisplay() {
		return MarketInformationDisplay;
	}

	private MarketPriceSummaryPanel getMarketPriceSummaryPanel() {

		if (ivjMarketPriceSummaryPanel == null) {
			try {
				ivjMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
				ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");

				ivjMarketPriceSummaryPanel.setHideField(true);
				ivjMarketPriceSummaryPanel.setBounds(0, 114, 574, 80);

				// Must match the initial MarketInformationDisplay value, because the setter only
				// reapplies the show type when the value changes.
				ivjMarketPriceSummaryPanel.setShowType(2);
				ivjMarketPriceSummaryPanel.setBackground(java.awt.Color.cyan);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceSummaryPanel;
	}

	public String getSecSymbol() {
		// Returns the raw field text; trimming and upper-casing happen only in sendSymbol.
		return getSymbolText().getText();
	}

	private Label getSymbolLabel() {

		if (ivjSymbolLabel == null) {
			try {
				ivjSymbolLabel = new java.awt.Label();
				ivjSymbolLabel.setName("SymbolLabel");
				ivjSymbolLabel.setFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjSymbolLabel.setText(" MARKET BY PRICE :");
				ivjSymbolLabel.setBounds(0, 1, 119, 20);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolLabel;
	}

	private TextAutoPanel getSymbolText() {

		if (ivjSymbolText == null) {
			try {
				ivjSymbolText = new TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setDataType(2);

				ivjSymbolText.setBounds(125, 1, 92, 20);
				ivjSymbolText.setMaxLength(20);

				// Replaces the bounds set above with a width of 180; resize later recomputes the
				// width anyway.
				ivjSymbolText.setBounds(125, 1, 180, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSymbolText;
	}

	public String getTrader() {
		return null;
	}

	private TransactionBarPanel getTransactionBarPanel1() {

		if (ivjTransactionBarPanel1 == null) {
			try {
				ivjTransactionBarPanel1 = new TransactionBarPanel();
				ivjTransactionBarPanel1.setName("TransactionBarPanel1");

				// These bounds supply the 320-pixel width resize uses; the location is overwritten
				// there.
				ivjTransactionBarPanel1.setBounds(220, 1, 320, 20);
				ivjTransactionBarPanel1.setEnabled(false);
				ivjTransactionBarPanel1.setSendRequestMessage(false);
				ivjTransactionBarPanel1.setHideAverage(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel1;
	}

	private TransactionBarPanel getTransactionBarPanel2() {

		if (ivjTransactionBarPanel2 == null) {
			try {
				ivjTransactionBarPanel2 = new TransactionBarPanel();
				ivjTransactionBarPanel2.setName("TransactionBarPanel2");

				ivjTransactionBarPanel2.setBounds(538, 1, 255, 20);
				ivjTransactionBarPanel2.setEnabled(false);
				ivjTransactionBarPanel2.setSectorView(true);
				// Bar 2 is the only child here set to send request messages; the summary panel's
				// setting is left as the panel creates it.
				ivjTransactionBarPanel2.setSendRequestMessage(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel2;
	}

	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * True when any entry of getInputType equals 7; removeMessages uses it to decide whether to
	 * store the symbol.
	 */
	public boolean hasOutSecSymbol() {

		boolean hasoutsec = false;
		for (int i = 0; i < getInputType().length; i++)
			if (getInputType()[i] == 7) {
				hasoutsec = true;
				break;
			}
		return hasoutsec;
	}

	private void initConnections() throws java.lang.Exception {

		// Runs after all children are added, as the last step inside the try of initialize.
		getSymbolText().addKeyListener(ivjEventHandler);
	}

	private void initialize() {

		try {
			setName("BMarketByPriceScreen4");
			setSize(800, 196);
			// Each child is added with its own name as the constraint.
			add(getLastTradeMarketPricePanel(),
					getLastTradeMarketPricePanel().getName());
			add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel()
					.getName());
			add(getMarket3PricePanel(), getMarket3PricePanel().getName());
			add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel()
					.getName());
			add(getSymbolText(), getSymbolText().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
			add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());

			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// This and the following steps run outside the try, so an exception here is not passed to
		// handleException and leaves the constructor.
		getSymbolLabel().setBackground(
				getApplet().getColorField("BASE1").getBackground());
		getSymbolLabel().setForeground(
				getApplet().getColorField("BASE1").getForeground());
		getSymbolText().setBackground(
				getApplet().getColorField("FORE12").getBackground());
		getSymbolText().setForeground(
				getApplet().getColorField("FORE12").getForeground());
		this.setBackground(getApplet().getColorField("BASE1").getBackground());

		// Must run before the VaxStyle check below, since it is what loads VaxStyle from the
		// properties.
		manageParameters();

		if (isVaxStyle())
			getTransactionBarPanel2().setShowDataFlag(true);

		// Runs last, once the label and both bars have their sizes from their getters.
		resize();
	}

	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * Standalone harness using the no-argument constructor.
	 */
	public static void main(java.lang.String[] args) {
		try {

			java.awt.Frame frame = new java.awt.Frame();
			// BMarketByPriceScreen4
			BMarketByPriceScreen4 aBMarketByPriceScreen4;
			aBMarketByPriceScreen4 = new BMarketByPriceScreen4();
			frame.add("Center", aBMarketByPriceScreen4);
			frame.setSize(aBMarketByPriceScreen4.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Insets are read after show, and the frame is grown by them so the screen keeps its
			// full 800x196 client area.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {

		// Property Input, default true, decides whether the symbol can be typed; requestFocus also
		// depends on it.
		getSymbolText()
				.setEnabled(
						Parameter.getParameterBoolean(getPropertiesScreen(),
								"Input", true));
		// StartSec defaults to an empty string, which sendSymbol passes through to every panel.
		sendSymbol(Parameter.getParameterString(getPropertiesScreen(),
				"StartSec", ""));

		// The current value is passed as the default, so an absent property keeps 2 and the setter
		// changes nothing.
		setMarketInformationDisplay(Parameter.getParameterInt(
				getPropertiesScreen(), "MarketInformationDisplay",
				getMarketInformationDisplay()));
		setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(),
				"VaxStyle", isVaxStyle()));
	}

	public void removeMessages() {
		
		// Stores the symbol under the screen name only when no input type is 7 and the symbol is a
		// valid stock; setSymbol reads it back and prefers it over its argument.
		if (!hasOutSecSymbol() && SecurityFunction.isValidStock(getSymbolText().getText()))
			getApplet().saveValue2ConfigHT(getScreenName(),
				getSymbolText().getText());

		// Every panel gets null, matching what sendSymbol does for a null symbol.
		getSymbolText().setText("");
		getTransactionBarPanel1().setSecSymbol(null);
		getTransactionBarPanel2().setSecSymbol(null);
		getMarket3PricePanel().setSecSymbol(null);
		getGeneralSecurityInfoPanel().setSecSymbol(null);
		getLastTradeMarketPricePanel().setSecSymbol(null);
		getMarketPriceSummaryPanel().setSecSymbol(null);

		// Static flag set again by showScreen.
		MainFrame.BMarketByPrice4ScreenActive = false;
	}

	public void requestFocus() {

		if (getSymbolText().isEnabled())
			getSymbolText().requestFocus();
	}

	/**
	 * Positions are recomputed from the current sizes: the symbol field width is set first, then
	 * bar 1 is placed after the field and label, and bar 2 is placed at bar 1's new end.
	 */
	public void resize() {

		// Example with label 119x20, bar 1 width 320 and bar 2 width 255: field width 800 - (320 +
		// 255 + 119) = 106 and height 20, bar 1 at x 106 + 119 = 225, y 0, bar 2 at x 225 + 320 =
		// 545.
		getSymbolText().setBounds(125,
				1,
				800 - (getTransactionBarPanel1().getSize().width + getTransactionBarPanel2()
						.getSize().width + getSymbolLabel().getSize().width),
				getSymbolLabel().getSize().height);
		getTransactionBarPanel1().setLocation(
				getSymbolText().getSize().width
						+ getSymbolLabel().getSize().width, 0);
		getTransactionBarPanel2().setLocation(
				getTransactionBarPanel1().getLocation().x
						+ getTransactionBarPanel1().getSize().width,
				getTransactionBarPanel1().getLocation().y);
	}

	private void sendSymbol(String s) {

		// Example: " abc " becomes "ABC"; a null symbol stays null.
		if (s != null)
			s = s.trim().toUpperCase();
		// The field text is rewritten only when Compare.symbolEquals reports a difference; null
		// clears the field.
		if (!Compare.symbolEquals(getSymbolText().getText(), s))
			if (s != null) {
				getSymbolText().setText(s);
			}
			else
				getSymbolText().setText("");

		// All six panels receive the same normalized symbol, null included.
		getTransactionBarPanel1().setSecSymbol(s);
		getTransactionBarPanel2().setSecSymbol(s);
		getMarket3PricePanel().setSecSymbol(s);
		getGeneralSecurityInfoPanel().setSecSymbol(s);
		getLastTradeMarketPricePanel().setSecSymbol(s);
		getMarketPriceSummaryPanel().setSecSymbol(s);
	}

	public void setAccount(java.lang.String acc) {
	}

	public void setMarketInformationDisplay(int newMarketInformationDisplay) {

		// Repeating the current value does not touch the summary panel.
		if (newMarketInformationDisplay != getMarketInformationDisplay()) {
			MarketInformationDisplay = newMarketInformationDisplay;
			getMarketPriceSummaryPanel().setShowType(
					MarketInformationDisplay);
		}
	}

	public void setOrder(java.lang.Object ord) {
	}

	public void setSymbol(String s) {

		// A value stored by removeMessages overrides the argument; with no applet the argument is
		// used unchanged.
		if (getApplet() != null) {
			String value = getApplet().getValueFromConfigHT(getScreenName());
			s = value == null ? s : value;
		}
		changeMarketStatus(s);
		sendSymbol(s);
	}

	public void setTrader(java.lang.String t) {
	}

	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

	public void symbolText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {

		// Only Enter pushes the typed text to the panels; other keys leave them showing the
		// previous symbol.
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {

			sendSymbol(getSymbolText().getText());
			// Recolors the second child of the symbol field with the BASE1 colors after the symbol
			// is sent.
			getSymbolText().getComponent(1).setBackground(
					getApplet().getColorField("BASE1").getBackground());
			getSymbolText().getComponent(1).setForeground(
					getApplet().getColorField("BASE1").getForeground());
		}

	}

	public void showScreen() {
		// The base screen is shown first, then the static flag is raised; removeMessages lowers
		// it.
		super.showScreen();
		
		MainFrame.BMarketByPrice4ScreenActive = true;
	}
	
}
