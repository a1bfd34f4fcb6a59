/*
 * Builds a fixed 800x210 AWT screen that shows price, trade, summary and chart panels for one
 * security symbol. The working constructors call initialize, which creates each child lazily
 * through its getter, adds it, wires the key listener, applies applet colours, reads screen
 * properties and then calls resize to lay the children out. The symbol reaches the panels only
 * through sendSymbol, which pushes it to every child's setSecSymbol; pressing Enter in the symbol
 * field, setSymbol and showScreen all lead there. removeMessages clears every panel with null, and
 * the static MainFrame.BMarketByPriceNasdaqScreenActive flag is set true in showScreen and false
 * in removeMessages.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.screen.component.GeneralSecurityInfoNasdaqPanel;
import fws.ifisd.market.screen.component.LastTradeMarketPricePanel;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.MarketPriceSummaryPanel;
import fws.ifisd.market.screen.component.StackedBarChartPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BMarketByPriceNasdaqScreen extends BaseMarketScreen
{
	/**
	 * One handler instance; initConnections registers it on the symbol text field, so it receives
	 * key events from that field.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Defaults to 2, the same show type getMarketPriceSummaryPanel sets;
	 * setMarketInformationDisplay forwards only on change, so a property value of 2 leaves the
	 * summary panel untouched.
	 */
	private int MarketInformationDisplay = 2;

	/**
	 * Read from the screen properties in manageParameters, which initialize calls before it checks
	 * this flag to decide whether TransactionBarPanel2 shows its data flag.
	 */
	private boolean VaxStyle = false;

	private GeneralSecurityInfoNasdaqPanel ivjGeneralSecurityInfoPanel = null;

	private LastTradeMarketPricePanel ivjLastTradeMarketPricePanel = null;

	private Market3PricePanel ivjMarket3PricePanel = null;

	private MarketPriceSummaryPanel ivjMarketPriceSummaryPanel = null;

	private Label ivjSymbolLabel = null;

	private TextAutoPanel ivjSymbolText = null;

	private TransactionBarPanel ivjTransactionBarPanel1 = null;

	private TransactionBarPanel ivjTransactionBarPanel2 = null;
	
	private StackedBarChartPanel stackedBarChartPanel = null;
	
	/**
	 * Set true only at the end of initialize and cleared by the first showScreen, so the
	 * applet-size nudge happens at most once; the layout-only constructor leaves it false.
	 */
	private boolean isFirtTime = false;

	
	/**
	 * Only keyPressed acts, and only for events whose source is the symbol text panel.
	 */
	class IvjEventHandler implements KeyListener
	{

		public void keyPressed(KeyEvent e)
		{
			if (e.getSource() == BMarketByPriceNasdaqScreen.this.getSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyTyped(KeyEvent e)
		{
		}
	}

	
	public BMarketByPriceNasdaqScreen()
	{
		super();
		initialize();
	}

	
	public BMarketByPriceNasdaqScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}

	
	/**
	 * Skips initialize, so no children are added, no colours or properties are applied and
	 * isFirtTime stays false; the getters still create children on demand.
	 */
	public BMarketByPriceNasdaqScreen(java.awt.LayoutManager layout)
	{
		super(layout);
	}

	
	/**
	 * Any Throwable from the Enter handling goes to handleException, whose body is empty, so the
	 * failure is dropped and the screen keeps running.
	 */
	private void connEtoC1(KeyEvent arg1)
	{
		try
		{
			this.symbolText_KeyPressed1(arg1);
		}
		catch (Throwable ivjExc)
		{
			this.handleException(ivjExc);
		}
	}

	
	/**
	 * The screen is not tied to an account, so it returns null and setAccount ignores its
	 * argument.
	 */
	public String getAccount()
	{
		return null;
	}

	
	/**
	 * Each ivj getter builds its component on the first call and returns the same instance
	 * afterwards; if construction throws, the field can stay null and the next call tries again.
	 */
	private GeneralSecurityInfoNasdaqPanel getGeneralSecurityInfoPanel()
	{
		if (this.ivjGeneralSecurityInfoPanel == null)
		{
			try
			{
				this.ivjGeneralSecurityInfoPanel = new GeneralSecurityInfoNasdaqPanel();
				this.ivjGeneralSecurityInfoPanel.setName("GeneralSecurityInfoNasdaqPanel");
				this.ivjGeneralSecurityInfoPanel.setHideField(true);
				// Start x is 286, but resize moves the panel to Market3PricePanel's right edge
				// plus 1, which is (287, 17) with that panel's bounds.
				this.ivjGeneralSecurityInfoPanel.setLocation(289 - 3, 17);
				this.ivjGeneralSecurityInfoPanel.setEnabled(false);
				this.ivjGeneralSecurityInfoPanel.setSendRequestMessage(false);
				this.ivjGeneralSecurityInfoPanel.setShowType(1);
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjGeneralSecurityInfoPanel;
	}

	
	private LastTradeMarketPricePanel getLastTradeMarketPricePanel()
	{
		if (this.ivjLastTradeMarketPricePanel == null)
		{
			try
			{
				this.ivjLastTradeMarketPricePanel = new LastTradeMarketPricePanel();
				this.ivjLastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
				// Each entry is a comma-separated name, number and letter; the same array is set
				// as both current and default column settings.
				String[] ivjLocal55columnSettings =
				{
						"Side,35,C", "Volume,62,R", "Price,55,R", "ExecuteTime,60,C" };
				this.ivjLastTradeMarketPricePanel.setColumnSettings(ivjLocal55columnSettings);
				// resize replaces this x with GeneralSecurityInfoPanel's x plus its width minus 2,
				// keeping y at Market3PricePanel's y of 17.
				this.ivjLastTradeMarketPricePanel.setLocation(583, 17);
				this.ivjLastTradeMarketPricePanel.setSendRequestMessage(false);
				this.ivjLastTradeMarketPricePanel.setRowCount(10);
				this.ivjLastTradeMarketPricePanel.setColumnSettingDefault(ivjLocal55columnSettings);
				this.ivjLastTradeMarketPricePanel.getLastTradeGrid().setHeaderHeight(16);
				this.ivjLastTradeMarketPricePanel.getLastTradeGrid().setRowHeight(18);
				this.ivjLastTradeMarketPricePanel.getLastTradeGrid().setForceChangeFont(false);
				this.ivjLastTradeMarketPricePanel.getLastTradeGrid().setGridTextFont(
						IFisScreenParameter.getSelf().getFont(1, 13));
				this.ivjLastTradeMarketPricePanel.getLastTradeGrid().setFont(
						IFisScreenParameter.getSelf().getFont(1, 13));
				this.ivjLastTradeMarketPricePanel.getLastTradeGrid().setHeaderFont(
						IFisScreenParameter.getSelf().getFont(1, 12));
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjLastTradeMarketPricePanel;
	}

	
	private Market3PricePanel getMarket3PricePanel()
	{
		if (this.ivjMarket3PricePanel == null)
		{
			try
			{
				this.ivjMarket3PricePanel = new Market3PricePanel();
				this.ivjMarket3PricePanel.setName("Market3PricePanel");
				// resize keeps the width of 286 but replaces the height of 110 with
				// GeneralSecurityInfoPanel's height.
				this.ivjMarket3PricePanel.setBounds(0, 17, 286, 110);
				this.ivjMarket3PricePanel.setSendRequestMessage(false);
				this.ivjMarket3PricePanel.setNumberOfRows(5);
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjMarket3PricePanel;
	}

	
	public int getMarketInformationDisplay()
	{
		return this.MarketInformationDisplay;
	}

	
	private MarketPriceSummaryPanel getMarketPriceSummaryPanel()
	{
		if (this.ivjMarketPriceSummaryPanel == null)
		{
			try
			{
				this.ivjMarketPriceSummaryPanel = new MarketPriceSummaryPanel();
				this.ivjMarketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
				this.ivjMarketPriceSummaryPanel.setHideField(true);
				// Width 574 spans the left area beneath Market3PricePanel and the security info
				// panel.
				this.ivjMarketPriceSummaryPanel.setBounds(0, 114, 578 - 4, 80);
				this.ivjMarketPriceSummaryPanel.setShowType(2);
				this.ivjMarketPriceSummaryPanel.setBackground(java.awt.Color.cyan);
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjMarketPriceSummaryPanel;
	}

	
	public String getSecSymbol()
	{
		return this.getSymbolText().getText();
	}

	
	/**
	 * Its 119x20 size feeds the layout arithmetic in resize, which sizes the symbol field and
	 * places TransactionBarPanel1 from it.
	 */
	private Label getSymbolLabel()
	{
		if (this.ivjSymbolLabel == null)
		{
			try
			{
				this.ivjSymbolLabel = new Label();
				this.ivjSymbolLabel.setName("SymbolLabel");
				this.ivjSymbolLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				this.ivjSymbolLabel.setText(" MARKET BY PRICE :");
				this.ivjSymbolLabel.setBounds(0, 0, 119, 20);
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjSymbolLabel;
	}

	
	private TextAutoPanel getSymbolText()
	{
		if (this.ivjSymbolText == null)
		{
			try
			{
				this.ivjSymbolText = new TextAutoPanel();
				this.ivjSymbolText.setName("SymbolText");
				this.ivjSymbolText.setHotKeyType(1);
				this.ivjSymbolText.setDataType(2);
				// Caps symbol input at 20 characters.
				this.ivjSymbolText.setMaxLength(20);
				this.ivjSymbolText.setBounds(5, 1, 130, 20);
				this.ivjSymbolText.setFont(IFisScreenParameter.getSelf().getFont(1, 14));
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjSymbolText;
	}

	
	public String getTrader()
	{
		return null;
	}

	
	/**
	 * Panel1 sends no request messages and hides the average, while Panel2 sends requests in
	 * sector view; both receive the symbol text panel through setTmpStrockText in initialize.
	 */
	private TransactionBarPanel getTransactionBarPanel1()
	{
		if (this.ivjTransactionBarPanel1 == null)
		{
			try
			{
				this.ivjTransactionBarPanel1 = new TransactionBarPanel();
				this.ivjTransactionBarPanel1.setName("TransactionBarPanel1");
				// The starting y of -5 is replaced by 0 when resize moves this panel to the right
				// of the symbol field and label.
				this.ivjTransactionBarPanel1.setBounds(220, -5, 320, 20);
				this.ivjTransactionBarPanel1.setEnabled(false);
				this.ivjTransactionBarPanel1.setSendRequestMessage(false);
				this.ivjTransactionBarPanel1.setHideAverage(true);
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjTransactionBarPanel1;
	}

	
	private TransactionBarPanel getTransactionBarPanel2()
	{
		if (this.ivjTransactionBarPanel2 == null)
		{
			try
			{
				this.ivjTransactionBarPanel2 = new TransactionBarPanel();
				this.ivjTransactionBarPanel2.setName("TransactionBarPanel2");
				this.ivjTransactionBarPanel2.setBounds(538, -5, 255, 20);
				this.ivjTransactionBarPanel2.setEnabled(false);
				this.ivjTransactionBarPanel2.setSectorView(true);
				this.ivjTransactionBarPanel2.setSendRequestMessage(true);
			}
			catch (Throwable ivjExc)
			{
				this.handleException(ivjExc);
			}
		}
		return this.ivjTransactionBarPanel2;
	}

	
	private void handleException(Throwable exception)
	{
	}

	
	/**
	 * Scans every entry of getInputType() for code 7 and stops at the first match; the result
	 * decides whether removeMessages saves the symbol.
	 */
	public boolean hasOutSecSymbol()
	{

		boolean hasoutsec = false;
		for (int i = 0; i < getInputType().length; i++)
		{
			if (getInputType()[i] == 7)
			{
				hasoutsec = true;
				break;
			}
		}
		return hasoutsec;

	}

	
	/**
	 * Requires the symbol text panel, which this getter creates if needed.
	 */
	private void initConnections() throws Exception
	{
		this.getSymbolText().addKeyListener(this.ivjEventHandler);
	}

	
	/**
	 * Errors while adding children are swallowed, but the colour code after the try block still
	 * runs and dereferences getApplet(), so an applet must be available.
	 */
	private void initialize()
	{
		try
		{
			this.setName("BMarketByPriceNasdaqScreen");
			this.setSize(800, 210);

			// Children are added by name; in AWT the earliest added is painted on top, so the
			// chart, which resize places over the lower half of Market3PricePanel, stays visible
			// above it.
			this.add(getStackedBarChartPanel(),getStackedBarChartPanel().getName());
			this.add(this.getLastTradeMarketPricePanel(), this.getLastTradeMarketPricePanel().getName());
			this.add(this.getGeneralSecurityInfoPanel(), this.getGeneralSecurityInfoPanel().getName());
			this.add(this.getMarket3PricePanel(), this.getMarket3PricePanel().getName());
			this.add(this.getMarketPriceSummaryPanel(), this.getMarketPriceSummaryPanel().getName());
			this.add(this.getSymbolText(), this.getSymbolText().getName());
			this.add(this.getTransactionBarPanel1(), this.getTransactionBarPanel1().getName());
			this.add(this.getTransactionBarPanel2(), this.getTransactionBarPanel2().getName());
			this.add(getFlagLabel(), this.getFlagLabel().getName());
			this.initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			this.handleException(ivjExc);
		}
		// Colours come from the applet's named colour fields, BASE1 for the background and label,
		// FORE12 for the symbol field.
		this.getSymbolLabel().setBackground(this.getApplet().getColorField("BASE1").getBackground());
		this.getSymbolLabel().setForeground(this.getApplet().getColorField("BASE1").getForeground());
		this.getSymbolText().setBackground(this.getApplet().getColorField("FORE12").getBackground());
		this.getSymbolText().setForeground(this.getApplet().getColorField("FORE12").getForeground());
		this.setBackground(this.getApplet().getColorField("BASE1").getBackground());

		// manageParameters must run before the VaxStyle check below, because it loads that flag
		// from the properties and also sends the StartSec symbol.
		this.manageParameters();
		
		getFlagLabel().setBackground(this.getApplet().getColorField("BASE1").getBackground());
		getFlagLabel().setForeground(this.getApplet().getColorField("FORE9").getForeground());

		// Hands the shared flag label and symbol text panel to the child panels that update them.
		this.getGeneralSecurityInfoPanel().setTmpFlagLabel(getFlagLabel());
		this.getTransactionBarPanel1().setTmpStrockText(this.getSymbolText());
		this.getTransactionBarPanel2().setTmpStrockText(this.getSymbolText());
		if (isVaxStyle())
		{
			this.getTransactionBarPanel2().setShowDataFlag(true);
		}
		// Runs once every child exists, since resize reads their sizes to place each other.
		this.resize();
		isFirtTime = true;
	}

	
	public boolean isVaxStyle()
	{
		return this.VaxStyle;
	}

	
	/**
	 * Standalone harness that shows the screen in a Frame and exits the JVM when the window
	 * closes.
	 */
	public static void main(String[] args)
	{
		try
		{
			Frame frame = new Frame();
			BMarketByPriceNasdaqScreen aBMarketByPriceScreen4;
			aBMarketByPriceScreen4 = new BMarketByPriceNasdaqScreen();
			frame.add("Center", aBMarketByPriceScreen4);
			frame.setSize(aBMarketByPriceScreen4.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known only after the frame is shown, so the frame is then enlarged by
			// them to give the content area the screen's full size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	
	/**
	 * Disables the symbol field, so requestFocus does nothing afterwards, then sends StartSec
	 * (default empty string) before reading MarketInformationDisplay and VaxStyle with their
	 * current values as defaults.
	 */
	private void manageParameters()
	{
		this.getSymbolText().setEnabled(false);
		this.sendSymbol(Parameter.getParameterString(this.getPropertiesScreen(), "StartSec", ""));
		this.setMarketInformationDisplay(Parameter.getParameterInt(
				this.getPropertiesScreen(), "MarketInformationDisplay",
				this.getMarketInformationDisplay()));
		this.setVaxStyle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "VaxStyle",
				this.isVaxStyle()));
	}

	
	/**
	 * Saves the symbol under the screen name only when no input type is 7 and SecurityFunction
	 * accepts it, then clears the field and passes null to every child panel.
	 */
	public void removeMessages()
	{
		if (!this.hasOutSecSymbol()
				&& SecurityFunction.isValidStock(this.getSymbolText().getText()))
		{
			this.getApplet().saveValue2ConfigHT(this.getScreenName(),
					this.getSymbolText().getText());
		}
		MainFrame.BMarketByPriceNasdaqScreenActive = false;
		this.getSymbolText().setText("");
		this.getTransactionBarPanel1().setSecSymbol(null);
		this.getTransactionBarPanel2().setSecSymbol(null);
		this.getMarket3PricePanel().setSecSymbol(null);
		this.getGeneralSecurityInfoPanel().setSecSymbol(null);
		this.getLastTradeMarketPricePanel().setSecSymbol(null);
		this.getMarketPriceSummaryPanel().setSecSymbol(null);
		this.getStackedBarChartPanel().setSecSymbol(null);
	}

	
	public void requestFocus()
	{
		if (this.getSymbolText().isEnabled())
		{
			this.getSymbolText().requestFocus();
		}
	}

	
	/**
	 * Order matters: Panel2 follows Panel1's old position before Panel1 moves; on the first call
	 * Panel1 at (220,-5), width 320, puts Panel2 at (540,-5), then Panel1 goes to (130+119, 0) =
	 * (249, 0) and the symbol field width becomes 800-(320+255+119) = 106.
	 */
	public void resize()
	{
		this.getTransactionBarPanel2().setLocation(
				this.getTransactionBarPanel1().getLocation().x
						+ this.getTransactionBarPanel1().getSize().width,
				this.getTransactionBarPanel1().getLocation().y);
		this.getTransactionBarPanel1().setLocation(
				this.getSymbolText().getSize().width + this.getSymbolLabel().getSize().width, 0);
		this.getSymbolText().setBounds(
				5,
				1,
				800
						- (this.getTransactionBarPanel1().getSize().width
								+ this.getTransactionBarPanel2().getSize().width + this
								.getSymbolLabel().getSize().width),
				this.getSymbolLabel().getSize().height);
		// Matches Market3PricePanel's height to the security info panel so the two columns line
		// up.
		this.getMarket3PricePanel().setSize(this.getMarket3PricePanel().getSize().width,
				this.getGeneralSecurityInfoPanel().getSize().height);
		// Chart top is half of Market3PricePanel's height plus 14 scaled by
		// ScreenFunction.getMultiplierY(); its width follows that panel, with an 88-high graph
		// inside the 100-high area.
		this.getStackedBarChartPanel().setLocation(0,
				(this.getMarket3PricePanel().getSize().height / 2) + (int)(14 * ScreenFunction.getMultiplierY()));
		this.getStackedBarChartPanel().setSize(this.getMarket3PricePanel().getSize().width,100);
		this.getStackedBarChartPanel().setSizeGraph(this.getMarket3PricePanel().getSize().width,88);
		this.getGeneralSecurityInfoPanel().setLocation(
				this.getMarket3PricePanel().getLocation().x
						+ this.getMarket3PricePanel().getSize().width + 1,
				this.getMarket3PricePanel().getLocation().y);
		this.getLastTradeMarketPricePanel().setLocation(
				this.getGeneralSecurityInfoPanel().getLocation().x
						+ this.getGeneralSecurityInfoPanel().getSize().width - 2,
				this.getMarket3PricePanel().getLocation().y);
		// Puts the flag label immediately to the right of the symbol field on the same row.
		this.getFlagLabel().setLocation(this.getSymbolText().getLocation().x + this.getSymbolText().getSize().width, this.getSymbolText().getLocation().y);
	}

	
	/**
	 * When the field text differs, a non-null symbol is trimmed and upper-cased before display;
	 * null blanks the field but is still passed as null to every panel, and all panels receive the
	 * symbol even when unchanged.
	 */
	private void sendSymbol(String symbol)
	{
		if (!Compare.symbolEquals(this.getSymbolText().getText(), symbol))
		{
			if (symbol != null)
			{
				symbol = symbol.trim().toUpperCase();
				this.getSymbolText().setText(symbol);
			}
			else
			{
				this.getSymbolText().setText("");
			}
		}
		IFisdSystem.println("Screen GennaralSecNdq.setSecSymbol= " + symbol);
		this.getTransactionBarPanel1().setSecSymbol(symbol);
		this.getTransactionBarPanel2().setSecSymbol(symbol);
		this.getMarket3PricePanel().setSecSymbol(symbol);
		this.getGeneralSecurityInfoPanel().setSecSymbol(symbol);
		this.getLastTradeMarketPricePanel().setSecSymbol(symbol);
		this.getMarketPriceSummaryPanel().setSecSymbol(symbol);
		this.getStackedBarChartPanel().setSecSymbol(symbol);
	}

	
	public void setAccount(String acc)
	{
	}

	
	/**
	 * Forwards the new value to the summary panel's show type only when it differs from the
	 * current value.
	 */
	public void setMarketInformationDisplay(int newMarketInformationDisplay)
	{
		if (newMarketInformationDisplay != this.getMarketInformationDisplay())
		{
			this.MarketInformationDisplay = newMarketInformationDisplay;
			this.getMarketPriceSummaryPanel().setShowType(this.MarketInformationDisplay);
		}
	}

	
	public void setOrder(Object ord)
	{
	}

	
	/**
	 * When an applet is present, a non-null value stored in the config table under the screen name
	 * overrides the argument before the market status and symbol are updated.
	 */
	public void setSymbol(String s)
	{
		if (this.getApplet() != null)
		{
			String value = this.getApplet().getValueFromConfigHT(this.getScreenName());
			s = value == null ? s : value;
		}
		this.changeMarketStatus(s);
		this.sendSymbol(s);
	}

	
	public void setTrader(String t)
	{
	}

	
	/**
	 * Only stores the flag; it takes effect in initialize, so later changes do not touch
	 * TransactionBarPanel2.
	 */
	public void setVaxStyle(boolean newVaxStyle)
	{
		this.VaxStyle = newVaxStyle;
	}

	
	/**
	 * Acts only on Enter, sending whatever the field holds and recolouring child component 1 of
	 * the TextAutoPanel with BASE1 colours, so that panel must have at least two children.
	 */
	public void symbolText_KeyPressed1(KeyEvent keyEvent)
	{
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			this.sendSymbol(this.getSymbolText().getText());
			this.getSymbolText().getComponent(1).setBackground(
					this.getApplet().getColorField("BASE1").getBackground());
			this.getSymbolText().getComponent(1).setForeground(
					this.getApplet().getColorField("BASE1").getForeground());
		}
	}
	/**
	 * Gets the stackedBarChartPanel property (fws.ifisd.market.screen.component.StackedBarChartPanel) value.
	 * @return The stackedBarChartPanel property value.
	 */
	public StackedBarChartPanel getStackedBarChartPanel() {
		// Starts at (0,120) and 286x92, but resize then repositions and resizes it relative to
		// Market3PricePanel.
		if (stackedBarChartPanel == null) {
			try {
				stackedBarChartPanel = new StackedBarChartPanel();
				stackedBarChartPanel.setName("StackedBarChartPanel");
				stackedBarChartPanel.setLocation(0, 120);
				stackedBarChartPanel.setVisible(true);
				stackedBarChartPanel.setSize(286,92);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return stackedBarChartPanel;
	}
	
	public void showScreen() {
		super.showScreen();
		// On first display, nudge the applet size so the layout is recomputed
		if (isFirtTime) {
			int w = MsgManager.getInstance().getApplet().getSize().width;
			int h = MsgManager.getInstance().getApplet().getSize().height;
			MsgManager.getInstance().getApplet().setAppletSize(w - 1, h - 1);
			MsgManager.getInstance().getApplet().setAppletSize(w, h);
			isFirtTime = false;
		}
		// Marks the screen active, then converts the applet's current symbol with
		// TTF_TDR_ToNormalStock; setSymbol may still replace it with the saved config value.
		MainFrame.BMarketByPriceNasdaqScreenActive = true;
		String s = getApplet().getSecSymbol();
		s = SecurityFunction.TTF_TDR_ToNormalStock(s);
		setSymbol(s);
	}

	/**
	 * Created lazily like the other components, with empty text; initialize colours it and resize
	 * places it beside the symbol field.
	 */
	public Label getFlagLabel()
	{
		if (flagLabel == null)
		{
			try
			{
				flagLabel = new Label();
				flagLabel.setName("FlagLabel");
				flagLabel.setText("");
				flagLabel.setBounds(0, 1, 60, 20);
				flagLabel.setFont(IFisScreenParameter.getSelf().getFont(1,12));
			}
			catch (Throwable e)
			{
				handleException(e);
			}
		}
		return flagLabel;
	}

	private Label flagLabel = null;

}
