/*
 * Builds an AWT panel where the user picks a SET50 contract by month code and two-digit year, then
 * edits the inputs of an option calculation: spot price, remaining days, historical or implied
 * volatility, interest rate and dividend yield. Key and mouse events from its components go
 * through IvjEventHandler to per-field handlers. These handlers move focus and, on Enter, a
 * checkbox click or Back, call setMemValueBeforeDispatch and then dispatch a synthetic KEY_PRESSED
 * event on the panel carrying STATIC_CAL or STATIC_CAL_BACK. setMemValueBeforeDispatch and
 * assignValue keep the fields in step with the StatisticData object held by the applet from
 * MsgManager, whose per-value default flags decide whether a value comes from the MonthCode table
 * and live index or from what the user typed. updateBsctByTime feeds the live underlying index
 * into the spot field while spot is in default mode.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.StatisticData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Colours come from the inherited getBackground/getForeground theme lookups, and every component
 * is built lazily by its get method and placed with absolute bounds.
 */
public class StatisticCalculatePanel extends BasePanel
{
	/**
	 * Component references stay null until their getter first runs, so code outside the getters
	 * reaches them through the getter rather than the field.
	 */
	private Label ivjDivLabel = null;
	private TextFixLength ivjDivText = null;
	private TextFixLength ivjHistoryText = null;
	private TextFixLength ivjImpliedText = null;
	private Label ivjIntRateLabel = null;
	private TextFixLength ivjIntrateText = null;

	private Label ivjLbmonth = null;
	private Label ivjLbProduct = null;

	private Label ivjLbTextfield = null;
	private Label ivjLbYear = null;
	private Label ivjRemainLabel = null;
	private TextFixLength ivjRemainText = null;
	private Label ivjSpotLabel = null;
	private TextFixLength ivjSpotText = null;
	private TextField ivjTextSET50 = null;
	private Label ivjVolatiliLabel = null;
	/**
	 * One handler instance serves every component; initConnections registers it as a mouse
	 * listener on the checkboxes and Back button and as a key listener on the month chooser, year
	 * field and six value fields.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Checkbox ivjHistoryCheckBox = null;
	private Checkbox ivjImpliedCheckBox = null;
	private Button ivjBackButton = null;
	private Label ivjHistoryLabel = null;
	private Label ivjImpliedLabel = null;
	/**
	 * Month codes compared, ignoring case, against MonthText, with each position also used as a
	 * choice index of the month chooser; every arrow, Tab and Enter handler loops over it, and
	 * nothing in this class assigns it, so it must be set before those handlers run.
	 */
	public String[] ListMonth;
	public String[] List4Month;

	/**
	 * Contract symbol built as "S50" plus MonthText plus the year text, so month U and year 12
	 * give S50U12; it keys the SecuritiesTable and MonthCodeTable lookups.
	 */
	private String secSymbol;

	private ChoicePanel ivjTextMonth = null;
	/**
	 * Month code last copied from the chooser selection or given to setTextMonthYear; it is the
	 * middle part of the symbol.
	 */
	private String MonthText = "";
	private String YearText = "";

	/**
	 * Key codes carried by the synthetic KEY_PRESSED events the panel dispatches on itself,
	 * delivered to key listeners of the panel: STATIC_CAL after a save that asks for a
	 * recalculation, STATIC_CAL_BACK from the Back button.
	 */
	public final static int STATIC_CAL = 10000;
	public final static int STATIC_CAL_BACK = 20000;

	/**
	 * Local copies of the inputs as last parsed from the fields. Rates and yields stay in percent
	 * as typed, so 2.5 means 2.5 percent, and the public getters divide by 100; spot and remaining
	 * days are kept unscaled.
	 */
	private double SpotPrice = 0;
	private int RemainDay = 0;
	private double HistoryValue = 0;
	private double ImpliedValue = 0;
	private double IntRate = 0;
	private double DivYield = 0;

	/**
	 * Copies of the two checkbox states taken at the last setMemValueBeforeDispatch;
	 * getImpliedValue reports 0 unless StateCheckboxImpFlag is set.
	 */
	private boolean StateCheckboxHisFlag = false;
	private boolean StateCheckboxImpFlag = false;

	private TextFixLength ivjTextYear = null;

	/**
	 * Latest current value of the underlying index whose number matches the selected security,
	 * stored by updateBsctByTime; it is the default spot price and stays 0 until a matching update
	 * arrives.
	 */
	private double IndexValue = 0;
	/**
	 * Set by initScreenVariable so that the first underlying update with a known security calls
	 * assignValue exactly once, then cleared.
	 */
	private boolean FirstTime = false;
	private CheckboxGroup ivjCheckboxGroup1 = null;
	/**
	 * True after this class sends focus to the month chooser, false after it sends focus from
	 * there to the year field; textMonth_KeyPressed reads it to decide whether Down acts.
	 */
	private boolean TextMonthAreFocus = false;

	/**
	 * Routes events by comparing the event source with each component and forwarding to the
	 * matching connEtoC wrapper, which passes any Throwable to handleException so a failing
	 * handler never escapes into AWT event delivery.
	 */
	class IvjEventHandler implements KeyListener, MouseListener
	{
		/**
		 * Every branch is tested rather than returning on the first match, but the getters return
		 * distinct components, so a source matches at most one branch.
		 */
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == StatisticCalculatePanel.this.getTextMonth())
				connEtoC1(e);

			if (e.getSource() == StatisticCalculatePanel.this.getTextYear())
				connEtoC4(e);

			if (e.getSource() == StatisticCalculatePanel.this.getSpotText())
				connEtoC5(e);

			if (e.getSource() == StatisticCalculatePanel.this.getRemainText())
				connEtoC6(e);

			if (e.getSource() == StatisticCalculatePanel.this.getHistoryText())
				connEtoC7(e);

			if (e.getSource() == StatisticCalculatePanel.this.getImpliedText())
				connEtoC8(e);

			if (e.getSource() == StatisticCalculatePanel.this.getIntrateText())
				connEtoC9(e);

