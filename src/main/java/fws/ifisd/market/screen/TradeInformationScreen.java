/*
 * Shows trade information for one instrument series in a screen with three child panels: a large
 * information panel, a transaction bar and a three-entry view choice list. Each panel is built on
 * first use by its getter, and initialize adds the panels, wires the choice listener and then
 * links the bar and the choice list into the information panel. setSymbol routes a symbol: an
 * option symbol is reduced to its series, which refreshes the shared statistic data when it
 * differs from the stored one and goes to both panels. A blank symbol instead yields a default
 * series built from the applet's month and year. Paging and focus are delegated to the information
 * panel.
 */
package fws.ifisd.market.screen;

import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.market.screen.component.TradeInformationAllPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.LayoutManager;

public class TradeInformationScreen extends BaseMarketScreen {

	/**
	 * Holds exactly what was last passed to setSymbol, even a blank string, while the panels may
	 * receive the derived series instead.
	 */
	public String Symbol;

	private TradeInformationAllPanel ivjTradeInformationAllPanel = null;
  private TransactionBarPanel ivjTransactionBarPanel = null;
  private ChoicePanel ivjProductListPanel1 = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Reacts only to item changes coming from the choice panel and ignores any other source.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener {
		@Override
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == TradeInformationScreen.this.getProductListPanel1()) {
				connEtoC1(e);
			}
		};
	};

	/**
	 * The three flags are read from the screen properties in manageParameters, each using its
	 * current value as the default, so all start false.
	 */
	private boolean StatisticShowOneLine = false;
	private boolean SetAtTheMoneyMiddle = false;
	private boolean ColumnGreek;
 
	public TradeInformationScreen() {
		super();
		initialize();
	}

	public TradeInformationScreen(fws.ifisd.applet.MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * Creates the screen with the given layout; it is not initialized.
	 */
	public TradeInformationScreen(LayoutManager layout) {
		super(layout);
	}

  /**
   * Refreshes the shared StatisticData for a series from its month code. For remaining time,
   * historical volatility, risk-free rate and dividend yield, a set default flag takes the
   * month-code value, with the rates times 100 as percent. Otherwise the stored value is written
   * back, with the rates multiplied by 100, so a stored rate of 0.03 becomes 3.0.
   */
  public void assignValue(String SecSymbol) {
    fws.ifisd.market.data.MonthCode mc;

    try {
      fws.ifisd.market.data.StatisticData tempStatistic =
          fws.ifisd.base.MsgManager.getInstance().getApplet().getStatisticDataObj();
      
      // A null month code skips the per-field defaults and pushes the current values to the applet
      // through setStatisticValue instead.
      mc = fws.ifisd.market.data.MonthCodeTable.getMonthCode(SecSymbol);
   
      double ImpPrice = tempStatistic.getImpPrice();
      boolean TempImpFlag = false;
      // If the security or underlying lookup gives null, the dereference throws, and the catch
      // below only logs, so the remaining updates are skipped.
      fws.ifisd.market.data.Securities sec  =  fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(SecSymbol);
      fws.ifisd.market.data.Underlying underly = fws.ifisd.market.data.UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
      double IndexValue = underly.getCurrentIndicatorValue() ;

      if (mc != null) {
        if (tempStatistic.isDefaultRemain()) {
          tempStatistic.setTimeToMaturity(mc.getTimeToMaturity(SecSymbol));
        }
        else {
          tempStatistic.setTimeToMaturity(tempStatistic.getTimeToMaturity());
        }
          

        if (tempStatistic.isDefaultHistory()) {
          tempStatistic.setHistoPrice(mc.getOptionhisVol() * 100);
          tempStatistic.setSelectHistoryChoice(true);
          tempStatistic.setSelectImpliedChoice(false);
        }
        else {
          tempStatistic.setHistoPrice(tempStatistic.getHistoPrice()*100);
          tempStatistic.setSelectHistoryChoice(tempStatistic.isSelectHistoryChoice());
          tempStatistic.setSelectImpliedChoice(tempStatistic.isSelectImpliedChoice());
        }

        if (tempStatistic.isDefaultRisk()) {
          tempStatistic.setRiskFreePrice(mc.getOptionrishFreeRate() * 100);
        }
        else {
          tempStatistic.setRiskFreePrice(tempStatistic.getRiskFreePrice() * 100);
        }

        if (tempStatistic.isDefaultDividend()) {
          tempStatistic.setYiedPrice(mc.getOptiondividendYield() * 100);
        }
        else {
          tempStatistic.setYiedPrice(tempStatistic.getYiedPrice() * 100);
        }

        
      }
      else {
        fws.ifisd.utils.IFisdSystem.println("Assign Begin MonthCode :: null");
        fws.ifisd.base.MsgManager.getInstance().getApplet().setStatisticValue(IndexValue,
            tempStatistic.getTimeToMaturity(),
            tempStatistic.getHistoPrice() * 100,
            tempStatistic.getImpPrice() * 100,
            tempStatistic.getRiskFreePrice() * 100,
            tempStatistic.getYiedPrice() * 100,
            tempStatistic.isSelectHistoryChoice(),
            tempStatistic.isSelectImpliedChoice());
      }

      // With the default spot flag set, the spot becomes the underlying's current indicator value;
      // otherwise the stored spot is kept.
      if(tempStatistic.isDefaultSpot())
      tempStatistic.setSpotPrice(IndexValue) ;
      else
      tempStatistic.setSpotPrice(tempStatistic.getSpotPrice()) ;
           
    }
    catch (Exception e) {
      fws.ifisd.utils.IFisdSystem.println(
          "************* Exception assignValue *************");
    }
  }

	/**
	 * Wraps the view-change handler so that any Throwable is printed here and does not propagate
	 * into the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.ItemEvent e) {
		try {
			this.productListPanel1_ItemStateChanged(e);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	@Override
	public String getAccount() {
		return null;
	}

	private ChoicePanel getProductListPanel1() {
		if (ivjProductListPanel1 == null) {
			try {
				ivjProductListPanel1 = new ChoicePanel();
				ivjProductListPanel1.setName("ProductListPanel1");
				// The list positions are fixed: index 0 is the summary view, 1 is calls and 2 is
				// puts.
				String[] choiceList = { "" + (1) + ". Trade Info",
						"" + (2) + ". Call - Trade Info",
						"" + (3) + ". Put - Trade Info", };
				ivjProductListPanel1.setChoiceList(choiceList);
				ivjProductListPanel1.setForeground(java.awt.Color.gray);
				ivjProductListPanel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjProductListPanel1.setBounds(286, 0, 181, 21);
				ivjProductListPanel1.setUpDownEnable(false);
				ivjProductListPanel1.setDisplayedText("");

				// The properties are read here because the choice labels depend on ColumnGreek.
				// This runs before initialize adds any panel, and setStatisticShowOneLine may
				// already move the information panel to the top.
				manageParameters();

				String[] ChoiceListGreek = { "" + (1) + ". GREEK SUMMARY",
						"" + (2) + ". Call - GREEK",
						"" + (3) + ". Put - GREEK", };
				if(isColumnGreek()){
					// The field is already assigned at this point, so this getter call returns it
					// without building the panel again.
					getProductListPanel1().setChoiceList(ChoiceListGreek);
				}
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProductListPanel1;
	}

	@Override
	public String getSecSymbol() {
		return Symbol;
	}

	private TradeInformationAllPanel getTradeInformationAllPanel() {
		if (ivjTradeInformationAllPanel == null) {
			try {
				ivjTradeInformationAllPanel = new TradeInformationAllPanel();
				ivjTradeInformationAllPanel.setName("TradeInformationAllPanel");
				// Placed at y 20, just under the 21-pixel-high choice panel at y 0; the one-line
				// statistic option moves it to y 0.
				ivjTradeInformationAllPanel.setLocation(0, 20);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTradeInformationAllPanel;
	}

	@Override
	public String getTrader() {
		return null;
	}

	private TransactionBarPanel getTransactionBarPanel() {
		if (ivjTransactionBarPanel == null) {
			try {
				ivjTransactionBarPanel = new TransactionBarPanel();
				ivjTransactionBarPanel.setName("TransactionBarPanel");
				// Sits to the right of the choice panel, which spans x 286 to 467.
				ivjTransactionBarPanel.setLocation(487, 0);
        ivjTransactionBarPanel.setSectorView(true);
        ivjTransactionBarPanel.setEnabled(false);
        ivjTransactionBarPanel.setSendRequestMessage(true);
        ivjTransactionBarPanel.setForeground(Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTransactionBarPanel;
	}

	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	private void initConnections() throws java.lang.Exception {
		getProductListPanel1().addItemListener(ivjEventHandler);
	}

	/**
	 * Order matters: the panels must exist and be added before resize measures the information
	 * panel. resize, the panel linking and setSymbol run outside the try, so their failures are
	 * not caught here.
	 */
	private void initialize() {
		try {
			setName("TradeInformationScreen");
			setShowPageControlBar(true);
			setSize(800, 600);
			setShowTitleBar(true);
			setForeground(java.awt.Color.white);
			setTitle("SET50 INDEX OPTIONS EUROPEAN STYLE");
			add(getTradeInformationAllPanel(), getTradeInformationAllPanel()
					.getName());
			add(getTransactionBarPanel(), getTransactionBarPanel().getName());
			add(getProductListPanel1(), getProductListPanel1().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		resize();
		getTradeInformationAllPanel().setTransactionBarPanel(
				getTransactionBarPanel());
		// The blank symbol takes setSymbol's default-series branch.
		setSymbol("");

		// Gives the information panel the choice panel so it can read the current selection; the
		// same call is repeated on every selection change.
		getTradeInformationAllPanel().setChangeViewProductList(
				getProductListPanel1());

	}

	public boolean isColumnGreek() {
		return ColumnGreek;
	}

	public boolean isSetAtTheMoneyMiddle() {
		return SetAtTheMoneyMiddle;
	}

	public boolean isStatisticShowOneLine() {
		return StatisticShowOneLine;
	}

	@Override
	public void keyReleased(java.awt.event.KeyEvent keyEvent) {
		// Consumed events and events with a zero timestamp are ignored entirely.
		if (keyEvent.isConsumed()) {
			return;
		}
		if (keyEvent.getWhen() == 0) {
			return;
		}
		if (isShowPageControlBar()) {
			switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_PAGE_UP:

				// Unless SetAtTheMoneyMiddle is on, Page Up on page 1 or lower does nothing and
				// the key is not forwarded.
				if (!isSetAtTheMoneyMiddle() && getPage() <= 1) {
					return;
				}

				prevPage();

				break;
			case java.awt.event.KeyEvent.VK_PAGE_DOWN:

				// Page Down stops at the last page, for example page 3 of 3. With a page count of
				// 0 the check is off and nextPage always runs.
				if (!isSetAtTheMoneyMiddle()
						&& getTradeInformationAllPanel().getPageCount() > 0
						&& getPage() >= getTradeInformationAllPanel()
								.getPageCount()) {
					return;
				}

				nextPage();

				break;
			}
		}

		// Keys that this screen's handleKeyReleased does not handle pass to the applet, when there
		// is one.
		if (!handleKeyReleased(keyEvent)) {
			if (getApplet() != null) {
				getApplet().keyReleased(keyEvent);
			}
		}
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			TradeInformationScreen aTradeInformationScreen;
			aTradeInformationScreen = new TradeInformationScreen();
			frame.add("Center", aTradeInformationScreen);
			frame.setSize(aTradeInformationScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Widens the frame by its insets after showing it, so the content area keeps the
			// screen's own size; for example, 8-pixel side insets add 16 to the width.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each flag keeps its current value when the property is absent.
	 */
	private void manageParameters() {
		setColumnGreek(Parameter.getParameterBoolean(getPropertiesScreen(),
				"ColumnGreek", isColumnGreek()));

		setStatisticShowOneLine(Parameter.getParameterBoolean(
				getPropertiesScreen(), "StatisticShowOneLine",
				isStatisticShowOneLine()));

		setSetAtTheMoneyMiddle(Parameter.getParameterBoolean(
				getPropertiesScreen(), "SetAtTheMoneyMiddle",
				isSetAtTheMoneyMiddle()));

	}

	@Override
	public void nextPage() {
		getTradeInformationAllPanel().nextPage();
	}

	@Override
	public void prevPage() {
		getTradeInformationAllPanel().prevPage();
	}

	/**
	 * Re-applies the choice panel so the information panel switches view to the new selection.
	 */
	public void productListPanel1_ItemStateChanged(java.awt.event.ItemEvent e) {

		getTradeInformationAllPanel().setChangeViewProductList(
				getProductListPanel1());

	}

	@Override
	public void removeMessages() {
		// Clears the bar's symbol first, then lets the information panel drop its own messages.
		getTransactionBarPanel().setSecSymbol(null);
    getTradeInformationAllPanel().removeMessages();
	}

	@Override
	public void requestFocus() {
		getTradeInformationAllPanel().requestFocus();
	}

	@Override
	public void resize() {
		// The width follows the applet, and the height is the information panel plus 20 times the
		// integer part of the Y multiplier; a multiplier of 1.5 truncates to 1, adding 20.
		setSize(getApplet().getSize().width,
				getTradeInformationAllPanel().getSize().height
						+ 20 * (int) ScreenFunction.getMultiplierY());
	}

	@Override
	public void setAccount(String acc) {
	}

	public void setColumnGreek(boolean newColumnGreek) {
		ColumnGreek = newColumnGreek;
	}

	public void setSetAtTheMoneyMiddle(boolean newSetAtTheMoneyMiddle) {
		SetAtTheMoneyMiddle = newSetAtTheMoneyMiddle;
	}

	public void setStatisticShowOneLine(boolean newStatisticShowOneLine) {
		StatisticShowOneLine = newStatisticShowOneLine;
		// Only turning the flag on moves the panel; turning it off leaves the panel where it is.
		if (StatisticShowOneLine) {
			getTradeInformationAllPanel().setLocation(0, 0);
		}
	}

	@Override
	public void setSymbol(String s) {

		Symbol = s;

		// Unless the applet is returning to trade info, a symbol that is not an option resets the
		// panel's futures entry, and focus moves to the information panel.
		if (!getApplet().isBackToTradeInfo()) {
			if (!SecurityFunction.isOption(s)) {
				getTradeInformationAllPanel().resetIfFutureEntry();
			}

			getTradeInformationAllPanel().requestFocus();
		}

		if (!StringUtils.blank(s) && !getApplet().isBackToTradeInfo()) {

			if (SecurityFunction.isOption(s)) {
				String newSymbol = SecurityFunction.getSerie(s);

				// The statistic data is refreshed only when its stored symbol is blank or differs,
				// ignoring case, from the new series, so repeating the same series keeps any
				// values already assigned.
				if (StringUtils.blank(fws.ifisd.base.MsgManager
						.getInstance()
						.getApplet()
						.getStatisticDataObj().getSecSymbol())
						|| !fws.ifisd.base.MsgManager.getInstance().getApplet()
								.getStatisticDataObj().getSecSymbol()
								.equalsIgnoreCase(newSymbol)) {
					assignValue(newSymbol);
				}
				
				getTransactionBarPanel().setSecSymbol(newSymbol);
				getTradeInformationAllPanel().setSecSymbol(newSymbol);
			} else {

				getTradeInformationAllPanel().setSecSymbol(s);
			}
		} else {

			// Reached for a blank symbol or when returning to trade info. With both month and year
			// set, the first view is selected and the series is "S50" followed by the month and
			// then the year, so month M and year Y give "S50MY".
			if (fws.ifisd.base.MsgManager.getInstance().getApplet().getYear() != null
					&& fws.ifisd.base.MsgManager.getInstance().getApplet()
							.getMonth() != null) {
				getProductListPanel1().setSelectedChoiceIndex(0);
				String newSymbol = "S50"
						+ fws.ifisd.base.MsgManager.getInstance().getApplet()
								.getMonth()
						+ fws.ifisd.base.MsgManager.getInstance().getApplet()
								.getYear();
				
				getTransactionBarPanel().setSecSymbol(newSymbol);
				
        // FirstTime is cleared before the information panel receives the default series.
        if (getTradeInformationAllPanel().FirstTime) {
          getTradeInformationAllPanel().FirstTime = false;
        }
				
				getTradeInformationAllPanel().setSecSymbol(newSymbol);

			}

		}

	}

	@Override
	protected void setTrader(String t) {
	}
}
