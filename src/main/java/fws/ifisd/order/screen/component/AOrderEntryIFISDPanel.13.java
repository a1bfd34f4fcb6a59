package fws.ifisd.order.screen.component;
import fs.ifisd.awt.TextDate;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.QuickDataEntryObj;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;

/**
 * Order entry panel for the IFISD screen.
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable
{
	private int status = 0;
	private boolean isInStopCondition = false;

	private String[] otList = { "OPEN", "CLOSE" };
	private String[] conList = { "", "FOK", "IOC", "DATE", "EXP", "AUT" };
	private String[] conList2 = { "", "FOK", "IOC", "AUT" };

	private boolean ready_to_send = false;

	private int col_qty ,col_price ,col_acc ,col_pub, col_ot;

	private String[] entryStatus = { "Press Enter to Confirm Send Order", "Sending order, waiting....",
			"Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next" };
	private DPCompare compare;
	private Color colorStock;
	private Color colorStopStock;
	private Color colorForeOPEN;
	private Color colorBackOPEN;
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;
	private boolean done_r5 = false;
	private boolean relocation = false;
	private boolean SaveOTflag = false;
	private String SaveOT = "";

	public void showScreen(boolean userAuth)
	{
		// An unauthorised user gets a hidden grid and status 1000, and the rest of the setup is
		// skipped.
		if (!userAuth)
		{
			getentryGrid().setVisible(false);
			setWarning(false);
			showMessage(0, "User not authorize to entry order", 0);
			getmessageLabel().requestFocus();
			status = 1000;
			this.requestFocus();
			return;
		}
		// Both branches rebuild the grid columns; a pending quick screen request also switches the
		// applet into quick entry mode, and the request is cleared in either case so it is used
		// once.
		if(this.getScreen().getApplet().getQuickScreen().length() > 0)
		{
			this.getScreen().getApplet().setQuickEntry(true);
			setColumrEntryGrid();
			setInitColumn();
			resize();
			this.getScreen().getApplet().setQuickScreen("");
		}
		else
		{
			this.getScreen().getApplet().setQuickScreen("");
			setColumrEntryGrid();
			setInitColumn();
			resize();
		}
		if (isATCPeriod())
		{
			setAfterCloseFlag(true);
			getAOrderEntryControlPanel1().setAfterCloseFlag(true);
		}
		else
		{
			setAfterCloseFlag(false);
			getAOrderEntryControlPanel1().setAfterCloseFlag(false);
		}

		getAOrderEntryControlPanel1().clearTimes();
		getAOrderEntryControlPanel1().updateDupVolumn();

		clearEntry();
		colorStock = this.getScreen().getApplet().getColorField("D4").getForeground();
		colorStopStock = this.getScreen().getApplet().getColorField("FORE4").getForeground();

		colorForeOPEN = this.getScreen().getApplet().getColorField("FILTER1").getForeground();
		colorBackOPEN = this.getScreen().getApplet().getColorField("FILTER1").getBackground();
		colorForeCLOSE = this.getScreen().getApplet().getColorField("M4").getForeground();
		colorBackCLOSE = this.getScreen().getApplet().getColorField("M4").getBackground();


		// When expiry dates are disabled the condition list leaves out DATE and EXP.
		if (isDisableExpDate())
			getconditionText().setChoiceList(conList2);
		else
			getconditionText().setChoiceList(conList);

		// Investors start at PIN entry (100) when PIN comes first, or at status 20 when a saved
		// PIN is already filled in; other users start at status 0, 4 or 3 depending on OT-first
		// and EE settings.
		if (isINVESTOR())
		{
			if (isEntryPinFirst())
			{
				if ((((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
						&& (!StringUtils.blank(getpinText().getText())))
					status = 20;
				else
					status = 100;
			}
			else
				status = 0;

			if (!((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
				getpinPanel().setVisible(true);
			else
				getpinPanel().setVisible(false);

			if (!isAfterCloseFlag())
			{
				getlastSaleGrid().setVisible(true);
				this.setLastSaleGridValue(this.getSecSymbol());
			}
			else
				getlastSaleGrid().setVisible(false);

		}
		else
		{
			status = 0;
			if (isEntryOTFirst() && (!getScreen().getApplet().isQuickEntry())) 
			{
				status = 4; // entry OT
			}
			else if (isShowEE())
				status = 3;
			// open/close entered first while EE is shown
			if (isEntryOTFirst()  && isShowEE()) {
				status = 3;
			}
			
			getlastSaleGrid().setVisible(false);
		}

		// For side "E" the order type choices become EXE and DENY; otList is a field, so later
		// quick entry writes "EXE" as the order type.
		if (getSide().equalsIgnoreCase("E"))
		{
			getlabelATC2().setText("");
			otList[0] = "EXE";
			otList[1] = "DENY";
			getotText().setChoiceList(otList);
		}
		
		if (isAfterCloseFlag())
		{
			if (isINVESTOR())
				getlabelATC2().setLocation( getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width
                                                                  , getmarket3PricePanel1().getLocation().y);
			else
				getlabelATC2().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width +5
                                                                  , getstockInfoGrid().getLocation().y);
			getlabelATC2().setSize(getlabelATC2().getSize());
		}
		else
			getlabelATC2().setVisible(false);

		// With saved OT enabled, the per-side saved value "O" or "C" preselects and colours the OT
		// cell; a missing table or any other value falls back to OPEN with the checkbox cleared.
		if(SaveOTflag) 
		{
			if (MsgManager.getInstance().getApplet().SaveOThash != null)
			{
				SaveOT = (String)MsgManager.getInstance().getApplet().SaveOThash.get(getSide());
			}
			else
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				getotText().setIndex(0);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());

				getSaveOTCheckbox().setState(false);
				IFisdSystem.println("Hash Save OT is null !! ");
			}
			// Maps a null or blank saved value to "" so the equalsIgnoreCase checks below cannot
			// throw.
			if (StringUtils.blank(SaveOT))
				SaveOT = "";
			if (SaveOT.equalsIgnoreCase("O"))
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				getotText().setIndex(0);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());
				
				// Stores only the first letter of the shown choice, so the saved value stays "O"
				// or "C" matching the check above.
				SaveOT = (getotText().getText().trim()).charAt(0) + "";
				getSaveOTCheckbox().setState(true);
			}
			else if (SaveOT.equalsIgnoreCase("C"))
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeCLOSE);
				getentryGrid().setCellBackColor(0, col_ot, colorBackCLOSE);
				getotText().setIndex(1);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());

				SaveOT = (getotText().getText().trim()).charAt(0) + "";
				getSaveOTCheckbox().setState(true);
			}
			else
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				getotText().setIndex(0);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());

				getSaveOTCheckbox().setState(false);
			}
		}
		else
		{
			getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
			getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
			getotText().setIndex(0);
			getentryGrid().setGridCell(0, col_ot, getotText().getText());
		}
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getconfirmText().setVisible(false);

		if (!isAfterCloseFlag())
			getmarket3PricePanel1().setVisible(true);
		else
		{
			getmarket3PricePanel1().setVisible(false);
			getlastSaleGrid().setVisible(false);
		}

		if (!getstockText().getText().trim().equalsIgnoreCase(""))
			getmarket3PricePanel1().setSecSymbol(getstockText().getText().trim());
		getstockInfoGrid().setVisible(true);
		getcustomerGrid().setVisible(true);

		MarketIndicator mi = this.getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();

		// setCurrentDate and setNextBussinessDate are formatted from the server's market
		// indicator, not the client clock.
		getTextDate();
		setCurrentDate(TextDate.convertToDateFormat(mi.getServerDate(),getTextDate().getTwoDecimalStandardFullYear()));
		getTextDate();
		setNextBussinessDate(TextDate.convertToDateFormat(mi.getNextBusinessDate(),   getTextDate().getTwoDecimalStandardFullYear()));
			
		getTextDate().setCurrentDate(mi.getServerDate());

		// check trading period
		checkTradingPeriod();

		// quick order entry: fill the entry grid from the quick data
		if(this.getScreen().getApplet().isQuickEntry() && this.getScreen().getApplet().getQuickDataEntry() != null)
		{
			QuickDataEntryObj qdata = this.getScreen().getApplet().getQuickDataEntry();
			// Quick buy fills price and volume from the bid side; with no account typed and no
			// account ID the flow goes to status 3, otherwise to status 1 with the account copied
			// into the grid.
			if (qdata.isQuickBuy() && !StringUtils.blank(qdata.getBidPrice())
					&& !StringUtils.blank(qdata.getBidPrice()))
			{
				getentryGrid().setGridCell(0,col_price,qdata.getBidPrice());
				getentryGrid().setGridCell(0,col_qty,qdata.getBidVolume());
				if (StringUtils.blank(getaccountText().getText()) && (getAccID() == null || getAccID().length() == 0))
				{
					status = 3;
				}
				else
				{
					status = 1;
					getentryGrid().setGridCell(0,col_acc,getaccountText().getText().trim());
				}
				getAOrderEntryControlPanel1().setSide("B");
				getotText().setText(otList[0]);
				getAOrderEntryControlPanel1().setOrderType(otList[0]);
				getAOrderEntryControlPanel1().setStock(this.getSecSymbol());
				getAOrderEntryControlPanel1().setVolume(qdata.getBidVolume());
				getAOrderEntryControlPanel1().setPrice( qdata.getBidPrice() );
				getpriceText().setText(qdata.getBidPrice());
				getqtyText().setText(qdata.getBidVolume());
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);

				Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
				compare.setSec(sec);
				compare.compareS(getAOrderEntryControlPanel1().getPrice(),getAOrderEntryControlPanel1().getClosePrice());
				compare.setText(getentryGrid().getGridCell(0,col_price));
				compare.displayField(getentryGrid(),0,col_price);
				getentryGrid().setCellForeColor(0,col_acc,this.getForeground("FORE12"));


			}

			// Quick sell mirrors the buy case using offer values; if both flags are set, sell runs
			// last and its values win.
			if (qdata.isQuickSell() && !StringUtils.blank(qdata.getOfferPrice())
					&& !StringUtils.blank(qdata.getOfferPrice()))
			{

				getentryGrid().setGridCell(0,col_price,qdata.getOfferPrice());
				getentryGrid().setGridCell(0,col_qty,qdata.getOfferVolume());
				if (StringUtils.blank(getaccountText().getText()) && (getAccID() == null || getAccID().length() == 0))
				{
					status = 3;
				}else
				{
					status = 1;
					getentryGrid().setGridCell(0,col_acc,getaccountText().getText().trim());
				}
				getotText().setText(otList[0]);
				getAOrderEntryControlPanel1().setSide("S");
				getAOrderEntryControlPanel1().setOrderType(otList[0]);
				getAOrderEntryControlPanel1().setStock(this.getSecSymbol());
				getAOrderEntryControlPanel1().setVolume(qdata.getOfferVolume());
				getAOrderEntryControlPanel1().setPrice( qdata.getOfferPrice() );
				getpriceText().setText(qdata.getOfferPrice());
				getqtyText().setText(qdata.getOfferVolume());
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);

				Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
				compare.setSec(sec);
				compare.compareS(getAOrderEntryControlPanel1().getPrice(),getAOrderEntryControlPanel1().getClosePrice());
				compare.setText(getentryGrid().getGridCell(0,col_price));
				compare.displayField(getentryGrid(),0,col_price);
				getentryGrid().setCellForeColor(0,col_acc,this.getForeground("FORE12"));


			}
		}
		else
		{
			getentryGrid().setCellBackColor(0,col_qty,Color.black);
			getentryGrid().setCellBackColor(0,col_pub,Color.black);
		}
		// Layout is recomputed only on the first show; relocation keeps later calls from shifting
		// components again.
		if (!relocation)
		{
			setLocationText();
			getstockInfoGrid().setLocation(getstockInfoGrid().getLocation().x,getcustomerGrid().getLocation().y);
			int location_h = getstockInfoGrid().getLocation().y;
			int location_w = getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width;
			getcustomerGrid().setLocation(getcustomerGrid().getLocation().x, getstockText().getLocation().y+getstockText().getSize().height);
			getsubAccountText().setLocation(getsubAccountText().getLocation().x,getcustomerGrid().getLocation().y);
			getmarket3PricePanel1().setLocation(getmarket3PricePanel1().getLocation().x,getcustomerGrid().getLocation().y + 5);

			if (isINVESTOR())
				getlabelATC2().setLocation(getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width, getmarket3PricePanel1().getLocation().y);
			else
				getlabelATC2().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width +5
                                                                  , getstockInfoGrid().getLocation().y);
			getlabelATC2().setSize(getlabelATC2().getSize());

			getstopConditionPanel().setLocation(getstopConditionPanel().getLocation().x,getcustomerGrid().getLocation().y + 2);
			getsInstrumentText().setLocation(getsInstrumentText().getLocation().x,getcustomerGrid().getLocation().y);
			getmessage2Label().setLocation(getstopConditionPanel().getLocation().x + getstopConditionPanel().getSize().width, location_h);
			getmessageLabel().setLocation(location_w + 5, location_h);
			getapproveLabel().setLocation(location_w + 5, location_h);
			getconfirmText().setLocation(location_w + getapproveLabel().getSize().width + 5, location_h);

			// Offsets and widths scale with ScreenFunction.getMultiplierY; the width is reduced by
			// 15 before scaling.
			getdupOrderText().setLocation(getmessageLabel().getLocation().x + (int)(50 * ScreenFunction.getMultiplierY()), location_h);
			getdupOrderText().setSize((int)((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),	getmessageLabel().getSize().height);

			if (this.isINVESTOR())
			{
				getpinPanel().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width+40, location_h);
				getlastSaleGrid().setLocation(getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width
                                                                      , getpinPanel().getLocation().y);
				getcustomerGrid().setLocation(580,(int)(60.0 * ScreenFunction.getMultiplierY()));
				getmessageLabel().setBounds(getpinPanel().getLocation().x + getpinPanel().getSize().width,
						getpinPanel().getLocation().y,
						getSize().width - getpinPanel().getLocation().x,
						getstockInfoGrid().getSize().height);

				getdupOrderText().setLocation(getpinPanel().getLocation().x + getpinPanel().getSize().width + (int)(50 * ScreenFunction.getMultiplierY())
						, getpinPanel().getLocation().y);
				getdupOrderText().setSize((int)((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),	getmessageLabel().getSize().height);

			}
			relocation = true;
		}


		this.requestFocus();
	}

	public void showSubAccMessage()
	{
		getmessageLabel().setBackground(Color.black);
		getmessageLabel().setForeground(this.getForeground("M2"));
		this.showMessage(0, "Sub Account : ", 0);
	}

	public void sInstrumentText_KeyPressed(KeyEvent keyEvent)
	{
		getmessage2Label().setVisible(false);
		getcustomerGrid().setVisible(true);

		switch (keyEvent.getKeyCode())
		{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// A stock accepted by the control panel moves input to the stop price step (status
			// 10); a rejected one clears the cell and sets status 18. Either way the control
			// panel's error message is shown.
			if (getAOrderEntryControlPanel1().setStopStock(getsInstrumentText().getText()))
			{
				getstopConditionGrid().setCellForeColor(0,1,colorStock);
				getstopConditionGrid().setGridCell(0,1,getsInstrumentText().getText());
				status = 10;
				Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());
				// Looks up sec without a null check, so setStopStock must only accept symbols that
				// SecuritiesTable can resolve.
				MarketTable.getMarketByMarketNo(sec.getMarketNumber());
				// fill the session choice with the stages for this instrument
				String[] arrGs;
				// Night instruments take precedence over non-intermission ones when picking the
				// session stage list; each list is a comma-separated parameter whose items are
				// trimmed before being added.
				if(sec.IsNightInstrument()){
					arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
				}
				else if(sec.isNonIntermission()){
					arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
				}
				else{
					arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
				}
				getsessionChioce().removeAll();
				for (int idx = 0; idx < arrGs.length; idx++)
				{
					getsessionChioce().addItem(arrGs[idx].trim());

				}

				// Selects the first stage, which assumes the split produced at least one item; a
				// blank parameter still yields one empty item.
				getsessionChioce().select(0);

			}
			else
			{
				getstopConditionGrid().setGridCell(0,1,"");
				status = 18;
			}
			showMessage2(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
			this.requestFocus();
			break;

		// Going back from the stop instrument returns to order type entry (status 4), restores the
		// price panels for the current period and drops any stop order data already set.
		case KeyEvent.VK_LEFT:
			status = 4;
			if (!isAfterCloseFlag())
			{
				getmarket3PricePanel1().setVisible(true);
			}
			else
			{
				getmarket3PricePanel1().setVisible(false);
				getlastSaleGrid().setVisible(false);
				getlabelATC2().setVisible(true);
			}
			getstockInfoGrid().setVisible(true);
			getcustomerGrid().setVisible(true);


			getAOrderEntryControlPanel1().clearStopOrderData();
			this.requestFocus();
			break;
		}
	}

	public void sPriceText_KeyPressed(KeyEvent keyEvent)
	{
	}

	public void sPriceText_KeyReleased(KeyEvent keyEvent)
	{
		getmessage2Label().setVisible(false);
		getcustomerGrid().setVisible(true);
		isInStopCondition = true;
		switch (keyEvent.getKeyCode())
		{
		// VK_RIGHT marks the order as ready to send and then runs the same validation and confirm
		// path as VK_ENTER.
		case KeyEvent.VK_RIGHT:
			ready_to_send = true;
			// falls through to VK_ENTER
		case KeyEvent.VK_ENTER:

			String value = getsPriceText().getText().trim();

			// Normalises the typed stop price before validation; only runs for two or more
			// characters, so a lone "." or "-" is left as typed. Example: ".5" becomes "0.5",
			// "-.5" becomes "-0.5", "12." becomes "12".
			if ((value != null) && (value.trim().length() > 1))
			{
				int len = value.length();
				if (value.substring(0, 1).equalsIgnoreCase("."))
				{
					value = "0" + value;
					getsPriceText().setText(value);
				}
				// Uses value, which was already prefixed with "0" if it began with ".", so this
				// check only matches a leading "-" followed by ".".
				if (value.substring(0, 1).equalsIgnoreCase("-")
						&& value.substring(1, 2).equalsIgnoreCase("."))
				{
					getsPriceText().setText("-0" + value.substring(1, len));
				}
				// len was taken before any "0" prefix, so for ".5." the trailing-dot check and cut
				// use the old length against the new string; the text written here replaces any
				// earlier setText in this branch.
				if (value.substring(len - 1, len).equalsIgnoreCase("."))
				{
					getsPriceText().setText(value.substring(0, len - 1));
				}
			}

			// validate the stop price
			if (!getAOrderEntryControlPanel1().setStopPrice(getsPriceText().getText()))
			{
				getstopConditionGrid().setGridCell(0,4,"");
				getsPriceText().setSelectionStart(0);
				getsPriceText().setSelectionEnd(getsPriceText().getText().length());
				status = 11;
				showMessage2(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
				this.requestFocus();
				return;
			}
			getstopConditionGrid().setGridCell(0,4,getsPriceText().getText());
			getsPriceText().setVisible(false);

			// Only a valid stop price reaches here; status 20 is set before
			// confirmButton_KeyReleased is called so that handler sees the confirm state.
			done_r5 = true;
			this.setWarning(true);

			getlabelATC2().setVisible(false);
			showMessage2(0, entryStatus[0], 0);
			status = 20;
			confirmButton_KeyReleased(keyEvent);

			this.requestFocus();
			break;
		case KeyEvent.VK_LEFT:
			// VK_LEFT steps back to the stop instrument (status 10) whether or not the price is
			// valid; an invalid price leaves the cell empty and the field disabled.
			if (getAOrderEntryControlPanel1().setStopPrice(getsPriceText().getText()))
			{
				getstopConditionGrid().setGridCell(0,4,getsPriceText().getText());
				getsPriceText().setVisible(false);
			}
			else
			{
				getstopConditionGrid().setGridCell(0,4,"");
				getsPriceLabel().setVisible(true);
				getsPriceText().setEnabled(false);
			}
			status = 10;
			this.requestFocus();
			break;
		}
	}
}