			if (e.getSource() == StatisticCalculatePanel.this.getDivText())
				connEtoC10(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {}

		@Override
		public void keyTyped(KeyEvent e) {}

		@Override
		public void mouseClicked(MouseEvent e) {
			// Checkboxes react on a completed click, while the Back button reacts on press in
			// mousePressed below.
			if (e.getSource() == StatisticCalculatePanel.this.getHistoryCheckBox()) {
				connEtoC2(e);
			}

			if (e.getSource() == StatisticCalculatePanel.this.getImpliedCheckBox()) {
				connEtoC3(e);
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {}

		@Override
		public void mouseExited(MouseEvent e) {}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == StatisticCalculatePanel.this.getBackButton()) {
				connEtoC11(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {}
	};

	/**
	 * True once setStatisticShowOneLine has hidden the second row of inputs.
	 */
	private boolean StatisticShowOneLine = false;

	/**
	 * Builds, adds and wires every component through initialize.
	 */
	public StatisticCalculatePanel() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one does not call initialize, so no components are
	 * added and no listeners are registered.
	 */
	public StatisticCalculatePanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Reconciles each input with the shared StatisticData for SecSymbol: a value in default mode
	 * is written into its field from the MonthCode entry, while a value the user overrode is read
	 * from the field text into StatisticData. The default flags must already reflect the fields,
	 * which is why setMemValueBeforeDispatch updates them before calling here. Any exception ends
	 * the method with only a log line, keeping whatever was set before it.
	 */
	public void assignValue(String SecSymbol) {
		try {
			StatisticData tempStatistic = MsgManager.getInstance().getApplet().getStatisticDataObj();
			// A blank symbol returns before any field or StatisticData value is touched.
			if (StringUtils.blank(SecSymbol)) return;
			MonthCode mc = MonthCodeTable.getMonthCode(SecSymbol);
			tempStatistic.getImpPrice();
			boolean TempImpFlag = false;
			if (mc != null) { // MonthCode found
				if (tempStatistic.isDefaultRemain()) {
					// Remaining days are shown with no decimals and stored unscaled.
					getRemainText().setText(KnFormat.getDouble(mc.getTimeToMaturity(SecSymbol), 0, true));
					tempStatistic.setTimeToMaturity(mc.getTimeToMaturity(SecSymbol));
				} else
					tempStatistic.setTimeToMaturity(KnFormat.stringToDouble(this.getRemainText().getText()));

				if (tempStatistic.isDefaultHistory()) {
					// MonthCode holds volatility as a fraction and the field shows percent, so
					// 0.25 becomes 25.00. Taking the default history value also selects the
					// historical choice and clears the implied one in StatisticData.
					getHistoryText().setText(KnFormat.getDouble(mc.getOptionhisVol() * 100, 2, true));
					tempStatistic.setHistoPrice(mc.getOptionhisVol() * 100);
					tempStatistic.setSelectHistoryChoice(true);
					tempStatistic.setSelectImpliedChoice(false);
				} else {
					// An overridden history value is read from the field; the two select-choice
					// setters write back the values they already hold, so the user's choice
					// survives.
					tempStatistic.setHistoPrice(KnFormat.stringToDouble(this.getHistoryText().getText()));
					tempStatistic.setSelectHistoryChoice(tempStatistic.isSelectHistoryChoice());
					tempStatistic.setSelectImpliedChoice(tempStatistic.isSelectImpliedChoice());
				}
				if (tempStatistic.isDefaultRisk()) {
					// Risk-free rate and dividend yield use the same fraction-to-percent scaling,
					// so 0.02 becomes 2.00 in the field and in StatisticData.
					getIntrateText().setText(KnFormat.getDouble(mc.getOptionrishFreeRate() * 100, 2, true));
					tempStatistic.setRiskFreePrice(mc.getOptionrishFreeRate() * 100);
				} else {
					tempStatistic.setRiskFreePrice(KnFormat.stringToDouble(this.getIntrateText().getText()));
				}
				if (tempStatistic.isDefaultDividend()) {
					getDivText().setText(KnFormat.getDouble(mc.getOptiondividendYield() * 100, 2, true));
					tempStatistic.setYiedPrice(mc.getOptiondividendYield() * 100);
				} else
					tempStatistic.setYiedPrice(KnFormat.stringToDouble(this.getDivText().getText()));
			} else { // no MonthCode
				IFisdSystem.println("Assign Begin MonthCode :: null");
				// With no MonthCode the current shared values, already percentages, are pushed back
				// to the applet unchanged, with the latest index as spot.
				MsgManager.getInstance().getApplet()
						.setStatisticValue(IndexValue, tempStatistic.getTimeToMaturity(), tempStatistic.getHistoPrice(),
								tempStatistic.getImpPrice(), tempStatistic.getRiskFreePrice(),
								tempStatistic.getYiedPrice(), tempStatistic.isSelectHistoryChoice(),
								tempStatistic.isSelectImpliedChoice());
			}
			// Runs after either branch: in default mode spot shows and stores IndexValue, which is
			// still 0 if no matching underlying update has arrived; otherwise the typed spot is
			// stored.
			if (tempStatistic.isDefaultSpot()) {
				getSpotText().setText(KnFormat.getDouble(IndexValue, 2, true));
				tempStatistic.setSpotPrice(IndexValue);
			} else {
				tempStatistic.setSpotPrice(KnFormat.stringToDouble(this.getSpotText().getText()));
			}

		} catch (Exception e) {
			IFisdSystem.println("************* Exception " + "assignValue" + " *************");
		}
	}

	/**
	 * Consumes the press and saves all fields and flags into StatisticData before dispatching
	 * STATIC_CAL_BACK, so listeners of the panel see the current inputs.
	 */
	public void backButton_MousePressed(MouseEvent mouseEvent) {
		mouseEvent.consume();
		KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, STATIC_CAL_BACK);
		setMemValueBeforeDispatch();
		dispatchEvent(e);
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return false;
	}

	@Override
	public void clear() {
		this.getTextYear().setText("");
	}

	/**
	 * Each connEtoC method forwards one event to its handler and hands any Throwable to
	 * handleException, which drops it.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.textMonth_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			this.divText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(MouseEvent arg1) {
		try {
			this.backButton_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(MouseEvent arg1) {
		try {
			this.historyCheckBox_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(MouseEvent arg1) {
		try {
			this.impliedCheckBox_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			this.textYear_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			this.spotText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			this.remainText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			this.historyText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(KeyEvent arg1) {
		try {
			this.impliedText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(KeyEvent arg1) {
		try {
			this.intrateText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Putting both checkboxes in one CheckboxGroup makes them radio buttons: AWT keeps at most one
	 * of a group selected.
	 */
	private void connPtoP1SetTarget() {
		try {
			this.getHistoryCheckBox().setCheckboxGroup(this.getCheckboxGroup1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connPtoP2SetTarget() {
		try {
			this.getImpliedCheckBox().setCheckboxGroup(this.getCheckboxGroup1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Every key first caches the field text as DivYield in percent. Tab and Right wrap focus back
	 * to the month chooser and mark it focused; Enter saves and asks for a recalculation without
	 * moving focus; Left goes back to the interest rate.
	 */
	public void divText_KeyPressed(KeyEvent keyEvent) {
		setDivYield(KnFormat.stringToDouble(getDivText().getText()));
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB: {
			getTextMonth().requestFocus();
			TextMonthAreFocus = true;
			break;
		}

		case KeyEvent.VK_ENTER: {
			this.setMemValueBeforeDispatch();
			this.dispatchEvent(
					new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), STATIC_CAL));
			break;
		}
		case KeyEvent.VK_LEFT: {
			getIntrateText().requestFocus();
			break;
		}
		case KeyEvent.VK_RIGHT: {
			getTextMonth().requestFocus();
			TextMonthAreFocus = true;
			break;
		}
		// Up and Down rebuild the symbol from MonthText and the year field when a year is typed,
		// realign the chooser with MonthText, then re-dispatch the same key code on the panel for
		// its listeners. With a blank year secSymbol is left as it was.
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN: {
			String NewSymbol;
			String TextMonth;
			NewSymbol = "S50";
			TextMonth = "";
			if (!getTextYear().getText().equalsIgnoreCase(""))
			{
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					setSecSymbol(NewSymbol);
				}
			}
			// Selects the chooser entry whose ListMonth code equals MonthText, ignoring case; with
			// no match the selection stays unchanged.
			for (int j = 0; j < this.ListMonth.length; j++) {
				if (getMonthText().equalsIgnoreCase(this.ListMonth[j]))
					getTextMonth().setSelectedChoiceIndex(j);
			}
			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Lazy builder: the first call creates and styles the button, later calls return the same
	 * instance; the other component getters follow this pattern.
	 */
	private Button getBackButton() {
		if (ivjBackButton == null) {
			try {
				ivjBackButton = new java.awt.Button();
				ivjBackButton.setName("BackButton");
				ivjBackButton.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjBackButton.setBounds(739, 65, 56, 20);
				ivjBackButton.setForeground(java.awt.Color.black);
				ivjBackButton.setLabel("BACK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBackButton;
	}

	private CheckboxGroup getCheckboxGroup1() {
		if (ivjCheckboxGroup1 == null) {
			try {
				ivjCheckboxGroup1 = new java.awt.CheckboxGroup();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxGroup1;
	}

	private Label getDivLabel() {
		if (ivjDivLabel == null) {
			try {
				ivjDivLabel = new java.awt.Label();
				ivjDivLabel.setName("DivLabel");
				ivjDivLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjDivLabel.setText(" DIV YIELD     :");
				ivjDivLabel.setBackground(java.awt.Color.gray);
				ivjDivLabel.setBounds(577, 87, 90, 20);
				ivjDivLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDivLabel;
	}

	/**
	 * Value fields share this setup: type 2 text limited to 8 characters, with the dot options
	 * set; the field text is what the handlers parse.
	 */
	private TextFixLength getDivText() {
		if (ivjDivText == null) {
			try {
				ivjDivText = new TextFixLength();
				ivjDivText.setName("DivText");
				ivjDivText.setBackground(java.awt.Color.white);
				ivjDivText.setForeground(java.awt.Color.black);
				ivjDivText.setOnlyOneDot(true);
				ivjDivText.setDot(true);
				ivjDivText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjDivText.setBounds(672, 87, 65, 20);
				ivjDivText.setTypeText(2);
				ivjDivText.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDivText;
	}

	/**
	 * Returns the cached yield as a fraction: a typed 3.5 gives 0.035.
	 */
	public double getDivYield() {
		return DivYield / 100;
	}

	private Checkbox getHistoryCheckBox() {
		if (ivjHistoryCheckBox == null) {
			try {
				ivjHistoryCheckBox = new java.awt.Checkbox();
				ivjHistoryCheckBox.setName("HistoryCheckBox");
				ivjHistoryCheckBox.setBackground(java.awt.Color.gray);
				ivjHistoryCheckBox.setBounds(100, 89, 17, 20);
				ivjHistoryCheckBox.setLabel("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoryCheckBox;
	}

	private Label getHistoryLabel() {
		if (ivjHistoryLabel == null) {
			try {
				ivjHistoryLabel = new java.awt.Label();
				ivjHistoryLabel.setName("HistoryLabel");
				ivjHistoryLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjHistoryLabel.setText("HISTORICAL");
				ivjHistoryLabel.setBackground(java.awt.Color.gray);
				ivjHistoryLabel.setBounds(119, 87, 80, 23);
				ivjHistoryLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoryLabel;
	}

	private TextFixLength getHistoryText() {
		if (ivjHistoryText == null) {
			try {
				ivjHistoryText = new TextFixLength();
				ivjHistoryText.setName("HistoryText");
				ivjHistoryText.setBackground(java.awt.Color.white);
				ivjHistoryText.setForeground(java.awt.Color.black);
				ivjHistoryText.setOnlyOneDot(true);
				ivjHistoryText.setDot(true);
				ivjHistoryText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjHistoryText.setBounds(201, 87, 70, 20);
				ivjHistoryText.setTypeText(2);
				ivjHistoryText.setMaxLength(8);
				ivjHistoryText.setEditable(true);
				ivjHistoryText.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHistoryText;
	}

	/**
	 * Returns the cached history volatility as a fraction: a typed 25 gives 0.25.
	 */
	public double getHistoryValue() {
		return HistoryValue / 100;
	}

	private Checkbox getImpliedCheckBox() {
		if (ivjImpliedCheckBox == null) {
			try {
				ivjImpliedCheckBox = new java.awt.Checkbox();
				ivjImpliedCheckBox.setName("ImpliedCheckBox");
				ivjImpliedCheckBox.setBackground(java.awt.Color.gray);
				ivjImpliedCheckBox.setBounds(274, 87, 17, 20);
				ivjImpliedCheckBox.setLabel("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImpliedCheckBox;
	}

	private Label getImpliedLabel() {
		if (ivjImpliedLabel == null) {
			try {
				ivjImpliedLabel = new java.awt.Label();
				ivjImpliedLabel.setName("ImpliedLabel");
				ivjImpliedLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjImpliedLabel.setText("IMPLIED");
				ivjImpliedLabel.setBackground(java.awt.Color.gray);
				ivjImpliedLabel.setBounds(292, 87, 52, 20);
				ivjImpliedLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImpliedLabel;
	}

	private TextFixLength getImpliedText() {
		if (ivjImpliedText == null) {
			try {
				ivjImpliedText = new TextFixLength();
				ivjImpliedText.setName("ImpliedText");
				ivjImpliedText.setBackground(java.awt.Color.white);
				ivjImpliedText.setForeground(java.awt.Color.black);
				ivjImpliedText.setOnlyOneDot(true);
				ivjImpliedText.setDot(true);
				ivjImpliedText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjImpliedText.setBounds(348, 87, 70, 20);
				ivjImpliedText.setTypeText(2);
				ivjImpliedText.setMaxLength(8);
				ivjImpliedText.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImpliedText;
	}

	/**
	 * Returns 0 unless the implied checkbox was selected at the last save, so callers get an
	 * implied volatility only when it is the chosen one; a typed 30 then gives 0.30.
	 */
	public double getImpliedValue() {
		if (isStateCheckboxImpFlag())
			return ImpliedValue / 100;
		else
			return 0;

	}

	/**
	 * Returns the cached interest rate as a fraction: a typed 2.5 gives 0.025.
	 */
	public double getIntRate() {
		return IntRate / 100;
	}

	private Label getIntRateLabel() {
		if (ivjIntRateLabel == null) {
			try {
				ivjIntRateLabel = new java.awt.Label();
				ivjIntRateLabel.setName("IntRateLabel");
				ivjIntRateLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjIntRateLabel.setText(" INT.RATE    :");
				ivjIntRateLabel.setBackground(java.awt.Color.gray);
				ivjIntRateLabel.setBounds(418, 87, 82, 20);
				ivjIntRateLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIntRateLabel;
	}

	private TextFixLength getIntrateText() {
		if (ivjIntrateText == null) {
			try {
				ivjIntrateText = new TextFixLength();
				ivjIntrateText.setName("IntrateText");
				ivjIntrateText.setBackground(java.awt.Color.white);
				ivjIntrateText.setForeground(java.awt.Color.black);
				ivjIntrateText.setOnlyOneDot(true);
				ivjIntrateText.setDot(true);
				ivjIntrateText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjIntrateText.setBounds(503, 87, 70, 20);
				ivjIntrateText.setTypeText(2);
				ivjIntrateText.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIntrateText;
	}

	private Label getLbmonth() {
		if (ivjLbmonth == null) {
			try {
				ivjLbmonth = new java.awt.Label();
				ivjLbmonth.setName("Lbmonth");
				ivjLbmonth.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjLbmonth.setText("MONTH :");
				ivjLbmonth.setBackground(java.awt.Color.gray);
				ivjLbmonth.setBounds(156, 65, 54, 20);
				ivjLbmonth.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLbmonth;
	}

	private Label getLbProduct() {
		if (ivjLbProduct == null) {
			try {
				ivjLbProduct = new java.awt.Label();
				ivjLbProduct.setName("LbProduct");
				ivjLbProduct.setText("PRODUCT :");
				ivjLbProduct.setBackground(java.awt.Color.gray);
				ivjLbProduct.setVisible(true);
				ivjLbProduct.setForeground(java.awt.Color.white);
				ivjLbProduct.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjLbProduct.setBounds(9, 65, 70, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLbProduct;
	}

	/**
	 * Gray 800 by 45 backdrop behind both rows; resize takes the panel height from it, and
	 * one-line mode cuts it to 23.
	 */
	private Label getLbTextfield() {
		if (ivjLbTextfield == null) {
			try {
				ivjLbTextfield = new java.awt.Label();
				ivjLbTextfield.setName("LbTextfield");
				ivjLbTextfield.setText("");
				ivjLbTextfield.setBackground(java.awt.Color.gray);
				ivjLbTextfield.setBounds(0, 0, 800, 45);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLbTextfield;
	}

	private Label getLbYear() {
		if (ivjLbYear == null) {
			try {
				ivjLbYear = new java.awt.Label();
				ivjLbYear.setName("LbYear");
				ivjLbYear.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjLbYear.setText("YEAR :");
				ivjLbYear.setBackground(java.awt.Color.gray);
				ivjLbYear.setBounds(299, 65, 45, 20);
				ivjLbYear.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLbYear;
	}

	public String getMonthText() {
		return MonthText;
	}

	/**
	 * Whole days, returned unscaled.
	 */
	public int getRemainDay() {
		return RemainDay;
	}

	private Label getRemainLabel() {
		if (ivjRemainLabel == null) {
			try {
				ivjRemainLabel = new java.awt.Label();
				ivjRemainLabel.setName("RemainLabel");
				ivjRemainLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjRemainLabel.setText(" REMAIN DAY:");
				ivjRemainLabel.setBackground(java.awt.Color.gray);
				ivjRemainLabel.setBounds(577, 65, 90, 20);
				ivjRemainLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemainLabel;
	}

	private TextFixLength getRemainText() {
		if (ivjRemainText == null) {
			try {
				ivjRemainText = new TextFixLength();
				ivjRemainText.setName("RemainText");
				ivjRemainText.setBackground(java.awt.Color.white);
				ivjRemainText.setForeground(java.awt.Color.black);
				ivjRemainText.setOnlyOneDot(true);
				ivjRemainText.setDot(true);
				ivjRemainText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjRemainText.setBounds(672, 65, 65, 20);
				ivjRemainText.setTypeText(2);
				ivjRemainText.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemainText;
	}

	public String getSecSymbol() {
		return this.secSymbol;
	}

	private Label getSpotLabel() {
		if (ivjSpotLabel == null) {
			try {
				ivjSpotLabel = new java.awt.Label();
				ivjSpotLabel.setName("SpotLabel");
				ivjSpotLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjSpotLabel.setText(" SPOT PRICE:");
				ivjSpotLabel.setBackground(java.awt.Color.gray);
				ivjSpotLabel.setBounds(418, 65, 82, 20);
				ivjSpotLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpotLabel;
	}

	/**
	 * Returned unscaled, unlike the rate getters.
	 */
	public double getSpotPrice() {
		return SpotPrice;
	}

	private TextFixLength getSpotText() {
		if (ivjSpotText == null) {
			try {
				ivjSpotText = new TextFixLength();
				ivjSpotText.setName("SpotText");
				ivjSpotText.setBackground(java.awt.Color.white);
				ivjSpotText.setForeground(java.awt.Color.black);
				ivjSpotText.setOnlyOneDot(true);
				ivjSpotText.setDot(true);
				ivjSpotText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjSpotText.setBounds(503, 65, 70, 20);
				ivjSpotText.setTypeText(2);
				// Spot allows 7 characters where the other value fields allow 8.
				ivjSpotText.setMaxLength(7);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSpotText;
	}

	/**
	 * Month chooser holding the four codes H, M, U and Z with no initial selection.
	 */
	public ChoicePanel getTextMonth() {
		if (ivjTextMonth == null) {
			try {
				ivjTextMonth = new ChoicePanel();
				ivjTextMonth.setName("TextMonth");
				ivjTextMonth.setSpaceKeyRolling(0);
				String[] ivjLocal39choiceList = {"H", "M", "U", "Z"};
				ivjTextMonth.setChoiceList(ivjLocal39choiceList);
				ivjTextMonth.setBackground(java.awt.Color.gray);
				ivjTextMonth.setEnableKeyArrow(true);
				ivjTextMonth.setUpDownEnable(true);
				ivjTextMonth.setForeground(java.awt.Color.black);
				ivjTextMonth.setSelectedChoiceIndex(-1);
				ivjTextMonth.setBounds(220, 65, 50, 20);
				ivjTextMonth.setSelectedChoice("");
				ivjTextMonth.setDisplayedText("");
				String[] List4Month = {"MAR", "JUN", "SEP", "DEC"};
				String[] List4MonthSmall = {"H", "M", "U", "Z"};
				ivjTextMonth.setChoiceList(List4MonthSmall);
				// This nested getTextMonth call returns the instance already stored in the field
				// rather than building another.
				getTextMonth().setInsertDispatch(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextMonth;
	}

	/**
	 * Disabled field that only displays the product name.
	 */
	private TextField getTextSET50() {
		if (ivjTextSET50 == null) {
			try {
				ivjTextSET50 = new java.awt.TextField();
				ivjTextSET50.setName("TextSET50");
				ivjTextSET50.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjTextSET50.setText("SET50");
				ivjTextSET50.setBackground(java.awt.Color.white);
				ivjTextSET50.setBounds(92, 65, 50, 20);
				ivjTextSET50.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextSET50;
	}

	private TextFixLength getTextYear() {
		if (ivjTextYear == null) {
			try {
				ivjTextYear = new TextFixLength();
				ivjTextYear.setName("TextYear");
				ivjTextYear.setBackground(java.awt.Color.white);
				ivjTextYear.setForeground(java.awt.Color.black);
				ivjTextYear.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjTextYear.setBounds(348, 65, 39, 20);
				ivjTextYear.setTypeText(2);
				// The year is at most two characters and is appended to the symbol exactly as
				// typed.
				ivjTextYear.setMaxLength(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextYear;
	}

	private Label getVolatiliLabel() {
		if (ivjVolatiliLabel == null) {
			try {
				ivjVolatiliLabel = new java.awt.Label();
				ivjVolatiliLabel.setName("VolatiliLabel");
				ivjVolatiliLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjVolatiliLabel.setText("VOLATILITY :");
				ivjVolatiliLabel.setBackground(java.awt.Color.gray);
				ivjVolatiliLabel.setBounds(9, 87, 88, 20);
				ivjVolatiliLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVolatiliLabel;
	}

	public String getYearText() {
		return YearText;
	}

	/**
	 * Discards the throwable, so an error in a builder or handler ends that step without any
	 * message.
	 */
	private void handleException(Throwable exception) {}

	/**
	 * Clears the implied checkbox and focuses the history field, then saves so
	 * setMemValueBeforeDispatch records the new checkbox states before STATIC_CAL is dispatched.
	 */
	public void historyCheckBox_MouseClicked(MouseEvent mouseEvent) {
		getImpliedCheckBox().setState(false);
		getHistoryText().requestFocus();
		this.setMemValueBeforeDispatch();
		dispatchEvent(
				new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, StatisticCalculatePanel.STATIC_CAL));
	}

	/**
	 * Caches the typed history volatility on every key. Tab falls into the Right case, which moves
	 * focus to the interest rate only when implied is not selected and otherwise leaves it in
	 * place.
	 */
	public void historyText_KeyPressed(KeyEvent keyEvent) {
		setHistoryValue(KnFormat.stringToDouble(getHistoryText().getText()));
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:

		case KeyEvent.VK_RIGHT: {
			if (getImpliedCheckBox().getState()) break;
			getIntrateText().requestFocus();
			break;

		}
		// Enter makes the same focus move, then saves and dispatches STATIC_CAL; Left returns to
		// remaining days.
		case KeyEvent.VK_ENTER: {
			if (!getImpliedCheckBox().getState()) getIntrateText().requestFocus();
			this.setMemValueBeforeDispatch();
			this.dispatchEvent(
					new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), STATIC_CAL));
			break;
		}
		case KeyEvent.VK_LEFT: {
			getRemainText().requestFocus();
			break;
		}
		case KeyEvent.VK_UP: {
			// falls through to VK_DOWN
		}
		// Same symbol rebuild, chooser realignment and key re-dispatch as in divText_KeyPressed.
		case KeyEvent.VK_DOWN: {
			String NewSymbol, TextMonth;
			NewSymbol = "S50";
			TextMonth = "";
			if (!getTextYear().getText().equalsIgnoreCase(""))
			{
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					setSecSymbol(NewSymbol);
				}
			}
			for (int j = 0; j < this.ListMonth.length; j++) {
				if (getMonthText().equalsIgnoreCase(this.ListMonth[j])) getTextMonth().setSelectedChoiceIndex(j);
			}

			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Mirror of historyCheckBox_MouseClicked: clears the history checkbox, focuses the implied
	 * field, saves the states and dispatches STATIC_CAL.
	 */
	public void impliedCheckBox_MouseClicked(MouseEvent mouseEvent) {
		getHistoryCheckBox().setState(false);
		getImpliedText().requestFocus();
		this.setMemValueBeforeDispatch();
		dispatchEvent(
				new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, StatisticCalculatePanel.STATIC_CAL));
	}

	/**
	 * Caches the typed implied volatility on every key. Tab and Right go to the interest rate;
	 * Enter does that, saves and dispatches STATIC_CAL; Left returns to remaining days only while
	 * the history checkbox is cleared.
	 */
	public void impliedText_KeyPressed(KeyEvent keyEvent) {
		setImpliedValue(KnFormat.stringToDouble(getImpliedText().getText()));
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:

		case KeyEvent.VK_RIGHT: {
			getIntrateText().requestFocus();
			break;

		}
		case KeyEvent.VK_ENTER: {
			getIntrateText().requestFocus();
			this.setMemValueBeforeDispatch();
			this.dispatchEvent(
					new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), STATIC_CAL));
			break;
		}
		case KeyEvent.VK_LEFT:
		{
			if (!getHistoryCheckBox().getState()) getRemainText().requestFocus();
			break;
		}
		case KeyEvent.VK_UP: {
			// falls through to VK_DOWN
		}
		case KeyEvent.VK_DOWN: {
			String NewSymbol, TextMonth;
			NewSymbol = "S50";
			TextMonth = "";
			if (!getTextYear().getText().equalsIgnoreCase(""))
			{
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					setSecSymbol(NewSymbol);
				}
			}
			for (int j = 0; j < this.ListMonth.length; j++) {
				if (getMonthText().equalsIgnoreCase(this.ListMonth[j])) getTextMonth().setSelectedChoiceIndex(j);
			}

			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Listeners go on only after initialize has built and added every component; grouping the
	 * checkboxes comes last.
	 */
	private void initConnections() throws java.lang.Exception {
		getHistoryCheckBox().addMouseListener(this.ivjEventHandler);
		getImpliedCheckBox().addMouseListener(this.ivjEventHandler);
		getTextMonth().addKeyListener(this.ivjEventHandler);
		getBackButton().addMouseListener(this.ivjEventHandler);
		getTextYear().addKeyListener(this.ivjEventHandler);
		getSpotText().addKeyListener(this.ivjEventHandler);
		getRemainText().addKeyListener(this.ivjEventHandler);
		getHistoryText().addKeyListener(this.ivjEventHandler);
		getImpliedText().addKeyListener(this.ivjEventHandler);
		getIntrateText().addKeyListener(this.ivjEventHandler);
		getDivText().addKeyListener(this.ivjEventHandler);
		connPtoP1SetTarget();
		connPtoP2SetTarget();
	}

	/**
	 * Sizes the panel to 800 by 124 and adds each component with its name as the constraint. The
	 * gray backdrop is added last because AWT paints components added earlier above later ones, so
	 * it stays behind the rest.
	 */
	private void initialize() {
		try {
			setName("StatisticCalculatePanel");
			setSize(800, 124);
			add(getLbProduct(), getLbProduct().getName());
			add(getVolatiliLabel(), getVolatiliLabel().getName());
			add(getTextSET50(), getTextSET50().getName());
			add(getLbmonth(), getLbmonth().getName());
			add(getLbYear(), getLbYear().getName());
			add(getSpotLabel(), getSpotLabel().getName());
			add(getIntRateLabel(), getIntRateLabel().getName());
			add(getRemainLabel(), getRemainLabel().getName());
			add(getDivLabel(), getDivLabel().getName());
			add(getHistoryLabel(), getHistoryLabel().getName());
			add(getBackButton(), getBackButton().getName());
			add(getImpliedLabel(), getImpliedLabel().getName());
			add(getHistoryCheckBox(), getHistoryCheckBox().getName());
			add(getImpliedCheckBox(), getImpliedCheckBox().getName());
			add(getTextMonth(), getTextMonth().getName());
			add(getTextYear(), getTextYear().getName());
			add(getSpotText(), getSpotText().getName());
			add(getRemainText(), getRemainText().getName());
			add(getHistoryText(), getHistoryText().getName());
			add(getImpliedText(), getImpliedText().getName());
			add(getDivText(), getDivText().getName());
			add(getIntrateText(), getIntrateText().getName());
			add(getLbTextfield(), getLbTextfield().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Applies the BACK10 theme colours to the month chooser and all input fields and starts with
	 * the historical checkbox selected.
	 */
	@Override
	protected void initScreenVariable() {
		getTextMonth().setChoiceBackground(getBackground("BACK10"));
		getTextMonth().setChoiceForeground(getForeground("BACK10"));
		getTextMonth().setDisplayedText("");

		getTextYear().setBackground(getBackground("BACK10"));
		getSpotText().setBackground(getBackground("BACK10"));
		getRemainText().setBackground(getBackground("BACK10"));
		getHistoryText().setBackground(getBackground("BACK10"));
		getImpliedText().setBackground(getBackground("BACK10"));
		getIntrateText().setBackground(getBackground("BACK10"));
		getDivText().setBackground(getBackground("BACK10"));

		getTextYear().setForeground(getForeground("BACK10"));
		getSpotText().setForeground(getForeground("BACK10"));
		getRemainText().setForeground(getForeground("BACK10"));
		getHistoryText().setForeground(getForeground("BACK10"));
		getImpliedText().setForeground(getForeground("BACK10"));
		getIntrateText().setForeground(getForeground("BACK10"));
		getDivText().setForeground(getForeground("BACK10"));
		getHistoryCheckBox().setState(true);
		getHistoryText().setEnabled(true);
		FirstTime = true; // values get assigned on the first underlying update
	}

	/**
	 * Caches the typed rate on every key. Tab and Right go to dividend yield; Enter saves, moves
	 * there and dispatches STATIC_CAL; Left goes to the history or implied field, whichever the
	 * implied checkbox selects.
	 */
	public void intrateText_KeyPressed(KeyEvent keyEvent) {
		setIntRate(KnFormat.stringToDouble(getIntrateText().getText()));
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:

		case KeyEvent.VK_RIGHT: {
			getDivText().requestFocus();
			break;

		}
		case KeyEvent.VK_ENTER: {
			this.setMemValueBeforeDispatch();
			getDivText().requestFocus();
			this.dispatchEvent(
					new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), STATIC_CAL));
			break;
		}
		case KeyEvent.VK_LEFT:
		{
			if (!getImpliedCheckBox().getState()) getHistoryText().requestFocus();
			else
				getImpliedText().requestFocus();
			break;
		}
		case KeyEvent.VK_UP: {
			// falls through to VK_DOWN
		}
		// Same symbol rebuild, chooser realignment and key re-dispatch as in divText_KeyPressed.
		case KeyEvent.VK_DOWN: {
			String NewSymbol, TextMonth;
			NewSymbol = "S50";
			TextMonth = "";
			if (!getTextYear().getText().equalsIgnoreCase(""))
			{
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					setSecSymbol(NewSymbol);
				}
			}
			for (int j = 0; j < this.ListMonth.length; j++) {
				if (getMonthText().equalsIgnoreCase(this.ListMonth[j])) getTextMonth().setSelectedChoiceIndex(j);
			}

			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
			break;
		}
		default:
			break;
		}
	}

	public boolean isStateCheckboxHisFlag() {
		return StateCheckboxHisFlag;
	}

	public boolean isStateCheckboxImpFlag() {
		return StateCheckboxImpFlag;
	}

	public boolean isStatisticShowOneLine() {
		return StatisticShowOneLine;
	}

	/**
	 * Stand-alone harness that shows the panel in a frame and exits the JVM when the window
	 * closes.
	 */
	public static void main(String args[]) {
		try {
			Frame frame = new Frame();
			StatisticCalculatePanel aStatisticCalculatePanel = new StatisticCalculatePanel();
			frame.add("Center", aStatisticCalculatePanel);
			frame.setSize(aStatisticCalculatePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are only known once the frame is displayable, so the frame is grown after
			// show; the content area then matches the panel's 800 by 124.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * RemainDay is parsed as an integer on every key. Tab has an empty block and falls into Right,
	 * which goes to the first enabled field among history, implied and interest rate; Enter saves,
	 * focuses history and dispatches STATIC_CAL; Left returns to spot.
	 */
	public void remainText_KeyPressed(KeyEvent keyEvent) {
		setRemainDay(StringUtils.strToInt(getRemainText().getText()));

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB: {

		}
		case KeyEvent.VK_RIGHT: {
			if (getHistoryText().isEnabled()) getHistoryText().requestFocus();
			else if (getImpliedText().isEnabled()) getImpliedText().requestFocus();
			else
				getIntrateText().requestFocus();
			break;

		}
		case KeyEvent.VK_ENTER: {
			this.setMemValueBeforeDispatch();
			getHistoryText().requestFocus();
			this.dispatchEvent(
					new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), STATIC_CAL));

			break;
		}
		case KeyEvent.VK_LEFT:

		{
			getSpotText().requestFocus();
			break;
		}
		case KeyEvent.VK_UP: {
			// falls through to VK_DOWN
		}
		// Same symbol rebuild, chooser realignment and key re-dispatch as in divText_KeyPressed.
		case KeyEvent.VK_DOWN: {
			String NewSymbol, TextMonth;
			NewSymbol = "S50";
			TextMonth = "";
			if (!getTextYear().getText().equalsIgnoreCase(""))
			{
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					setSecSymbol(NewSymbol);
				}
			}
			for (int j = 0; j < this.ListMonth.length; j++) {
				if (getMonthText().equalsIgnoreCase(this.ListMonth[j])) getTextMonth().setSelectedChoiceIndex(j);
			}

			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Focus given to the panel goes to the month chooser, and the flag records that for
	 * textMonth_KeyPressed.
	 */
	@Override
	public void requestFocus() {
		getTextMonth().requestFocus();
		TextMonthAreFocus = true;
	}

	/**
	 * Packs the panel into compact rows, keeping each component's x and moving the first row to y
	 * 1 and the second to y 22.
	 */
	@Override
	public void resize() {
		getLbTextfield().setLocation(0, 0);

		getLbProduct().setLocation(getLbProduct().getLocation().x, 1);
		getLbmonth().setLocation(getLbmonth().getLocation().x, 1);
		getLbYear().setLocation(getLbYear().getLocation().x, 1);
		// The chooser overlaps the month label by 5 pixels: with the label at x 156 and width 54
		// it lands at x 205.
		getTextMonth().setLocation(getLbmonth().getLocation().x + getLbmonth().getSize().width - 5, 1);
		getTextMonth().setSize(65, 20);

		getTextSET50().setLocation(getTextSET50().getLocation().x, 1);

		getTextYear().setLocation(getTextYear().getLocation().x, 1);

		getSpotLabel().setLocation(getSpotLabel().getLocation().x, 1);
		getRemainLabel().setLocation(getRemainLabel().getLocation().x, 1);
		getVolatiliLabel().setLocation(getVolatiliLabel().getLocation().x, 22);
		getIntRateLabel().setLocation(getIntRateLabel().getLocation().x, 22);
		getDivLabel().setLocation(getDivLabel().getLocation().x, 22);

		getSpotText().setLocation(getSpotText().getLocation().x, 1);
		getRemainText().setLocation(getRemainText().getLocation().x, 1);
		getIntrateText().setLocation(getIntrateText().getLocation().x, 22);
		getDivText().setLocation(getDivText().getLocation().x, 22);

		getBackButton().setLocation(getBackButton().getLocation().x, 1);
		getHistoryCheckBox().setLocation(getHistoryCheckBox().getLocation().x, 22);
		getHistoryLabel().setLocation(getHistoryLabel().getLocation().x, 22);
		getHistoryText().setLocation(getHistoryText().getLocation().x, 22);
		getImpliedCheckBox().setLocation(getImpliedCheckBox().getLocation().x, 22);
		getImpliedText().setLocation(getImpliedText().getLocation().x, 22);
		getImpliedLabel().setLocation(getImpliedLabel().getLocation().x, 22);

		getBackButton().setLocation(getBackButton().getLocation().x, 1);

		// The panel height follows the backdrop: 45 normally, 23 in one-line mode.
		setSize(this.getSize().width, getLbTextfield().getSize().height);

	}

	public void setDivYield(double newDivYield) {
		DivYield = newDivYield;
	}

	/**
	 * Enables or disables the six value fields together; textYear_KeyPressed disables them when
	 * the built symbol has no Securities entry.
	 */
	private void setEnableComponent(boolean boo) {
		getSpotText().setEnabled(boo);
		getRemainText().setEnabled(boo);
		getHistoryText().setEnabled(boo);
		getImpliedText().setEnabled(boo);
		getIntrateText().setEnabled(boo);
		getDivText().setEnabled(boo);
	}

	public void setHistoryValue(double newHistoryValue) {
		HistoryValue = newHistoryValue;
	}

	public void setImpliedValue(double newImpliedValue) {
		ImpliedValue = newImpliedValue;
	}

	public void setIntRate(double newIntRate) {
		IntRate = newIntRate;
	}

	/**
	 * Brings the shared StatisticData in line with the fields before a recalculation is announced.
	 * Each of the six values follows one rule: in default mode, a non-blank field whose number
	 * differs from the stored one switches that value to user mode, while a blank field is
	 * refilled from the stored value; in user mode, a blank field switches it back to default.
	 * assignValue then fills default values, and the final field texts are cached here and sent to
	 * the applet with the checkbox flags.
	 */
	public void setMemValueBeforeDispatch() {
		StatisticData tempStatistic = MsgManager.getInstance().getApplet().getStatisticDataObj();
		if (tempStatistic.isDefaultSpot()) {
			// Example: default spot stored as 1000 and the user types 990; the numbers differ and
			// the text is not blank, so spot leaves default mode and assignValue keeps 990.
			// Clearing the field later returns spot to default, and assignValue writes IndexValue
			// back.
			if (StringUtils.strToDouble(getSpotText().getText()) != tempStatistic.getSpotPrice()) {
				if (!StringUtils.blank(getSpotText().getText())) tempStatistic.setDefaultSpot(false);
				else
					getSpotText().setText(KnFormat.getDouble(tempStatistic.getSpotPrice(), 2, true));
			}
		} else if (!tempStatistic.isDefaultSpot() && StringUtils.blank(getSpotText().getText())) tempStatistic
				.setDefaultSpot(true);
		if (tempStatistic.isDefaultRemain()) {
			if (StringUtils.strToDouble(getRemainText().getText()) != tempStatistic.getTimeToMaturity()) {
				if (!StringUtils.blank(getRemainText().getText())) tempStatistic.setDefaultRemain(false);
				else
					getRemainText().setText(KnFormat.getDouble(tempStatistic.getTimeToMaturity(), 0, true));
			}
		} else if (!tempStatistic.isDefaultRemain() && StringUtils.blank(getRemainText().getText())) tempStatistic
				.setDefaultRemain(true);
		if (tempStatistic.isDefaultRisk()) {
			// The stored rate is a percentage, as typed in the field. For example, "2.50" stays 2.5.
			if (StringUtils.strToDouble(getIntrateText().getText()) != tempStatistic.getRiskFreePrice()) {
				if (!StringUtils.blank(getIntrateText().getText())) tempStatistic.setDefaultRisk(false);
				else
					getIntrateText().setText(KnFormat.getDouble(tempStatistic.getRiskFreePrice(), 2, true));
			}
		} else if (!tempStatistic.isDefaultRisk() && StringUtils.blank(getIntrateText().getText())) tempStatistic
				.setDefaultRisk(true);
		if (tempStatistic.isDefaultDividend()) {
			if (StringUtils.strToDouble(getDivText().getText()) != tempStatistic.getYiedPrice()) {
				if (!StringUtils.blank(getDivText().getText())) tempStatistic.setDefaultDividend(false);
				else
					getDivText().setText(KnFormat.getDouble(tempStatistic.getYiedPrice(), 2, true));
			}
		} else if (!tempStatistic.isDefaultDividend() && StringUtils.blank(getDivText().getText())) tempStatistic
				.setDefaultDividend(true);
		if (tempStatistic.isDefaultHistory()) {
			if (StringUtils.strToDouble(getHistoryText().getText()) != tempStatistic.getHistoPrice()) {
				if (!StringUtils.blank(getHistoryText().getText())) tempStatistic.setDefaultHistory(false);
				else
					getHistoryText().setText(KnFormat.getDouble(tempStatistic.getHistoPrice(), 2, true));
			}
		} else if (!tempStatistic.isDefaultHistory() && StringUtils.blank(getHistoryText().getText())) tempStatistic
				.setDefaultHistory(true);
		if (tempStatistic.isDefaultImplie()) {
			if (StringUtils.strToDouble(getImpliedText().getText()) != tempStatistic.getImpPrice()) {
				if (!StringUtils.blank(getImpliedText().getText())) tempStatistic.setDefaultImplie(false);
				else
					getImpliedText().setText(KnFormat.getDouble(tempStatistic.getImpPrice(), 2, true));
			}
		} else if (!tempStatistic.isDefaultImplie() && StringUtils.blank(getImpliedText().getText())) tempStatistic
				.setDefaultImplie(true);
		// Must follow the flag updates above, because assignValue chooses between MonthCode or
		// index values and field text by those flags.
		this.assignValue(getSecSymbol());
		setSpotPrice(KnFormat.stringToDouble(getSpotText().getText()));
		// The cast to int drops any fraction of the remaining days.
		setRemainDay((int) KnFormat.stringToDouble(getRemainText().getText()));

		setIntRate(KnFormat.stringToDouble(getIntrateText().getText()));
		setDivYield(KnFormat.stringToDouble(getDivText().getText()));
		setHistoryValue(KnFormat.stringToDouble(getHistoryText().getText()));
		setImpliedValue(KnFormat.stringToDouble(getImpliedText().getText()));
		// Checkbox states are captured here, so getImpliedValue and the applet both see the
		// selection as it was at this save.
		if (getHistoryCheckBox().getState()) setStateCheckboxHisFlag(true);
		else
			setStateCheckboxHisFlag(false);
		if (getImpliedCheckBox().getState()) setStateCheckboxImpFlag(true);
		else
			setStateCheckboxImpFlag(false);
		// The values are passed as shown in the fields, with rates left as percentages, the same
		// form that the "no MonthCode" branch of assignValue passes on.
		MsgManager.getInstance().getApplet()
				.setStatisticValue(KnFormat.stringToDouble(getSpotText().getText()),
						KnFormat.stringToDouble(getRemainText().getText()),
						KnFormat.stringToDouble(getHistoryText().getText()),
						KnFormat.stringToDouble(getImpliedText().getText()),
						KnFormat.stringToDouble(getIntrateText().getText()),
						KnFormat.stringToDouble(getDivText().getText()), this.isStateCheckboxHisFlag(),
						isStateCheckboxImpFlag());
	}

	public void setMonthText(String newMonthText) {
		MonthText = newMonthText;
	}

	public void setRemainDay(int newRemainDay) {
		RemainDay = newRemainDay;
	}

	@Override
	public void setRepaint(boolean r) {
		getSpotText().repaint();
		getRemainText().repaint();
		getIntrateText().repaint();
		getDivText().repaint();
	}

	public void setSecSymbol(String newSecSymbol) {
		this.secSymbol = newSecSymbol;
	}

	public void setSelectRow(KeyEvent e) {}

	public void setSpotPrice(double newSpotPrice) {
		SpotPrice = newSpotPrice;
	}

	/**
	 * Writes the stored spot by plain string concatenation rather than KnFormat, so a stored 1000
	 * shows as 1000.0.
	 */
	public void setSpotTextValue() {
		getSpotText().setText(MsgManager.getInstance().getApplet().getStatisticDataObj().getSpotPrice() + "");
	}

	public void setStateCheckboxHisFlag(boolean newStateCheckboxHisFlag) {
		StateCheckboxHisFlag = newStateCheckboxHisFlag;
	}

	public void setStateCheckboxImpFlag(boolean newStateCheckboxImpFlag) {
		StateCheckboxImpFlag = newStateCheckboxImpFlag;
	}

	/**
	 * With true, hides the second row (volatility label, both checkboxes and fields, interest rate
	 * and dividend yield), shrinks the backdrop to 23 pixels and calls resize so the panel takes
	 * that height. With false only the flag changes; hidden components are not shown again.
	 */
	public void setStatisticShowOneLine(boolean newStatisticShowOneLine) {
		StatisticShowOneLine = newStatisticShowOneLine;

		if (StatisticShowOneLine) {
			getVolatiliLabel().setVisible(false);
			getHistoryCheckBox().setVisible(false);
			getHistoryLabel().setVisible(false);
			getHistoryText().setVisible(false);

			getImpliedLabel().setVisible(false);
			getImpliedCheckBox().setVisible(false);
			getImpliedText().setVisible(false);

			getIntRateLabel().setVisible(false);
			getIntrateText().setVisible(false);

			getDivLabel().setVisible(false);
			getDivText().setVisible(false);

			getLbTextfield().setSize(getLbTextfield().getSize().width, 23);
			resize();
		}

	}

	/**
	 * Stores month and year, shows the year, passes both to the applet and selects the chooser
	 * entry whose ListMonth code matches, leaving the selection unchanged when none does;
	 * secSymbol is not rebuilt here.
	 */
	public void setTextMonthYear(String subSymbolMonth, String subSymbolYear) {
		setMonthText(subSymbolMonth);
		setYearText(subSymbolYear);
		getTextYear().setText(subSymbolYear);
		MsgManager.getInstance().getApplet().setYear(subSymbolYear);
		MsgManager.getInstance().getApplet().setMonth(subSymbolMonth);
		for (int i = 0; i < this.ListMonth.length; i++) {
			if (subSymbolMonth.equalsIgnoreCase(this.ListMonth[i])) getTextMonth().setSelectedChoiceIndex(i);
		}
	}

	/**
	 * Shows the six values with two decimals, except remaining days with none, and caches them
	 * with remaining days truncated to int. Rates go in as percent, the form the fields and
	 * getters use.
	 */
	public void setTextValue(double spotPrice, double remainDay, double histoPrice, double impPrice, double riskPrice,
			double yieldPrice) {
		getSpotText().setText(KnFormat.getDouble(spotPrice, 2, true));
		getRemainText().setText(KnFormat.getDouble(remainDay, 0, true));
		getHistoryText().setText(KnFormat.getDouble(histoPrice, 2, true));
		getImpliedText().setText(KnFormat.getDouble(impPrice, 2, true));
		getIntrateText().setText(KnFormat.getDouble(riskPrice, 2, true));
		getDivText().setText(KnFormat.getDouble(yieldPrice, 2, true));
		setSpotPrice(spotPrice);
		setRemainDay((int) remainDay);
		setHistoryValue(histoPrice);
		setImpliedValue(impPrice);
		setIntRate(riskPrice);
		setDivYield(yieldPrice);
		// Both checkboxes take the choices held in StatisticData, not the panel's own flags.
		getHistoryCheckBox()
				.setState(MsgManager.getInstance().getApplet().getStatisticDataObj().isSelectHistoryChoice());
		getImpliedCheckBox()
				.setState(MsgManager.getInstance().getApplet().getStatisticDataObj().isSelectImpliedChoice());

	}

	public void setVisibleButtonBack(boolean v) {
		getBackButton().setVisible(v);
	}

	public void setVisibleForExpand(boolean flag) {
		getTextMonth().setEnabled(flag);
		getTextYear().setEnabled(flag);

		// move focus on when month/year can't take it
		if (!getTextMonth().isEnabled()) {
			getSpotText().requestFocus();
		}
	}

	public void setYearText(String newYearText) {
		YearText = newYearText;
	}

	/**
	 * Caches the typed spot on every key. Tab and Right go to remaining days; Enter saves before
	 * moving there and dispatches STATIC_CAL; Left goes to the year field only while it is
	 * enabled.
	 */
	public void spotText_KeyPressed(KeyEvent keyEvent) {
		setSpotPrice(KnFormat.stringToDouble(getSpotText().getText()));
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB:

		case KeyEvent.VK_RIGHT: {
			getRemainText().requestFocus();
			break;

		}
		case KeyEvent.VK_ENTER: {
			this.setMemValueBeforeDispatch();
			getRemainText().requestFocus();
			this.dispatchEvent(
					new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(), STATIC_CAL));
			break;
		}
		case KeyEvent.VK_LEFT:
		{
			if (getTextYear().isEnabled()) getTextYear().requestFocus();
			break;
		}
		case KeyEvent.VK_UP: {
			// falls through to VK_DOWN
		}
		// Same symbol rebuild, chooser realignment and key re-dispatch as in divText_KeyPressed.
		case KeyEvent.VK_DOWN: {
			String NewSymbol, TextMonth;
			NewSymbol = "S50";
			TextMonth = "";
			if (!getTextYear().getText().equalsIgnoreCase(""))
			{
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					setSecSymbol(NewSymbol);
				}
			}
			for (int j = 0; j < this.ListMonth.length; j++) {
				if (getMonthText().equalsIgnoreCase(this.ListMonth[j])) getTextMonth().setSelectedChoiceIndex(j);
			}

			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Tab, Left and Right move to the year field and clear TextMonthAreFocus. Enter does the same
	 * and then continues into the Left/Right case, which repeats the move. Insert is re-dispatched
	 * on the panel.
	 */
	public void textMonth_KeyPressed(KeyEvent keyEvent) {
		String NewSymbol = "S50";
		String TextMonth = "";
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB: {
			getTextYear().requestFocus();
			TextMonthAreFocus = false;
			break;
		}
		case KeyEvent.VK_ENTER: {
			getTextYear().requestFocus();
			TextMonthAreFocus = false;
		}
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT: {
			getTextYear().requestFocus();
			TextMonthAreFocus = false;
			break;
		}
		case KeyEvent.VK_UP:
			if (!TextMonthAreFocus) break;
		// Down rebuilds the symbol, realigns the chooser with MonthText and re-dispatches the key
		// only while TextMonthAreFocus is false.
		case KeyEvent.VK_DOWN:
			if (!TextMonthAreFocus) {
				if (!getTextYear().getText().equalsIgnoreCase("")) {
					NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
					if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
						setSecSymbol(NewSymbol);
					}
				}
				for (int j = 0; j < this.ListMonth.length; j++) {
					if (getMonthText().equalsIgnoreCase(this.ListMonth[j])) getTextMonth().setSelectedChoiceIndex(j);
				}
				dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
						keyEvent.getKeyCode()));
			}
			break;
		case KeyEvent.VK_INSERT:

		{
			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
		}
		default:
			break;
		}
	}

	/**
	 * Turns the chosen month and typed year into a symbol and checks it against SecuritiesTable;
	 * nothing happens on Tab, Right or Enter's lookup while the year is blank.
	 */
	public void textYear_KeyPressed(KeyEvent keyEvent) {
		String NewSymbol = "S50";
		String TextMonth = "";
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_TAB: {
			// Tab and Right first copy the chooser's selected code into MonthText, using the
			// selection index as a position in ListMonth: index 2 with ListMonth entry U makes
			// MonthText U. A known symbol enables the value fields and moves focus to spot; an
			// unknown one disables them and focus stays. Neither key changes secSymbol.
			if (!getTextYear().getText().equalsIgnoreCase("")) {
				for (int i = 0; i < this.ListMonth.length; i++) {
					if (getTextMonth().getSelectedChoiceIndex() == i) {
						if (!getMonthText().equalsIgnoreCase(this.ListMonth[i])) {
							setMonthText(this.ListMonth[i]);
							break;
						}
					}

				}
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				Securities sec = SecuritiesTable.getSecBySymbol(NewSymbol);
				if (sec != null) {
					setEnableComponent(true);
					getSpotText().requestFocus();
				} else {
					setEnableComponent(false);
				}
			}
			break;
		}
		// Enter repeats the month sync and enable check, and when the symbol differs from
		// secSymbol it adopts it, refills the fields through assignValue and records it in
		// StatisticData.
		case KeyEvent.VK_ENTER: {
			if (!getTextYear().getText().equalsIgnoreCase("")) {
				for (int i = 0; i < this.ListMonth.length; i++) {
					if (getTextMonth().getSelectedChoiceIndex() == i) {
						if (!getMonthText().equalsIgnoreCase(this.ListMonth[i])) {
							setMonthText(this.ListMonth[i]);
							break;
						}
					}
				}
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				Securities sec = SecuritiesTable.getSecBySymbol(NewSymbol);
				if (sec == null) {
					setEnableComponent(false);
				} else setEnableComponent(true);
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					// setSecSymbol has to come first, because assignValue is given the symbol
					// through getSecSymbol.
					setSecSymbol(NewSymbol);
					this.assignValue(getSecSymbol());
					MsgManager.getInstance().getApplet().getStatisticDataObj().setSecSymbol(getSecSymbol());
				}
			}
			// Enter is re-dispatched on the panel even when the year is blank and nothing above
			// ran.
			KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode());
			dispatchEvent(e);
			break;
		}
		case KeyEvent.VK_LEFT: {
			getTextMonth().requestFocus();
			TextMonthAreFocus = true;
			break;
		}
		case KeyEvent.VK_RIGHT: {
			if (!getTextYear().getText().equalsIgnoreCase("")) {
				for (int i = 0; i < this.ListMonth.length; i++) {
					if (getTextMonth().getSelectedChoiceIndex() == i) {
						if (!getMonthText().equalsIgnoreCase(this.ListMonth[i])) {
							setMonthText(this.ListMonth[i]);
							break;
						}
					}
				}
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				Securities sec = SecuritiesTable.getSecBySymbol(NewSymbol);
				if (sec != null) {
					setEnableComponent(true);
					getSpotText().requestFocus();
				} else {
					setEnableComponent(false);
				}
			}
			break;
		}
		// Up and Down rebuild secSymbol when a year is typed, realign the chooser with MonthText
		// and re-dispatch the key; MonthText is not resynced from the chooser here.
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_UP: {
			if (!getTextYear().getText().equalsIgnoreCase(""))
			{
				NewSymbol = NewSymbol + getMonthText() + getTextYear().getText();
				if (!NewSymbol.equalsIgnoreCase(secSymbol)) {
					setSecSymbol(NewSymbol);
				}
			}
			for (int j = 0; j < this.ListMonth.length; j++) {
				if (getMonthText().equalsIgnoreCase(this.ListMonth[j])) getTextMonth().setSelectedChoiceIndex(j);
			}
			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
			break;
		}
		// Re-dispatches Insert on the panel; the default case it continues into only breaks.
		case KeyEvent.VK_INSERT: {
			dispatchEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), keyEvent.getModifiers(),
					keyEvent.getKeyCode()));
		}
		default:
			break;
		}
	}

	@Override
	public void update(Observable msg) {
	}

	/**
	 * Scans each updated object for an Underlying record. For each that parses, and only while
	 * secSymbol has a Securities entry, it refreshes IndexValue when the index numbers match, runs
	 * assignValue once after initScreenVariable, and, while spot is in default mode, writes a
	 * changed IndexValue into the spot field and pushes it to the applet with the other stored
	 * values unchanged.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		if (updatedBsctObj == null) return;
		for (int i = 0; i < updatedBsctObj.length; i++) {
			Underlying underly = Underlying.parse(updatedBsctObj[i]);
			if (underly != null) {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if (sec != null) {
					// An update for another underlying leaves IndexValue alone, but the spot check
					// below still runs with the old value.
					if (sec.getUnderlyingIndex() == underly.getIndex()) {
						IndexValue = underly.getCurrentIndicatorValue();
					}
					// This happens only once a Securities entry exists for secSymbol; until then
					// FirstTime stays set.
					if (FirstTime) {
						this.assignValue(getSecSymbol());
						FirstTime = false;
					}
					if (MsgManager.getInstance().getApplet().getStatisticDataObj().isDefaultSpot())
						if (IndexValue != StringUtils.strToDouble(getSpotText().getText())) {
							StatisticData tempStatistic = MsgManager.getInstance().getApplet().getStatisticDataObj();
							getSpotText().setText(KnFormat.getDouble(IndexValue, 2, true));
							MsgManager.getInstance().getApplet()
									.setStatisticValue(IndexValue, tempStatistic.getTimeToMaturity(),
											tempStatistic.getHistoPrice(), tempStatistic.getImpPrice(),
											tempStatistic.getRiskFreePrice(), tempStatistic.getYiedPrice(),
											tempStatistic.isSelectHistoryChoice(), tempStatistic.isSelectImpliedChoice());
						}

				}
			}
		}
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
}
