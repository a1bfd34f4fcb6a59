package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;

import statistic.lib.finance.options.EuropeanEvaluation;

/**
 * Order-entry panel driven by keyboard events; the int field status records the current entry
 * step, and each handler sets the next step before handing focus back with requestFocus().
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel implements
		AOrderEntryInterface, java.lang.Runnable
{

	private boolean market_is_ATC = false;

	private int status = 0;
	private int errorCode = 0;
	private String acc2 = "";
	private String[] otList =
	{ "OPEN", "CLOSE" };
	private boolean ready_to_send = false;
	private boolean price_approve = false;
	private int overrideFlag = 9;  // 0 = No Override, 1 = Override Flag
	public String expireDate = "";
	
	// VALUES FOR THE ORDER ENTRY!!!
	private int col_instru;
	private int col_price;
	private int col_acc;
	private int col_ot;

	private String entryStatus[] = new String[]
	{ "Press Enter to Confirm Send Order",
			"Sending order, waiting....", "Enter # duplicate order",
			"Press Enter to Send Order", "Enter to Confirm Next" };

	private String aStock = "";
	private String aAccount = "";
	private String aPrice_string = "";
	private DPCompare compare;
	private Color colorForeOPEN;
	private Color colorBackOPEN;

	private boolean done_r5 = false;

	public void accountText_KeyPressed(java.awt.event.KeyEvent e)
	{
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getcustomerGrid().setVisible(true);
		// Only Enter, Left and Right are handled; any other key returns at once and changes
		// nothing.
		switch (e.getKeyCode())
		{
		case java.awt.event.KeyEvent.VK_ENTER:
		{
			break;
		}
		case java.awt.event.KeyEvent.VK_LEFT:
		{

			if (isShowEE())
			{
				setAccID(acc2);
				return;
			}
			else
			{
				//
				if (getAOrderEntryControlPanel1().setAccount(acc2))
				{
					getentryGrid().setGridCell(0, col_acc,
							getaccountText().getText());
					getcustomerGrid().setVisible(true);
					getcustomerGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
					getcustomerGrid().setGridCell(0, 0,
							getAOrderEntryControlPanel1().getAccountName());
				}
				else
				{
					getentryGrid().setGridCell(0, col_acc, "");
					getaccountText().setText("");
				}
				//
				if (getSide().equalsIgnoreCase("E"))
					status = 1;
				else
					status = 2;
				//
				if (isShowEE())
					status = 4;
			}
			//			
			if (isQuickEntryOrder())
				getentryGrid().setCellForeColor(0, col_acc,
						getForeground("FORE12"));
		}
		return;
		case java.awt.event.KeyEvent.VK_RIGHT:
		{
			if (isQuickEntryOrder())
			{
				ready_to_send = false;
				getentryGrid().setCellForeColor(0, col_acc,
						getForeground("FORE12"));
				break;
			}
			// Unless order type is entered first, the order type defaults to OPEN ("P") whenever
			// the account step is passed.
			if (!isEntryOTFirst())
			{
				getentryGrid().setGridCell(0, col_ot, otList[0]);
				getAOrderEntryControlPanel1().setOrderType("P");
				getotText().setIndex(0);
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				ready_to_send = true;
			}
			if (isShowEE())
			{
				status = 0;
			}
			else
			{
				//
				if (getAOrderEntryControlPanel1().setAccount(acc2))
				{
					ready_to_send = true;
					getentryGrid().setGridCell(0, col_acc,
							getaccountText().getText());
					status = 6;
					// A valid account on Right arrow goes to step 6 and skips the price-type logic
					// that follows.
					requestFocus();
					{
						return;
					}
				}
				else
				{
					ready_to_send = false;
					getentryGrid().setGridCell(0, col_acc, "");
					getaccountText().setText(acc2);
					status = 3;
					setWarning(false);
					showMessage(
							getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
				}

			}
		}
		break;
		default:
		{
			return; // IF NOT PROCEED FURTHER
		}
		}

		if (isShowEE())
		{
			status = 0;
			setAccID(acc2);
		}
		else
		{
			//
			if (!isEntryOTFirst())
			{
				getentryGrid().setGridCell(0, col_ot, otList[0]);
				getAOrderEntryControlPanel1().setOrderType("P");
				getotText().setIndex(0);
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				ready_to_send = true;
			}

			if (getAOrderEntryControlPanel1().setAccount(acc2))
			{
				IFisdSystem.println("[Enter] Account");
				getentryGrid().setGridCell(0, col_acc,
						getaccountText().getText());
				getcustomerGrid().setVisible(true);
				getcustomerGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
				getcustomerGrid().setGridCell(0, 0,
						getAOrderEntryControlPanel1().getAccountName());
				
				// Force set Order Type if entry value
                                if (!isQuickEntryOrder() && (getentryGrid().getGridCell(0,col_ot) != null))
                                	getAOrderEntryControlPanel1().setOrderType(getentryGrid().getGridCell(0,col_ot));

				// ATO and MKT prices force the IOC condition and go to step 5 instead of the
				// confirm step.
				if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("ATO"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = 5;
						getconditionText1().setText("IOC");

					}

				}
				else if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("MKT"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = 5;
						getconditionText1().setText("IOC");

					}

				}
				else
				{
					if (!isQuickEntryOrder())
					{
						ready_to_send = false;
						done_r5 = false;
						setWarning(true);
					}

					if (getAOrderEntryControlPanel1().getOrderType() == 'C'
							|| getSide().equalsIgnoreCase("E"))
					{
						if (!isQuickEntryOrder())
						{
							done_r5 = true;
							status = 20;
							setWarning(true);
							showMessage(0, entryStatus[0], 0);
							IFisdSystem
									.println("accountText_KeyPressed else C/E");
						}
					}
					else
					{
						if (!isQuickEntryOrder())
						{
							status = 20;
							done_r5 = false;
							IFisdSystem.println("[Enter] Account checkOTBeforeConfirm");
							getAOrderEntryControlPanel1().checkOTBeforeConfirm();
							// Returns early, so the focus request at the end is skipped and
							// checkOTBeforeConfirm controls what happens next.
							return;
						}
					}
				}
				//
				if (isQuickEntryOrder())
				{
					done_r5 = false;
					status = 1;
				}
			}
			else
			{
				ready_to_send = false;
				getentryGrid().setGridCell(0, col_acc, "");
				getaccountText().setText(acc2);
				status = 3;
				setWarning(false);
				showMessage(getAOrderEntryControlPanel1().getErrorMsg(),
						"", 0);
			}
		}

		requestFocus();
	}
	
	public void accountText_KeyReleased(java.awt.event.KeyEvent e)
	{
		switch (e.getKeyCode())
		{
		case java.awt.event.KeyEvent.VK_ENTER:
			break;
		case java.awt.event.KeyEvent.VK_LEFT:
			requestFocus();
		}
	}

	/**
	 * Add QuickEntry Account
	 */
	public void addAccountFromGlobal(String id, String name, char type)
	{

	  getentryGrid().setGridCell(0, col_acc, id);
		getaccountText().setText(id);
		getcustomerGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
		getcustomerGrid().setGridCell(0, 0, name);
	}

	public void askApprove()
	{
		// Credit override asks for approval with override flag 1; askCancel uses 0, and
		// askCutForeign uses 9, the same value as the initial one. All three go to step 21.
		overrideFlag = 1;
		setDefaultApproveText(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE);
		errorCode = OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE;
		this.showArrayMessage(getAOrderEntryControlPanel1().getErrorMsg(),
				getAOrderEntryControlPanel1().getStringArrayErrorMsg(), 2);
		status = 21;
		requestFocus();
	}

	public void askCancel()
	{
		overrideFlag = 0;
		setDefaultApproveText(OrderErrorMsg.ORDER_CONFIRM_APPROVE);
		errorCode = OrderErrorMsg.ORDER_CONFIRM_APPROVE;
		this.showArrayMessage(getAOrderEntryControlPanel1().getErrorMsg(),
				getAOrderEntryControlPanel1().getStringArrayErrorMsg(), 2);
		status = 21;
		requestFocus();
	}

	public void askContinue()
	{
		showMessage(0, getAOrderEntryControlPanel1()
				.getStringErrorMessage(), 0);
		status = 20;
		requestFocus();
	}

	public void askCutForeign()
	{
		overrideFlag = 9;
		showMessage(0, getAOrderEntryControlPanel1()
				.getStringErrorMessage(), 2);
		status = 21;
		requestFocus();
	}

	//

	/**
	 * 
	 * @param setday
	 * @return int
	 */
	public int calExpireDate(boolean setday)
	{
		int len = 0;
		java.util.Calendar cur = null;
		// Slashes become spaces and the tokens are joined again, so "12/05/2024" turns into
		// "12052024" before KNDate parses it; any other spaces inside the text are dropped the
		// same way.
		String _exp = expireDate.trim().replace('/', ' ');
		_exp = _exp.trim();
		java.util.StringTokenizer s = new java.util.StringTokenizer(_exp);
		_exp = "";
		while (s.hasMoreTokens())
		{
			_exp = _exp + s.nextToken();
		}

		java.util.Calendar exp = KNDate.getDate(_exp);
		// After the close, days are counted from the next business date, not the server date, so
		// an order entered after the close is treated as starting on the next trading day.
		if (isAfterCloseFlag())
		{
			// after close
			MarketIndicator mi = getScreen()
					.getApplet()
					.getMsgM()
					.getMarketIndicatorTable()
					.getTodayMarketIndicator();
			String w = mi.getNextBusinessDate();
			cur = KNDate.getDate(w);

		}
		else
		{
			// normal
			MarketIndicator mi = getScreen()
					.getApplet()
					.getMsgM()
					.getMarketIndicatorTable()
					.getTodayMarketIndicator();
			String w = mi.getServerDate();
			cur = KNDate.getDate(w);
		}
		// The count includes both ends: an expiry on the reference date itself gives compareDate
		// 0, so len is 1.
		len = KNDate.compareDate(cur, exp) + 1; // EXP + 1 for the Expire date
		System.out.println("Expire len  : " + len);
		// Only when setday is true is the result pushed to the control panel; otherwise the day
		// count is just returned.
		if (setday)
			getAOrderEntryControlPanel1().setExpireDay(len + "");
		return len;
	}

	//

	/**
	 * just calculte the price use sec = amx09, normalsymbol : amx09-10m
	 * 
	 * @return
	 */
	public double calTheoryPrice()
	{
		Securities sec = null;
		Underlying under = null;
		EuropeanEvaluation eval = new EuropeanEvaluation();
		
		// get sec from symbol
		sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return 0.0;
		
		// get montcode from symbol
		MonthCode mc = MonthCodeTable.getMonthCode(getSecSymbol());
		if (mc == null)
			return 0.0;

		// get under from sec
		under = UnderlyingTable
				.getUnderlyingByIndex(sec.getUnderlyingIndex());
		if (under == null)
			return 0.0;
		
		// prepare for calculation
		double assetPrice = under.getCurrentIndicatorValue();
		double StrikePrice = sec.getStrikePrice();
		
		// calculate Theory with control statement
		try
		{
			// A zero underlying value returns 0.0 before pricing. Any symbol that is neither a
			// call nor a put also returns 0.0, as does every failed lookup above.
			if (assetPrice == 0)
				return 0.0;
			else if (SecurityFunction.isCallOption(getSecSymbol()))
				return eval.callWithYield(mc.getOptiondividendYield(),
						assetPrice, StrikePrice, mc.getOptionrishFreeRate(),
						mc.getOptionhisVol(), mc.getTimeToMaturity(sec
								.getSecSymbol()) / 365.0);
			else if (SecurityFunction.isPutOption(getSecSymbol()))
				return eval.putWithYield(mc.getOptiondividendYield(),
						assetPrice, StrikePrice, mc.getOptionrishFreeRate(),
						mc.getOptionhisVol(), mc.getTimeToMaturity(sec
								.getSecSymbol()) / 365.0);
			else
				return 0.0;
		}
		catch (java.lang.Exception e)
		{
			IFisdSystem.println("Exception in CalTheoryPrice");
			return 0.0;
		}
	}

	//

	private void checkAfterSent()
	{
		//

		if (getAOrderEntryControlPanel1().getTimes() > 1)
		{
			aStock = "" + getAOrderEntryControlPanel1().getSecSymbol();
			aPrice_string = getAOrderEntryControlPanel1().getShowPrice();
			aAccount = getAOrderEntryControlPanel1().getAccount();

		}
	}

	private void checkBeforeSent()
	{
		// The saved comparison values are filled from the grid only when one of them is null. They
		// start as "", so on the first pass they stay empty until checkAfterSent stores them.
		if (aStock == null || aPrice_string == null || aAccount == null)
		{
			aStock = ""
					+ getentryGrid().getGridCell(0, col_instru);
			aPrice_string = getAOrderEntryControlPanel1().getShowPrice();
			aAccount = ""
					+ getentryGrid().getGridCell(0, col_acc);

		}

		// When a repeat count is active, a change in instrument, price or account since the last
		// send resets the count and the duplicate volume. Account changes are ignored for INVESTOR
		// users.
		if (getAOrderEntryControlPanel1().getTimes() > 1)
		{
			if (!aStock.equalsIgnoreCase(""
					+ getentryGrid().getGridCell(0, col_instru)))
			{
				getAOrderEntryControlPanel1().clearTimes();
				getAOrderEntryControlPanel1().updateDupVolumn();
			}
			else if (!aPrice_string.equalsIgnoreCase(""
					+ getAOrderEntryControlPanel1().cutComma(
							getentryGrid().getGridCell(0, col_price))))
			{
				getAOrderEntryControlPanel1().clearTimes();
				getAOrderEntryControlPanel1().updateDupVolumn();
			}
			else if (!aAccount
					.equalsIgnoreCase(""
							+ getentryGrid().getGridCell(0, col_acc))
					&& !isINVESTOR())
			{
				getAOrderEntryControlPanel1().clearTimes();
				getAOrderEntryControlPanel1().updateDupVolumn();
			}
		}
	}

	protected boolean checkCancelMessage(int requestID, MessageBase msg)
	{
		return true;
	}
	
	//

	/**
	 * Return error code, Not check for ATO
	 * 
	 * @return
	 */
	public int checkInMktOpen()
	{
		int error = OrderErrorMsg.NO_ERR;
		char cCondition = getAOrderEntryControlPanel1().getCondition();
		String sPrice = getAOrderEntryControlPanel1().getShowPrice();
		if (OrderControlFunction.isConditionPrice(sPrice))
		{
			// A condition price with no condition, or with condition D, E or C, is always
			// rejected. Both branches below return the same code, whether or not a stop order is
			// present.
			if (cCondition == ' ' || cCondition == 'D' || cCondition == 'E'
					|| cCondition == 'C')
			{
				if (getAOrderEntryControlPanel1().getStopSecSymbol()
						.equalsIgnoreCase("")
						&& getAOrderEntryControlPanel1().getStopCondition()
								.charAt(0) == '0'
						&& getAOrderEntryControlPanel1().getStopPrice() == 0.0)
				{ // No have stop

					error = OrderErrorMsg.CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC;

				}
				else
				{
					// have stoporder
					error = OrderErrorMsg.CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC;

				}
			}

		}

		return error;

	}

	/**
	 * Return error code
	 * 
	 * @return
	 */
	public int checkInPreOpen()
	{
		int error = OrderErrorMsg.NO_ERR;
		char cCondition = getAOrderEntryControlPanel1().getCondition();
		// Only FOK orders are checked here. FOK is rejected without a stop symbol, and also when
		// the stop order has a public volume other than zero.
		if (cCondition == 'F')
		{
			// CAN_FOK_WITH_STOPORDER_PRE
			String stopCon = getAOrderEntryControlPanel1().getStopSecSymbol();
			if (StringUtils.blank(stopCon))
			{ // not stoporder

				error = OrderErrorMsg.CAN_FOK_WITH_STOPORDER_PRE;
			}
			else if (getAOrderEntryControlPanel1().getPubVolume() != 0)
			{
				// CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE
				error = OrderErrorMsg.CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE;

			}
		}
		return error;
	}

	private void checkPrice()
	{

		int err = OrderErrorMsg.NO_ERR;
		if (getAOrderEntryControlPanel1().setPrice(getpriceText().getText()))
		{
			Securities sec = SecuritiesTable
					.getSecBySymbol(getAOrderEntryControlPanel1()
							.getNormSymbol());
			compare.setSec(sec);
			getentryGrid().setGridCell(0, col_price, getpriceText().getText());
			compare.compareS(getAOrderEntryControlPanel1().getPrice(),
					getAOrderEntryControlPanel1().getClosePrice());
			compare.setText(getentryGrid().getGridCell(0, col_price));
			compare.displayField(getentryGrid(), 0, col_price);

			if (!isINVESTOR())
			{
				if (!isShowEE())
				{
					// Back status
					status = 3;
				}

				if (isEntryOTFirst())
				{
					status = 3;
				}
			}
			else
			{
				status = 6;
			}
			
			// Check min for MTL
			if (getAOrderEntryControlPanel1().getShowPrice().equalsIgnoreCase("MTL")&&sec.getCombinationFlag()=='Y')
			{	setWarning(false);
				showMessage(OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW,"",0);
				getentryGrid().setSelectedCell(0,0); 
				status = 2;
				requestFocus();
				
				return;
			}
			if (isShowEE())
			{
				getAOrderEntryControlPanel1().setAccount(acc2);
				//
				if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("ATO"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = 5;
						getconditionText1().setText("IOC");

					}

				}
				else if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("MKT"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = 5;
						getconditionText1().setText("IOC");

					}

				}
				else
				{
					// Limit price path: close orders and side E go straight to the confirm
					// message; any other order first runs checkOTBeforeConfirm.
					done_r5 = false;
					status = 20;
					if (getAOrderEntryControlPanel1().getOrderType() == 'C'
							|| getSide().equalsIgnoreCase("E"))
					{

						done_r5 = true;
						status = 20;
						ready_to_send = true;
						// Display Message
						setWarning(true);
						showMessage(0, entryStatus[0], 0);
					}
					else
					{
						ready_to_send = false;
						getAOrderEntryControlPanel1()
								.checkOTBeforeConfirm();
					}
				}
			}

			requestFocus();
		}
		else
		{
			status = 2;
			err = getAOrderEntryControlPanel1().getErrorMsg();
			
			// This warning keeps the price as typed and moves on to the next step, like a valid
			// price does.
			if (err == OrderErrorMsg.VALUE_WARN_GT_3_MILLION)
			{
				if (!isINVESTOR())
					status = 3;
				else
					status = 6;
				getentryGrid()
						.setGridCell(
								0,
								col_price,
								getpriceText().getText());
			}
			else if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
					|| err == OrderErrorMsg.PRICE_WARN_SPREAD 
					|| err == OrderErrorMsg.OSS_SPREAD_LIMIT
					|| err == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
					|| err == OrderErrorMsg.VALUE_WARN_GT_X_MILLION
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE)
			{
				// Show Price AS STRING
				getentryGrid().setGridCell(0, col_price,
						getpriceText().getText());
				Securities sec = SecuritiesTable
						.getSecBySymbol(getAOrderEntryControlPanel1()
								.getNormSymbol());
				compare.setSec(sec);
				getentryGrid().setGridCell(0, col_price,
						getpriceText().getText());
				compare.compareS(getAOrderEntryControlPanel1().getPrice(),
						getAOrderEntryControlPanel1().getClosePrice());
				compare.setText(getentryGrid().getGridCell(0, col_price));
				compare.displayField(getentryGrid(), 0, col_price);
			}
			else
			{
				// Reset Price!!!
				price_approve = true;
				getentryGrid().setGridCell(0, col_price, "");
			}
			//
			getpriceText().setSelectionStart(0);
			getpriceText().setSelectionEnd(getpriceText().getText().length());

		}
		//
		// Always Display
		setWarning(false);
		// Warning styling is set only when the control panel and this method both report no error.
		if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.NO_ERR
				&& err == OrderErrorMsg.NO_ERR)
			setWarning(true);

		showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);

	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceAlphabet(String value)
	{
		if (value != null && !value.equalsIgnoreCase(""))
		{
			// The keys +, * and / select the whole price text so that the next input replaces it.
			if (value.equalsIgnoreCase("+") || value.equalsIgnoreCase("*")
					|| value.equalsIgnoreCase("/"))
			{
				getpriceText().setSelectionStart(0);
				getpriceText().setSelectionEnd(getpriceText().getText().length());
			}
		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceDecimal(String value)
	{
		if (value != null && !value.equalsIgnoreCase(""))
		{
			// Check for Decimal in price We set 2 decimal
			int no_decimal = 2;
			// Prices allow two decimal places; a third decimal digit is removed, so "12.345"
			// becomes "12.34".
			if (value.indexOf(".") != -1)
			{
				String tmpPrice = value.substring(value.indexOf(".") + 1,
						value.length());
				if (tmpPrice.length() > no_decimal)
				{
					getpriceText().setText(value.substring(0,
							value.length() - 1));
					getpriceText().setSelectionStart(
							getpriceText().getText().length());
					getpriceText().setSelectionEnd(
							getpriceText().getText().length());
				}
			}
		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceFirstDot(String value)
	{
		if (value != null && value.trim().length() > 1)
		{
			// Check first Dot
			if (value.substring(0, 1).equalsIgnoreCase("."))
				getpriceText().setText("0" + value);
			// Check Dot after minus sign
			if (value.substring(0, 1).equalsIgnoreCase("-")
					&& value.substring(1, 2).equalsIgnoreCase("."))
			{
				int l = value.length();
				getpriceText().setText("-0" + value.substring(1, l));
			}

		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceFirstZero(String value)
	{
		if (value != null && value.length() > 1)
		{
			// A leading zero not followed by a dot cuts the text back to "0" and selects it, so
			// "05" becomes "0".
			if (value.substring(0, 1).equalsIgnoreCase("0"))
			{
				if (value.length() >= 2
						&& !value.substring(1, 2).equalsIgnoreCase("."))
				{
					getpriceText().setText(
							value.substring(0, 1));
					getpriceText().setSelectionStart(0);
					getpriceText().setSelectionEnd(
							getpriceText().getText().length());
				}
			}
		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceLastDot(String value)
	{
		if (value != null && value.trim().length() > 1)
		{
			int len = value.length();
			// A trailing dot is dropped, so "12." becomes "12".
			if (value.substring(len - 1, len).equalsIgnoreCase("."))
			{
				getpriceText().setText(
						value.substring(0, len - 1));
			}
		}
	}

	protected boolean checkRequestMessage(int requestID, MessageBase msg)
	{
		return true;
	}

	/**
	 * setATC and checkATC for oss
	 */
  public void checkSpotATC(char spotChar)
  {
    // Spot character 'K' forces after-close mode. Any other value goes back to the market's own
    // ATC state in market_is_ATC.
    if(spotChar == 'K')
    {
      setAfterCloseFlag(true);
      getlabelATC2().setVisible(true);
      getAOrderEntryControlPanel1().setAfterCloseFlag(true);
    }
    else
    {
      getlabelATC2().setVisible(false);
      getAOrderEntryControlPanel1().setAfterCloseFlag(market_is_ATC);
      setAfterCloseFlag(market_is_ATC);
    }
  }

}
